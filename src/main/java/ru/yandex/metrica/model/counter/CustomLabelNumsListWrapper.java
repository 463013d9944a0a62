package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class CustomLabelNumsListWrapper {

    @SerializedName("response")
    private Map<String, Map<CustomLabels, Integer>> customLabelNums;

    /**
     * Получение количества (значение ALL) по каждому id из ответа
     *
     * @return id к количеству или null, если ответа нет
     */
    public Map<Integer, Integer> getCustomLabelNums() {

        if (customLabelNums == null) {
            return null;
        }

        Map<Integer, Integer> result = new HashMap<>(customLabelNums.size());
        for (Map.Entry<String, Map<CustomLabels, Integer>> entry : customLabelNums.entrySet()) {
            // Keys are parsed as ints, so a non-numeric key throws NumberFormatException. An entry
            // without an all count maps to null. Example: {"12": {"all": 5, "filtered": 2}} gives
            // {12=5}.
            result.put(Integer.parseInt(entry.getKey()), entry.getValue().get(CustomLabels.ALL));
        }

        return result;
    }

}
