/*
 * Shows the dashboard for the current counter and period. It wires the view model to a
 * RecyclerView of cards, an empty-state view and the shared progress and error UI. setupViews
 * builds a Picasso instance whose request handlers draw chart images, and a UriDataResolver whose
 * handlers render values and tables. Both read the view model's single responses map. Every
 * reload, whether from a data change, refresh, error retry, widget choice or promo close, goes
 * through the view model's load with the stored period settings and the counter id read at that
 * moment.
 */
package ru.yandex.metrica.ui.dashboard;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.yandex.metrica.App;
import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.metrica.di.MainComponent;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.dashboard.DashboardWidgetInfo;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.report.ReportType;
import ru.yandex.metrica.report.config.ReportPlacement;
import ru.yandex.metrica.ui.dashboard.chart.IndexChartHandler;
import ru.yandex.metrica.ui.dashboard.chart.LineChartHandler;
import ru.yandex.metrica.ui.dashboard.chart.PieChartHandler;
import ru.yandex.metrica.ui.dashboard.data.IndexDataHandler;
import ru.yandex.metrica.ui.dashboard.data.LineDataHandler;
import ru.yandex.metrica.ui.dashboard.data.PieDataHandler;
import ru.yandex.metrica.ui.dashboard.data.TableDataHandler;
import ru.yandex.metrica.ui.dashboard.data.UriDataResolver;
import ru.yandex.metrica.ui.errors.UnauthorizedHandler;
import ru.yandex.metrica.ui.errors.display.ErrorPresentation;
import ru.yandex.metrica.ui.report2.ReportFragment;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;
import ru.yandex.metrica.views.EmptyDataView;
import ru.yandex.mobile.appmetrica.R;

/**
 * The main screen's dashboard section: a card per chosen widget for the current counter and
 * period. Charts are drawn from the loaded responses by the chart handlers (as images through
 * Picasso), values and tables by the data handlers. The menu picks the period and the widgets.
 */
public class DashboardFragment extends ReportFragment implements DashboardAdapter.Listener {

