/*
 * Holds the dashboard's widget list and its per-widget data. load cancels the previous load's
 * requests and clears responses and errors. It then publishes the widget list from the repository
 * and starts one request per data widget. Each result or failure is stored under the widget's Uri
 * and announced through widgetLoaded. A pending counter keeps loading true until the last request
 * of the load finishes. The responses map is handed out by reference to the fragment's drawing
 * handlers, so it is only cleared and refilled, never replaced.
 */
package ru.yandex.metrica.ui.dashboard;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.data.DataRepository;
import ru.yandex.metrica.data.dashboard.DashboardRepository;
import ru.yandex.metrica.model.dashboard.DashboardWidgetInfo;
import ru.yandex.metrica.model.dashboard.IDashboardWidgetInfo;
import ru.yandex.metrica.model.data.ByTimeRequest;
import ru.yandex.metrica.model.data.DataRequest;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.model.data.IndexResponse;
import ru.yandex.metrica.model.data.LinesResponse;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.period.BasePeriod;
import ru.yandex.metrica.settings.DefaultPeriodSettings;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.errors.display.PaginatedScreen;
import ru.yandex.metrica.ui.report2.ReportViewModel;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;

/**
 * The dashboard's widgets for the current counter and period: the user's choice of widgets (or the
 * dashboard's defaults) from local storage, and for each widget the responses its chart and table
 * are drawn from, keyed by the widget's Uri. A widget that failed keeps its error until the next
 * load.
 */
public class DashboardViewModel extends BaseViewModel implements PaginatedScreen {

    /**
     * Rows of a widget with a dimension: lines, slices and table rows.
     */
    static final int ROWS = 5;

    /**
     * The cards to show, promo entries included, as returned by the repository on each load.
     */
    @NonNull
    private final MutableLiveData<List<IDashboardWidgetInfo>> widgets = new MutableLiveData<>();
    /**
     * Carries one Uri per finished request, so the adapter can rebind only the matching cards.
     */
    @NonNull
    private final MutableLiveData<Uri> widgetLoaded = new MutableLiveData<>();
    @NonNull
    private final HashMap<Uri, IDataResponse> responses = new HashMap<>();
    @NonNull
    private final HashMap<Uri, Error> errors = new HashMap<>();
    @NonNull
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private DashboardRepository dashboardRepository;
    private DataRepository dataRepository;
    /**
     * Requests of the current load that have not yet succeeded or failed.
     */
    private int pending;

    private DashboardViewModel(@NonNull ErrorHandler errorHandler, @NonNull ReportViewModel periodSource) {
        super(errorHandler, periodSource);
    }

    public void start(@NonNull AuthDependency auth, @NonNull DashboardRepository dashboardRepository) {
        // Only the first call sets the repositories, so a recreated screen keeps them.
        if (dataRepository == null) {
            this.dashboardRepository = dashboardRepository;
            dataRepository = new DataRepository(auth);
        }
    }

    @NonNull
    public LiveData<List<IDashboardWidgetInfo>> getWidgets() {
        return widgets;
    }

    /**
     * The Uri of the widget whose data (or error) just came.
     */
    @NonNull
    public LiveData<Uri> getWidgetLoaded() {
        return widgetLoaded;
    }

    /**
     * The loaded responses; the chart and data handlers read the same map.
     */
    @NonNull
    public HashMap<Uri, IDataResponse> getResponses() {
        return responses;
    }

    @Nullable
    public Error getError(@NonNull Uri uri) {
        return errors.get(uri);
    }

    /**
     * Every widget the dashboard offers for the current counter.
     */
    @NonNull
    public List<DashboardWidgetInfo> getAvailableWidgets() {
        return dashboardRepository.getDashboardWidgets();
    }

    @NonNull
    public List<Integer> getWidgetIds() {
        return dashboardRepository.getWidgetIds();
    }

    /**
     * Keeps the user's choice of widgets and shows it.
     */
    public void saveWidgetIds(@NonNull List<Integer> ids, @NonNull DefaultPeriodSettings settings, int counterId) {
        // Reloads at once, so the new choice of widgets is shown right away.
        dashboardRepository.saveWidgetIds(ids);
        load(settings, counterId);
    }

    /**
     * The promo card is dismissed for good.
     */
    public void dismissPromo(@NonNull DefaultPeriodSettings settings, int counterId) {
        // Resets the repository and reloads, so the list is rebuilt from its new state.
        dashboardRepository.reset();
        load(settings, counterId);
    }

