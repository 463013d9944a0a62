/*
 * Gson reads the JSON "response" object into a map from SpecialLabels to counts, matching each key
 * through the constant's SerializedName.
 */
package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SpecialLabelNumsListWrapper {

    @SerializedName("response")
    private Map<SpecialLabels, Integer> specialLabelNums;

    public Map<SpecialLabels, Integer> getSpecialLabelNums() {
        return this.specialLabelNums;
    }

}
