package ru.yandex.metrica.model.counter;

import java.util.List;

/**
 * The labels list sits under a top-level labels key.
 */
public class LabelListWrapper {

    /**
     * Gson leaves this null, not empty, when the response has no labels key.
     */
    private List<Label> labels;

    public List<Label> getLabels() {
        return labels;
    }
}