    /**
     * Obtained in createHolder, which the base fragment calls, so it exists before setupViews uses
     * it.
     */
    private DashboardViewModel viewModel;
    private DashboardAdapter adapter;
    /**
     * Rebuilt on each setupViews and shut down in onDestroyView, since its handlers hold this
     * view's context.
     */
    private Picasso picasso;
    private EmptyDataView emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @NonNull
    @Override
    protected BaseViewModel createHolder() {
        MainComponent component = App.getComponent(requireContext());
        // Scoped to this fragment, so the view model and its loaded responses survive recreation.
        // start only takes effect the first time.
        viewModel = ViewModelProviders.of(this, component.getDashboardBuilder()).get(DashboardViewModel.class);
        viewModel.start(component.getAccountResolver(), component.getReportsStore());
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.menu_dashboard));
    }

    @Override
    public void setupViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        HashMap<Uri, IDataResponse> responses = viewModel.getResponses();
        // Picasso keeps no images in memory here, so each bind asks the chart handlers to draw
        // again from the responses currently in the map.
        picasso = new Picasso.Builder(context)
                .memoryCache(Cache.NONE)
                .addRequestHandler(new IndexChartHandler(context, responses))
                .addRequestHandler(new LineChartHandler(context, responses))
                .addRequestHandler(new PieChartHandler(context, responses))
                .build();
        // The handlers get the map itself rather than a copy of its contents, so they see every
        // response the view model adds later.
        UriDataResolver dataResolver = new UriDataResolver()
                .addHandler(new IndexDataHandler(context, responses))
                .addHandler(new LineDataHandler(context, responses))
                .addHandler(new PieDataHandler(context, responses))
                .addHandler(new TableDataHandler(context, responses));
        adapter = new DashboardAdapter(viewModel, picasso, dataResolver, this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setMessage(R.string.dashboard_empty);

        // A new list is reported, shown, and swaps the empty view in when it has no widgets.
        viewModel.getWidgets().observe(getViewLifecycleOwner(), widgets -> {
            ReportDispatcher.getInstance().report(UiActions.DashboardActions.showContent(widgets));
            adapter.setWidgets(widgets);
            emptyView.setVisibility(widgets.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Rebinds only the cards for the Uri whose data or error just arrived.
        viewModel.getWidgetLoaded().observe(getViewLifecycleOwner(), adapter::notifyWidgetChanged);
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (Boolean.TRUE.equals(loading)) {
                startRefresh();
            } else {
                hideProgress();
            }
        });
        viewModel.getEvents().observe(getViewLifecycleOwner(), this::showPresentation);
        // The first load starts after all observers are registered.
        onDataChanged();
    }

    @Override
    public void onDestroyView() {
        picasso.shutdown();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_dashboard, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_widgets) {
            showWidgetChoice();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the widgets for the period now set.
     */
    @Override
    protected void onDataChanged() {
        viewModel.load(App.getComponent(requireContext()).getReportStorage().getSettings(), getCounterId());
    }

    @Override
    public void onRefresh() {
        onDataChanged();
    }

    /**
     * A null error skips the error display but still reloads the widgets.
     */
    @Override
    public void onError(@Nullable Error error) {
        if (error != null) {
            super.onError(error);
        }
        onDataChanged();
    }

    @Override
    public void onWidgetClick(@NonNull DashboardWidgetInfo info) {
        ReportDispatcher.getInstance().report(UiActions.DashboardActions.selectWidget(info.getId()));
        // Widgets without a preset open nothing, but the click is still reported.
        if (info.getPreset() != null) {
            NavigationHelper.openReportWithType(requireContext(), info.getPreset().getName(), ReportType.DEFAULT,
                    info.getName(), ReportPlacement.WIDGET, info.getMetrica());
        }
    }

    @Override
    public void onPromoClose() {
        viewModel.dismissPromo(App.getComponent(requireContext()).getReportStorage().getSettings(), getCounterId());
    }

    /**
     * The widgets the dashboard offers, the shown ones checked; the choice is kept for this user
     * and counter.
     */
    private void showWidgetChoice() {
        ReportDispatcher.getInstance().report(UiActions.DashboardActions.openWizard());
        // Lists every widget the dashboard offers, marking those currently shown.
        List<DashboardWidgetInfo> available = viewModel.getAvailableWidgets();
        List<Integer> shown = viewModel.getWidgetIds();
        String[] names = new String[available.size()];
        boolean[] checked = new boolean[available.size()];
        for (int i = 0; i < available.size(); i++) {
            names[i] = available.get(i).getName();
            checked[i] = shown.contains(available.get(i).getId());
        }
        // The dialog changes the checked array in place. On OK the checked ids are saved in the
        // offered order, and cancel discards the choice. For example, with A(1), B(2), C(3)
        // offered, C shown, and A checked, the saved ids are [1, 3].
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dashboard_widgets)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < available.size(); i++) {
                        if (checked[i]) {
                            ids.add(available.get(i).getId());
                        }
                    }
                    viewModel.saveWidgetIds(ids, App.getComponent(requireContext()).getReportStorage().getSettings(),
                            getCounterId());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Read afresh on each call, so a reload always uses the counter that is current at that
     * moment.
     */
    private int getCounterId() {
        return LocalRepository.getInstance().getCurrentCounterId(requireContext());
    }

    private void showPresentation(@NonNull ErrorPresentation presentation) {
        Error error = presentation.getError();
        switch (presentation.getType()) {
            // Activities that don't implement UnauthorizedHandler get no action for an auth error.
            case AUTH:
                FragmentActivity activity = getActivity();
                if (activity instanceof UnauthorizedHandler) {
                    ((UnauthorizedHandler) activity).onRetryRequested();
                }
                break;
            case FULLSCREEN:
                showError(error);
                showFatalError(error);
                break;
            case POPUP:
            case PAGINATION:
                showError(error);
                showInlineError(error);
                break;
            // Any other presentation type clears the error display.
            default:
                clearError();
        }
    }
}
