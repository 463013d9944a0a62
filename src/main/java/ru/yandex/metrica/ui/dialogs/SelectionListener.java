/*
 * Callbacks that a target fragment implements to receive results from the selector pages: a list
 * of options with a request code, a chosen goal, or a chosen segment.
 */
package ru.yandex.metrica.ui.dialogs;

import androidx.annotation.NonNull;

import java.util.List;

import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.model.segment.Segment;

interface SelectionListener {
    /**
     * requestCode is the selector's target request code, which lets one listener tell several
     * selectors apart.
     */
    void onSelectionChanged(@NonNull List<SelectorDialogFragment.Option> selectedItems, int requestCode);

    void onGoalSelected(@NonNull Goal goal);

    void onSegmentSelected(@NonNull Segment segment);
}
