/*
 * Adapts a report source to a paged list. Each page request loads one report page with the current
 * settings and filter, merges it into the accumulated report through the subclass's merge, and
 * publishes the result on a BehaviorSubject. The page itself emits an empty list, so consumers
 * read report data from getSubject. getTotalCount reports the row total taken from the first page.
 */
package ru.yandex.metrica.ui.report.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import ru.yandex.metrica.model.data.Report;
import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.ui.paging.core.PagedDataSource;

public abstract class ReportLoader<T extends Report> extends PagedDataSource<ChartItem> {

    @NonNull
    private final ru.yandex.metrica.report.config.ReportLoader<T> source;
    @NonNull
    private final DefaultSettingsEditor environment;
    @NonNull
    private final ReportConfig filter;
    /**
     * Holds the latest merged report; getValue returns null until the first page arrives, and
     * merge accepts null as oldReport.
     */
    @NonNull
    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    private long totalRows;

    ReportLoader(@NonNull final ru.yandex.metrica.report.config.ReportLoader<T> source,
                 @NonNull final DefaultSettingsEditor environment,
                 @NonNull final ReportConfig filter) {
        this.source = source;
        this.environment = environment;
        this.filter = filter;
    }

    @Override
    @NonNull
    public Single<List<ChartItem>> loadPage(int page, int pageSize) {
        return reloadPage(page, pageSize);
    }

    @Override
    @NonNull
    public Single<List<ChartItem>> loadNextPage(int page, int pageSize) {
        return reloadPage(page, pageSize);
    }

    @NonNull
    private Single<List<ChartItem>> reloadPage(int page, int pageSize) {
        // an offset below the page size means the first page, which replaces the accumulated report
        final boolean isFirstPage = page < pageSize;
        // With pageSize 50, page 0 counts as first and page 50 does not. Settings are read on each
        // call, so a change applies from the next page.
        return source.load(environment.getSettings(), filter, page, pageSize)
                .map(newReport -> {
                    if (isFirstPage) {
                        // The row total is refreshed only on first pages, so later pages cannot
                        // change it.
                        totalRows = newReport.getTotalRows();
                    }
                    final T existingReport = subject.getValue();
                    // Merging happens before onNext, so subscribers receive the report with this
                    // page already included.
                    final T mergedReport = ReportLoader.this.merge(existingReport, newReport, isFirstPage);
                    subject.onNext(mergedReport);
                    return new ArrayList<ChartItem>();
                });
    }

    @NonNull
    public abstract T merge(@Nullable T oldReport, @NonNull T newReport, boolean isFirstPage);

    @Override
    public long getTotalCount() {
        return totalRows;
    }

    @NonNull
    public BehaviorSubject<T> getSubject() {
        return subject;
    }
}
