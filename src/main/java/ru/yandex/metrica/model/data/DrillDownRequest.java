/*
 * Data request that also sends parent ids, serialized as parent_id; its builder fills the base
 * request fields from period settings and a preset report config, then writes the parent ids as
 * JSON array text.
 */
package ru.yandex.metrica.model.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import ru.yandex.metrica.report.config.PresetReportConfig;
import ru.yandex.metrica.settings.DefaultPeriodSettings;
import ru.yandex.metrica.tracking.ReportUtils;

public class DrillDownRequest extends DataRequest {

    @SerializedName("parent_id")
    @Nullable
    private String parentIds;


    public static Builder newBuilder() {
        // Builder is an inner class, so it needs an enclosing request; the builder's from writes
        // parentIds straight into that instance.
        return new DrillDownRequest().new Builder();
    }

    public class Builder extends DataRequest.Builder<Builder> {
        @Override
        public DrillDownRequest build() {
            return (DrillDownRequest) super.build();
        }

        @Override
        public Builder from(
            @NonNull DefaultPeriodSettings settings,
            @NonNull PresetReportConfig reportConfig,
            int serverTimeDiff
        ) {
            final Builder builder = super.from(settings, reportConfig, serverTimeDiff);
            parentIds = ReportUtils.toJsonArray(reportConfig.getParentIds());
            return builder;
        }
    }

}
