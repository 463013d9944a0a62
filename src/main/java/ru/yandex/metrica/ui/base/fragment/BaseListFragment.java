package ru.yandex.metrica.ui.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.yandex.metrica.adapter.AbsBasePaginateRecyclerAdapter;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.ui.errors.UnauthorizedHandler;
import ru.yandex.metrica.ui.errors.display.ErrorPresentation;
import ru.yandex.metrica.ui.paging.core.PageResult;
import ru.yandex.metrica.ui.report2.ReportFragment;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;
import ru.yandex.metrica.ui.viewmodel.ReactiveViewModel;
import ru.yandex.metrica.views.EmptyDataView;
import ru.yandex.mobile.appmetrica.R;

/**
 * A list driven by a paged view model: its pages fill the adapter, its loading flag shows the
 * progress, and its errors are shown as the view model's error handler decided (sign-in again,
 * full screen, inline bar, or the list footer). Pull-to-refresh loads the list again; the footer
 * loads the next page when it shows. The view model is the holder that the report base takes: its
 * parent keeps the period, grouping and sampling settings behind the toolbar's menus.
 */
public abstract class BaseListFragment<T> extends ReportFragment {

    @Nullable
    protected RecyclerView recyclerView;
    @Nullable
    private EmptyDataView emptyView;
    private AbsBasePaginateRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> adapter;

    /**
     * Called from both setupViews and createHolder. Return the same instance each time, or the
     * report base and the list work on different models.
     */
    @NonNull
    protected abstract BaseViewModel createViewModel();

    /**
     * Called on every load and refresh as well as in setupViews. It must return the observed
     * instance, or loads go to a model nobody watches.
     */
    @NonNull
    protected abstract ReactiveViewModel<T> createPagedViewModel();

    @NonNull
    protected abstract AbsBasePaginateRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> createAdapter();

    protected void setupRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    protected void setupEmptyView(@NonNull EmptyDataView emptyView) {
    }

    /**
     * The title comes from what the list shows.
     */
    @Override
    public void initViews() {
        setTitleFromConfig();
    }

    public void setTitleFromConfig() {
    }

    /**
     * False: the whole list comes in one page, so there is no footer.
     */
    protected boolean supportsPaging() {
        return true;
    }

    @Override
    public void setupViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        // The adapter exists before the hooks run, so setupRecyclerView gets a list with its
        // layout manager and adapter already set.
        adapter = createAdapter();
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        setupRecyclerView(recyclerView);
        // The empty view is optional in the layout.
        emptyView = view.findViewById(R.id.empty_view);
        if (emptyView != null) {
            setupEmptyView(emptyView);
        }
        onContentViewCreated(view, savedInstanceState);

        ReactiveViewModel<T> pagedViewModel = createPagedViewModel();
        // Both the footer showing and its retry call refresh on the paged model.
        adapter.setShowListener(pagedViewModel::refresh);
        adapter.setRetryListener(pagedViewModel::refresh);
        // Observers follow the view's lifecycle: they stop with the view, and a recreated view
        // registers once again without doubling.
        pagedViewModel.getResult().observe(getViewLifecycleOwner(), this::onDataLoaded);
        BaseViewModel viewModel = createViewModel();
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> setLoadingState(Boolean.TRUE.equals(loading)));
        viewModel.getEvents().observe(getViewLifecycleOwner(), this::showPresentation);
    }

    /**
     * The list and its empty view are set up.
     */
    public void onContentViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    protected void onDataLoaded(@NonNull PageResult<T> result) {
        adapter.setItems(result.getItems());
        // The footer shows only while paging is supported and the page says there is more.
        adapter.setFooterEnabled(supportsPaging() && result.hasNext());
        if (emptyView != null) {
            // An empty result shows the empty view; any items hide it.
            emptyView.setVisibility(result.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    protected void setLoadingState(boolean isLoading) {
        if (isLoading) {
            startRefresh();
        } else {
            hideProgress();
        }
    }

    private void showPresentation(@NonNull ErrorPresentation presentation) {
        Error error = presentation.getError();
        // AUTH goes to the host, which restarts into sign-in; a host that isn't an
        // UnauthorizedHandler ignores it.
        switch (presentation.getType()) {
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
                showError(error);
                showInlineError(error);
                break;
            case PAGINATION:
                // A paging error turns the footer into its retry state, whose retry refreshes.
                adapter.setErrorEnabled(true);
                break;
            default:
                // Any other type clears the shown error.
                clearError();
        }
    }

    @NonNull
    @Override
    protected BaseViewModel createHolder() {
        return createViewModel();
    }

    /**
     * The settings changed: the list loads again.
     */
    @Override
    protected void onDataChanged() {
        // A settings change calls load, as pull-to-refresh does.
        createPagedViewModel().load();
    }

    /**
     * A sampling error clears the sampling, which reloads; any other error is loaded again.
     */
    @Override
    public void onError(@Nullable Error error) {
        // Only a sampling error goes to the base; any other error, or null, just loads again.
        if (error != null && error.isSampling()) {
            super.onError(error);
        } else {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        createPagedViewModel().load();
    }

    @Override
    public void hideEmptyState() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @NonNull
    protected AbsBasePaginateRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }
}