    public void load(@NonNull DefaultPeriodSettings settings, int counterId) {
        // Cancelling first means callbacks from the previous load cannot write into the maps once
        // they have been cleared.
        subscriptions.clear();
        responses.clear();
        errors.clear();
        pending = 0;
        List<IDashboardWidgetInfo> list = dashboardRepository.getWidgets();
        // The list is published before any request starts, so cards show progress until their data
        // arrives.
        widgets.setValue(list);
        postError(null);
        for (IDashboardWidgetInfo widget : list) {
            // Promo entries, and types with no request, start nothing and are not counted in
            // pending.
            Observable<? extends IDataResponse> request = widget instanceof DashboardWidgetInfo
                    ? request((DashboardWidgetInfo) widget, settings, counterId) : null;
            if (request != null) {
                Uri uri = ((DashboardWidgetInfo) widget).getUri();
                pending++;
                subscriptions.add(request.subscribe(response -> {
                    responses.put(uri, response);
                    onWidgetLoaded(uri);
                }, throwable -> {
                    errors.put(uri, Error.convert(throwable));
                    postError(throwable);
                    onWidgetLoaded(uri);
                }));
            }
        }
        // A dashboard with nothing to fetch finishes loading at once. For example, promo + index +
        // line gives pending = 2, and loading turns false after the second callback.
        loading.setValue(pending > 0);
    }

    /**
     * Runs on success and on failure alike, so pending always reaches zero once every request has
     * answered.
     */
    private void onWidgetLoaded(@NonNull Uri uri) {
        if (--pending == 0) {
            loading.setValue(false);
        }
        widgetLoaded.setValue(uri);
    }

    /**
     * Index: the metric over time with its totals for the period and the one before. Line: the top
     * rows of the dimension over time with their totals. Pie and table: the top rows' totals.
     */
    @Nullable
    private Observable<? extends IDataResponse> request(@NonNull DashboardWidgetInfo info,
                                                        @NonNull DefaultPeriodSettings settings, int counterId) {
        String metric = info.getWidget().getMetric();
        String dimension = info.getDimension();
        BasePeriod period = settings.getPeriod();
        switch (info.getType()) {
            case TYPE_INDEX:
                // The three results are combined only when all of them have arrived. A failure in
                // any one of them becomes this widget's error.
                return Observable.zip(
                        dataRepository.getByTimeData(byTime(settings, counterId, metric, null)),
                        dataRepository.getData(data(settings, counterId, metric, null, period)),
                        dataRepository.getData(data(settings, counterId, metric, null, period.getPreviousPeriod())),
                        IndexResponse::new);
            case TYPE_LINE:
                return Observable.zip(
                        dataRepository.getByTimeData(byTime(settings, counterId, metric, dimension)),
                        dataRepository.getData(data(settings, counterId, metric, dimension, period)),
                        LinesResponse::new);
            case TYPE_PIE:
            case TYPE_TABLE:
                return dataRepository.getData(data(settings, counterId, metric, dimension, period));
            default:
                // Types with no case here get no request.
                return null;
        }
    }

    @NonNull
    private static ByTimeRequest byTime(@NonNull DefaultPeriodSettings settings, int counterId,
                                        @Nullable String metric, @Nullable String dimension) {
        ByTimeRequest.Builder builder = ByTimeRequest.newBuilder().forCounter(counterId).apply(settings).setMetrics(metric);
        // Without a dimension the request covers the metric alone. With one, it keeps the ROWS top
        // keys.
        if (dimension != null) {
            builder.setDimensions(dimension).setTopKeys(ROWS);
        }
        return builder.build();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    private static DataRequest data(@NonNull DefaultPeriodSettings settings, int counterId, @Nullable String metric,
                                    @Nullable String dimension, @NonNull BasePeriod period) {
        DataRequest.Builder builder = DataRequest.newBuilder().forCounter(counterId).apply(settings)
                .setPeriod(period).setMetrics(metric);
        if (dimension != null) {
            // The minus sign sorts by the metric in descending order, so the limit keeps the five
            // largest rows. For example, a metric "visits" gives the sort "-visits".
            builder.setDimensions(dimension).sort("-" + metric).limit(ROWS);
        }
        return builder.build();
    }

    /**
     * Errors of single widgets show in their cards and in the inline bar.
     */
    @Override
    public boolean isPopupAllowed() {
        return true;
    }

    @Override
    public boolean isPaginated() {
        // Always true for the dashboard.
        return true;
    }

    @Override
    protected void onCleared() {
        // Stops every outstanding widget request, so none writes to the maps or LiveData
        // afterwards.
        subscriptions.clear();
        super.onCleared();
    }

    /**
     * The view model's constructor is private, so instances come only from this factory, which
     * ignores the requested class.
     */
    public static final class ViewModelFactory implements ViewModelProvider.Factory {

        @NonNull
        private final ErrorHandler errorHandler;
        @NonNull
        private final ReportViewModel periodSource;

        public ViewModelFactory(@NonNull ErrorHandler errorHandler, @NonNull ReportViewModel periodSource) {
            this.errorHandler = errorHandler;
            this.periodSource = periodSource;
        }

        @NonNull
        @Override
        public DashboardViewModel create(@NonNull Class modelClass) {
            return new DashboardViewModel(errorHandler, periodSource);
        }
    }
}
