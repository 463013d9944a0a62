package ru.yandex.metrica.model.dimension;

import java.util.List;

/**
 * One row of a dimension list response: its dimensions, in the order of the requested names.
 */
public class DimensionListWrapper {
    /**
     * Nothing here sets the list, so getDimensions can return null.
     */
    private List<DimensionInfo> dimensions;

    public List<DimensionInfo> getDimensions() {
        return dimensions;
    }
}
