/*
 * Base for statistics responses read with Gson. Snake_case JSON keys map to fields through
 * SerializedName, and data holds the rows of the subclass-chosen type T. The sampling and lag
 * fields are boxed, so keys absent from the JSON leave them null rather than zero. Callers check
 * hasData before using the rows.
 */
package ru.yandex.metrica.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class BaseResponse<T> implements IDataResponse {
    private List<T> data;
    @SerializedName("data_lag")
    private Integer dataLag;
    @SerializedName("max_sample_share")
    private Double maxSampleShare;
    private Query query;
    @SerializedName("sample_share")
    private Double sampleShare;
    @SerializedName("sample_size")
    private Long sampleSize;
    @SerializedName("sample_space")
    private Long sampleSpace;
    private Boolean sampled;
    @SerializedName("total_rows")
    private Long totalRows;

    public List<T> getData() {
        return this.data;
    }

    public Integer getDataLag() {
        return this.dataLag;
    }

    public Double getMaxSampleShare() {
        return this.maxSampleShare;
    }

    public Query getQuery() {
        return this.query;
    }

    public Double getSampleShare() {
        return this.sampleShare;
    }

    public Long getSampleSize() {
        return this.sampleSize;
    }

    public Long getSampleSpace() {
        return this.sampleSpace;
    }

    public Boolean getSampled() {
        return this.sampled;
    }

    public Long getTotalRows() {
        return this.totalRows;
    }

    /**
     * True only for a non-null list with at least one row; both a missing data key and an empty
     * array give false.
     */
    @Override
    public boolean hasData() {
        List<T> list = this.data;
        return list != null && list.size() > 0;
    }

    /**
     * The setters let a response be built or changed in code, and hasData reflects whichever list
     * was set last.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public void setDataLag(Integer dataLag) {
        this.dataLag = dataLag;
    }

    public void setMaxSampleShare(Double maxSampleShare) {
        this.maxSampleShare = maxSampleShare;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setSampleShare(Double sampleShare) {
        this.sampleShare = sampleShare;
    }

    public void setSampleSize(Long sampleSize) {
        this.sampleSize = sampleSize;
    }

    public void setSampleSpace(Long sampleSpace) {
        this.sampleSpace = sampleSpace;
    }

    public void setSampled(Boolean sampled) {
        this.sampled = sampled;
    }

    public void setTotalRows(Long totalRows) {
        this.totalRows = totalRows;
    }
}
