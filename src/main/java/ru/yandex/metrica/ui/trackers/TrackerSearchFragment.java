/*
 * Full-screen tracker search. The fragment expands a SearchView in the toolbar and passes each
 * text change to TrackerSearchViewModel. The matching trackers appear through BaseListFragment's
 * paged list. The view model is the state shared by the menu, the query listener and the list. It
 * must exist before the options menu is built, because onCreateOptionsMenu reads its last settled
 * query. Collapsing the search action removes this fragment, and tapping a result opens that
 * tracker's details card.
 */
package ru.yandex.metrica.ui.trackers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import ru.yandex.metrica.App;
import ru.yandex.metrica.adapter.AbsBasePaginateRecyclerAdapter;
import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.ui.base.fragment.BaseListFragment;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;
import ru.yandex.metrica.ui.viewmodel.ReactiveViewModel;
import ru.yandex.metrica.views.EmptyDataView;
import ru.yandex.mobile.appmetrica.R;

public class TrackerSearchFragment extends BaseListFragment<Tracker> {

    /**
     * Created lazily by whichever of createViewModel or createPagedViewModel runs first. Both
     * return this same instance, so the list and the search box talk to one view model.
     */
    private TrackerSearchViewModel viewModel;
    @Nullable private SearchView searchView;

    @NonNull
    public static TrackerSearchFragment newInstance() {
        Bundle args = new Bundle();
        TrackerSearchFragment fragment = new TrackerSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void clearSubtitle() {
        setSubtitle("");
    }

    @Override
    public void initViews() {
        setTitle2("");
    }

    @NonNull
    @Override
    protected BaseViewModel createViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, App.getComponent(requireContext()).trackerSearchViewModelFactory()).get(TrackerSearchViewModel.class);
        }
        return viewModel;
    }

    @NonNull
    @Override
    protected ReactiveViewModel<Tracker> createPagedViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, App.getComponent(requireContext()).trackerSearchViewModelFactory()).get(TrackerSearchViewModel.class);
        }
        return viewModel;
    }

    @NonNull
    @Override
    protected AbsBasePaginateRecyclerAdapter<Tracker, ? extends RecyclerView.ViewHolder> createAdapter() {
        TrackersAdapter adapter = new TrackersAdapter();
        adapter.setListener(tracker -> {
            hideKeyboard();
            replaceFragment(
                    TrackerDetailsCardFragment.newInstance(tracker),
                    "TrackerDetailsCardFragment",
                    true);
        });
        return adapter;
    }

    @Override
    protected boolean usesSwipeRefresh() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint_tracker));
        // Expanded at once, so the screen opens straight into the search field.
        searchItem.expandActionView();
        // The last settled query is restored before the text listener is attached below, so
        // setQuery with submit false does not push the same query into the view model again.
        // clearFocus keeps the field from taking focus over the restored results.
        String query = viewModel.getQuery();
        if (!TextUtils.isEmpty(query)) {
            searchView.setQuery(query, false);
            searchView.clearFocus();
        }
        searchView.setOnQueryTextListener(queryListener);
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(@NonNull MenuItem item) {
                // do nothing
                return true;
            }
            @Override
            public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
                // Closing the search action closes the whole search screen.
                removeSelf();
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        // Detached while paused so that text changes made while the fragment is not resumed never
        // reach submitQuery. onResume attaches it again.
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchView != null) {
            searchView.setOnQueryTextListener(queryListener);
        }
    }

    @Override
    protected void setupEmptyView(@NonNull EmptyDataView emptyDataView) {
        emptyDataView.setMessage("");
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    /**
     * Declared after the methods but assigned when the fragment is constructed, so it is non-null
     * by the time any menu or lifecycle callback uses it.
     */
    @NonNull private SearchView.OnQueryTextListener queryListener =
            new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(@Nullable String query) {
            // Returning false leaves submission to the SearchView's default handling. The search
            // itself is driven only by onQueryTextChange.
            return false;
        }
        @Override
        public boolean onQueryTextChange(@Nullable String newText) {
            // Every change is forwarded, including an empty one. Debouncing and switching to the
            // newest query happen in the view model.
            viewModel.submitQuery(newText);
            return true;
        }
    };
}
