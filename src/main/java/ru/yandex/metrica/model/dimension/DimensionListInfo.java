/*
 * Describes one Gson-decoded dimension list result: the list of dimension wrappers plus query and
 * sampling figures. Snake_case JSON keys reach camelCase fields through SerializedName, and every
 * field is a nullable box, so a key missing from the JSON leaves null instead of zero or false.
 */
package ru.yandex.metrica.model.dimension;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.yandex.metrica.model.data.Query;

public class DimensionListInfo {
    @Nullable
    private List<DimensionListWrapper> data;
    /**
     * Stored as Integer while the row and sample counts use Long, so a lag too large for an int
     * cannot be decoded into this field.
     */
    @SerializedName("data_lag")
    @Nullable
    private Integer     dataLag;
    /**
     * Kept exactly as decoded, and no range checks tie sampleShare to maxSampleShare or sampleSize
     * to sampleSpace.
     */
    @SerializedName("max_sample_share")
    @Nullable
    private Double      maxSampleShare;
    @Nullable
    private Query       query;
    @SerializedName("sample_share")
    @Nullable
    private Double      sampleShare;
    @SerializedName("sample_size")
    @Nullable
    private Long        sampleSize;
    @SerializedName("sample_space")
    @Nullable
    private Long        sampleSpace;
    /**
     * Boxed so callers can tell a missing sampled flag, which stays null, from an explicit false.
     */
    @Nullable
    private Boolean     sampled;
    @SerializedName("total_rows")
    @Nullable
    private Long        totalRows;

    @Nullable
    public List<DimensionListWrapper> getData() {
        return data;
    }

    @Nullable
    public Integer getDataLag() {
        return dataLag;
    }

    @Nullable
    public Double getMaxSampleShare() {
        return maxSampleShare;
    }

    @Nullable
    public Query getQuery() {
        return query;
    }

    @Nullable
    public Double getSampleShare() {
        return sampleShare;
    }

    @Nullable
    public Long getSampleSize() {
        return sampleSize;
    }

    @Nullable
    public Long getSampleSpace() {
        return sampleSpace;
    }

    @Nullable
    public Boolean getSampled() {
        return sampled;
    }

    @Nullable
    public Long getTotalRows() {
        return totalRows;
    }

    public void setData(@Nullable List<DimensionListWrapper> data) {
        this.data = data;
    }

    public void setDataLag(@Nullable Integer dataLag) {
        this.dataLag = dataLag;
    }

    public void setMaxSampleShare(@Nullable Double maxSampleShare) {
        this.maxSampleShare = maxSampleShare;
    }

    public void setQuery(@Nullable Query query) {
        this.query = query;
    }

    public void setSampleShare(@Nullable Double sampleShare) {
        this.sampleShare = sampleShare;
    }

    public void setSampleSize(@Nullable Long sampleSize) {
        this.sampleSize = sampleSize;
    }

    public void setSampleSpace(@Nullable Long sampleSpace) {
        this.sampleSpace = sampleSpace;
    }

    public void setSampled(@Nullable Boolean sampled) {
        this.sampled = sampled;
    }

    public void setTotalRows(@Nullable Long totalRows) {
        this.totalRows = totalRows;
    }
}
