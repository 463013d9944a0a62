/*
 * Top-level trackers list. The fragment plugs TrackersViewModel and a TrackersAdapter into
 * BaseListFragment's paged list, and sets the screen title and the empty-list message. Its search
 * menu action hands off to TrackerSearchFragment, and tapping a tracker opens that tracker's
 * details card.
 */
package ru.yandex.metrica.ui.trackers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class TrackersFragment extends BaseListFragment<Tracker> {

    /**
     * Shared by createViewModel and createPagedViewModel. Each creates it on first use from the
     * app component's factory, so both return one instance.
     */
    private TrackersViewModel viewModel;

    @NonNull
    public static TrackersFragment newInstance() {
        Bundle args = new Bundle();
        TrackersFragment fragment = new TrackersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void clearSubtitle() {
        setSubtitle("");
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.trackers_title));
    }

    @NonNull
    @Override
    protected BaseViewModel createViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, App.getComponent(requireContext()).trackersViewModelFactory()).get(TrackersViewModel.class);
        }
        return viewModel;
    }

    @NonNull
    @Override
    protected ReactiveViewModel<Tracker> createPagedViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, App.getComponent(requireContext()).trackersViewModelFactory()).get(TrackersViewModel.class);
        }
        return viewModel;
    }

    @NonNull
    @Override
    protected AbsBasePaginateRecyclerAdapter<Tracker, ? extends RecyclerView.ViewHolder> createAdapter() {
        TrackersAdapter adapter = new TrackersAdapter();
        // Unlike the search screen, this does not hide the keyboard first. The details card is
        // opened with true as the third argument.
        adapter.setListener(tracker -> replaceFragment(
                TrackerDetailsCardFragment.newInstance(tracker),
                "TrackerDetailsCardFragment",
                true));
        return adapter;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to run and show the search action.
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only inflates the menu. The search action is handled in onOptionsItemSelected rather
        // than expanded in place as a SearchView.
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // The search screen replaces this list, passing false where the details card
                // passes true.
                replaceFragment(TrackerSearchFragment.newInstance(), "TrackerSearchListFragment", false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void setupEmptyView(@NonNull EmptyDataView emptyDataView) {
        // Shown when the list loads with no trackers.
        emptyDataView.setMessage(R.string.trackers_no_data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
