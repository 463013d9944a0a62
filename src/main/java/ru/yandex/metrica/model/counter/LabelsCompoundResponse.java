/*
 * Bundles three separately produced results, a label list wrapper and two wrappers of per-label
 * numbers, so that they can be passed on as one object. The constructor and setters accept null
 * for any part, and isValid reports whether all three have been filled.
 */
package ru.yandex.metrica.model.counter;

public class LabelsCompoundResponse {

    private CustomLabelNumsListWrapper customCounterNumsWrapper;
    private LabelListWrapper labelsListWrapper;
    private SpecialLabelNumsListWrapper specialCounterNumsWrapper;

    public LabelsCompoundResponse(LabelListWrapper labelsListWrapper, CustomLabelNumsListWrapper customCounterNumsWrapper, SpecialLabelNumsListWrapper specialCounterNumsWrapper) {
        this.labelsListWrapper = labelsListWrapper;
        this.customCounterNumsWrapper = customCounterNumsWrapper;
        this.specialCounterNumsWrapper = specialCounterNumsWrapper;
    }

    public CustomLabelNumsListWrapper getCustomCounterNumsWrapper() {
        return this.customCounterNumsWrapper;
    }

    public LabelListWrapper getLabelsListWrapper() {
        return this.labelsListWrapper;
    }

    public SpecialLabelNumsListWrapper getSpecialCounterNumsWrapper() {
        return this.specialCounterNumsWrapper;
    }

    /**
     * True only when every one of the three wrappers is non-null; for example, labels and custom
     * numbers set but special numbers null gives false. It checks only the wrappers, not the lists
     * or maps inside them.
     */
    public boolean isValid() {
        return (this.labelsListWrapper == null || this.customCounterNumsWrapper == null || this.specialCounterNumsWrapper == null) ? false : true;
    }

    public void setCustomCounterNumsWrapper(CustomLabelNumsListWrapper customCounterNumsWrapper) {
        this.customCounterNumsWrapper = customCounterNumsWrapper;
    }

    public void setLabelsListWrapper(LabelListWrapper labelsListWrapper) {
        this.labelsListWrapper = labelsListWrapper;
    }

    public void setSpecialCounterNumsWrapper(SpecialLabelNumsListWrapper specialCounterNumsWrapper) {
        this.specialCounterNumsWrapper = specialCounterNumsWrapper;
    }

}
