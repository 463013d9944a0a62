/*
 * Gson model of a by-time statistics response. Besides the rows inherited from BaseResponse, it
 * carries totals, time interval labels and optional annotations, each as a list of lists.
 */
package ru.yandex.metrica.model.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.yandex.metrica.model.annotation.Annotation;

public class ByTimeResponse extends BaseResponse<ByTimeData> implements IDataResponse {

    /**
     * Stays null when the JSON has no annotations key.
     */
    @Nullable
    private List<List<Annotation>> annotations;

    /**
     * A primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("last_period_index")
    private int lastPeriodIndex;

    @SerializedName("time_intervals")
    private List<List<String>> timeIntervals;

    private List<List<Double>> totals;

    @Nullable
    public List<List<Annotation>> getAnnotations() {
        return this.annotations;
    }

    public int getLastPeriodIndex() {
        return this.lastPeriodIndex;
    }

    public List<List<String>> getTimeIntervals() {
        return this.timeIntervals;
    }

    public List<List<Double>> getTotals() {
        return this.totals;
    }

    public void setAnnotations(@Nullable List<List<Annotation>> annotations) {
        this.annotations = annotations;
    }

    public void setLastPeriodIndex(int lastPeriodIndex) {
        this.lastPeriodIndex = lastPeriodIndex;
    }

    public void setTimeIntervals(List<List<String>> timeIntervals) {
        this.timeIntervals = timeIntervals;
    }

    public void setTotals(@NonNull List<List<Double>> totals) {
        this.totals = totals;
    }

    /**
     * Prints only the fields declared here and leaves out the inherited rows and sampling values.
     */
    @Override
    public String toString() {
        return "ByTimeResponse{totals=" + this.totals + ", timeIntervals=" + this.timeIntervals + ", annotations=" +
                this.annotations + ", last_period_index=" + this.lastPeriodIndex + "}";
    }
}
