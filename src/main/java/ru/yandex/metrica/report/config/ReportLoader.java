/*
 * Given period settings, a config and a paging window of offset and limit, load returns a Single
 * producing one report of type T.
 */
package ru.yandex.metrica.report.config;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import ru.yandex.metrica.model.data.Report;
import ru.yandex.metrica.settings.DefaultPeriodSettings;

public interface ReportLoader<T extends Report> {

    @NonNull
    Single<T> load(@NonNull DefaultPeriodSettings periodSettings,
            @NonNull ReportConfig reportConfig, int offset, int limit);

}
