/*
 * Report metadata, parsed by Gson from the JSON keys "dimensions" and "metrics". map converts both
 * lists element by element through Mapper.mapList into a MetaDao, which MetaDao.map turns back
 * into a Meta.
 */
package ru.yandex.metrica.model.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public class Meta implements Convertible<MetaDao>, Serializable {

    @SerializedName("dimensions")
    private List<DimensionInfo> dimensionInfo;
    @SerializedName("metrics")
    private List<MetricInfo> metricsInfo;

    public List<DimensionInfo> getDimensionInfo() {
        return dimensionInfo;
    }

    public List<MetricInfo> getMetricsInfo() {
        return metricsInfo;
    }

    /**
     * Looks for the literal "<attribution>" inside each dimension id and returns on the first hit.
     * Both the dimension list and each dim must be non-null here.
     */
    public boolean isAttributionEnabled() {
        for (DimensionInfo dimensionInfo : this.dimensionInfo) {
            if (dimensionInfo.getDim().contains("<attribution>")) {
                return true;
            }
        }
        return false;
    }

    public void setDimensionInfo(List<DimensionInfo> dimensionInfo) {
        this.dimensionInfo = dimensionInfo;
    }

    public void setMetricsInfo(List<MetricInfo> metricsInfo) {
        this.metricsInfo = metricsInfo;
    }

    /**
     * No id is set, so the MetaDao's primary key stays null until the caller sets it.
     */
    @Override
    public MetaDao map() {
        MetaDao metaDao = new MetaDao();
        metaDao.setDimensionInfo(Mapper.mapList(dimensionInfo));
        metaDao.setMetricsInfo(Mapper.mapList(metricsInfo));
        return metaDao;
    }
}
