package ru.yandex.metrica.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rx.Observable;

import ru.yandex.metrica.adapter.AbsBasePaginateRecyclerAdapter;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.tracking.PaginateHelper;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;
import ru.yandex.metrica.views.EmptyDataView;

/**
 * A paged list (R.id.recycler_view, with R.id.empty_view when nothing is found). Pages come from
 * loadPage, with the limit and offset of the paginate helper, and each one is turned into the
 * rows to add by onPageLoaded. The list footer loads the next page when it shows and repeats a
 * failed one when tapped.
 *
 * @param <D> what loadPage gives for one page
 * @param <T> one row
 */
public abstract class BaseListFragment<D, T> extends BaseErrorFragment {

    RecyclerView recyclerView;
    EmptyDataView emptyView;

    private AbsBasePaginateRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> adapter;
    private PaginateHelper paginateHelper;
    /**
     * Kept for the fragment's lifetime; ViewModelProviders scopes it to this fragment.
     */
    private BaseViewModel viewModel;

    /**
     * One loaded page: its rows (null when the request failed) and the total the list will have.
     */
    public class PageResult {
        @Nullable
        final List<T> items;
        final long total;

        @SuppressWarnings("unchecked")
        public PageResult(@Nullable D items, long total) {
            // The cast is unchecked. If D is not a List of T, a ClassCastException surfaces later,
            // where the rows are used.
            this.items = (List<T>) items;
            this.total = total;
        }
    }

    @NonNull
    public abstract AbsBasePaginateRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> createAdapter();

    @NonNull
    public abstract PaginateHelper createDataSource();

    @NonNull
    protected abstract BaseViewModel createViewModel();

    @NonNull
    public abstract Observable<D> loadPage(int limit, int offset, Object... args);

    @NonNull
    public abstract PageResult onPageLoaded(D data, Object... args);

    /**
     * The list is shown for the first time.
     */
    public abstract void loadInitialPage();

    /**
     * The list was cleared to be loaded again.
     */
    public abstract void reloadPage();

    /**
     * The user asked to repeat a failed load.
     */
    public abstract void retryLoad();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paginateHelper = createDataSource();
        adapter = createAdapter();
        viewModel = createViewModel();
    }

    @Override
    public void setupViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        setupRecyclerView(recyclerView);
        setupEmptyView(emptyView);
        adapter.setShowListener(this::loadData);
        adapter.setRetryListener(this::retryLoad);
        // Only an empty adapter starts the first load. The adapter lives from onCreate, so rows
        // kept across view recreation are not fetched again.
        if (adapter.getContentItemCount() == 0) {
            loadInitialPage();
        }
    }

    protected void setupRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    protected void setupEmptyView(@NonNull EmptyDataView emptyView) {
    }

    protected AbsBasePaginateRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    @NonNull
    protected PaginateHelper getPaginateHelper() {
        return paginateHelper;
    }

    /**
     * Loads the first page, or the next one while there is more.
     */
    protected void loadData() {
        // Before the first page arrives, the load runs whatever canLoadMore says.
        if (!paginateHelper.isFirstPageLoaded() || paginateHelper.canLoadMore()) {
            loadNextPage();
        }
    }

    /**
     * Drops the rows and loads again from the first page.
     */
    protected void reloadData() {
        paginateHelper.reset();
        adapter.setFooterEnabled(false);
        // The footer is turned off and the rows are dropped before reloadPage, so the show
        // listener cannot load a next page of the old list.
        adapter.setItems(null);
        reloadPage();
    }

    protected void loadNextPage() {
        // Repeated footer shows start no overlapping requests.
        if (paginateHelper.isLoading()) {
            return;
        }
        paginateHelper.setLoading(true);
        addSubscription(loadPage(paginateHelper.getPerPage(), paginateHelper.getOffset())
                .subscribe(this::addPage, this::onPageFailed));
    }

    private void addPage(D data) {
        // onPageLoaded gets no args here, just as loadPage got none.
        PageResult page = onPageLoaded(data);
        paginateHelper.setLoading(false);
        hideProgress();
        // Null rows mean failure. The footer offers retry and the helper's counts stay unchanged.
        if (page.items == null) {
            adapter.setErrorEnabled(true);
            return;
        }
        paginateHelper.onPageLoaded(page.items.size(), page.total);
        // The next request starts after the rows loaded so far.
        paginateHelper.rollbackOffset();
        adapter.addItems(page.items);
        adapter.setFooterEnabled(paginateHelper.hasNext());
        // The empty view shows only when the list holds no rows at all, not when just this page is
        // empty.
        emptyView.setVisibility(adapter.getContentItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void onPageFailed(Throwable throwable) {
        // The loading flag is cleared first, so a retry from the footer or error bar can start a
        // new request.
        paginateHelper.setLoading(false);
        adapter.setErrorEnabled(true);
        reportError(throwable);
    }

    @Override
    public void onRefresh() {
        reloadData();
    }

    @Override
    public void onError(@Nullable Error error) {
        // Repeat buttons retry the failed page instead of reloading the whole list.
        retryLoad();
    }

    @Override
    public void hideEmptyState() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
