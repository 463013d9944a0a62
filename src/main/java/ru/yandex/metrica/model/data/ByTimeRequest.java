/*
 * Extends DataRequest with the row_ids and top_keys parameters of a by-time query. Its non-static
 * Builder is created on a fresh ByTimeRequest by newBuilder and writes straight into that
 * instance, so build returns the same object the setters filled. setParentIds has to come before
 * createRowIds, because createRowIds reads the stored parent ids.
 */
package ru.yandex.metrica.model.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.report.config.PresetReportConfig;
import ru.yandex.metrica.settings.DefaultPeriodSettings;

public class ByTimeRequest extends DataRequest {

    @Nullable
    @SerializedName("row_ids")
    private String rowIds;

    @Nullable
    @SerializedName("top_keys")
    private Integer topKeys;

    public class Builder extends DataRequest.Builder<Builder> {

        private List<String> parentIds;

        public Builder() {
            super();
        }

        /**
         * Each drill-down entry yields one row path: the parent ids followed by that entry's
         * dimension id or name. The list of paths is written as JSON, so parents ["a"] with
         * entries "x" and "y" give [["a","x"],["a","y"]]. With no parent ids, row_ids is cleared
         * to null.
         */
        public Builder createRowIds(List<DrillDownData> dataList) {
            List<List<String>> rowIds = null;

            if (parentIds != null) {
                rowIds = new ArrayList<List<String>>();

                for (DrillDownData drillDownData : dataList) {
                    List<String> subRowIds = new ArrayList<String>();
                    subRowIds.addAll(parentIds);
                    subRowIds.add(drillDownData.getDimension().getIdOrName());
                    rowIds.add(subRowIds);
                }
            }

            if (rowIds == null) {
                ByTimeRequest.this.rowIds = null;
            } else {
                Type type = new TypeToken<List<List<String>>>() {
                }.getType();
                ByTimeRequest.this.rowIds = new Gson().toJson(rowIds, type);
            }
            return getThis();
        }

        public Builder setParentIds(List<String> parentIds) {
            this.parentIds = parentIds;
            return getThis();
        }

        public Builder setTopKeys(Integer topKeys) {
            ByTimeRequest.this.topKeys = topKeys;
            return getThis();
        }

        @NonNull
        public Builder withExtraOptions(@NonNull DefaultPeriodSettings defaultPeriodSettings,
                                        @Nullable PresetReportConfig presetReportConfig) {
            return getThis();
        }

        /**
         * The cast holds because super.build returns the enclosing instance, which newBuilder
         * created as a ByTimeRequest.
         */
        @Override
        public ByTimeRequest build() {
            return (ByTimeRequest) super.build();
        }
    }

    public static Builder newBuilder() {
        return (new ByTimeRequest()).new Builder();
    }
}
