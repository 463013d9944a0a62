/*
 * Lets the user pick events for a grant from a paged list of the current counter's events, with
 * check marks kept in the adapter. The initial selection arrives in the fragment arguments. Each
 * page loaded through GrantRepository has the already selected events removed and gets an
 * estimated total for pagination. Apply hands the selection to the target fragment as a
 * SelectionListener and closes the screen. The search action opens EventSearchFragment with the
 * same selection and target.
 */
package ru.yandex.metrica.ui.grants;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;

import ru.yandex.metrica.App;
import ru.yandex.metrica.adapter.AbsBasePaginateRecyclerAdapter;
import ru.yandex.metrica.adapter.MultiChoiceAdapter;
import ru.yandex.metrica.data.GrantRepository;
import ru.yandex.metrica.tracking.PaginateHelper;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.ui.BaseListFragment;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;
import ru.yandex.metrica.views.EmptyDataView;
import ru.yandex.metrica.views.decoration.DividerDecoration;
import ru.yandex.metrica.views.decoration.StickyHeaderDecoration;
import ru.yandex.mobile.appmetrica.R;

public class EventsFragment extends BaseListFragment<List<String>, String> {

    public static final String TAG = EventsFragment.class.getSimpleName();

    /**
     * Set once any non-null page arrives, so setupViews does not start another first-page load
     * when the view is created again.
     */
    private boolean dataLoaded;
    /**
     * Counter whose events are listed; read in onCreate with -1 as the default.
     */
    private int counterId;

    /**
     * Implemented by the target fragment, which receives the chosen events when apply is pressed.
     */
    interface SelectionListener {
        void onSelectionApplied(List<String> events);
    }

    public static EventsFragment newInstance(List<String> selection) {
        Bundle args = new Bundle();
        // Stored as an ArrayList so it can go into the Bundle as Serializable; a null selection
        // becomes an empty list.
        args.putSerializable("ru.yandex.metrica.SELECTION",
                (selection != null) ? new ArrayList<>(selection) : new ArrayList<String>());

        EventsFragment fragment = new EventsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void clearSubtitle() {
        setSubtitle("");
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.fragment_title_events));
    }

    @NonNull
    @Override
    protected BaseViewModel createViewModel() {
        return ViewModelProviders.of(this, App.getComponent(requireContext()).grantsSettingsBuilder())
                .get(GrantViewModel.class);
    }

    @OnClick(R.id.button_apply) void apply() {
        // The caller sets the target through setTargetFragment. Without one, apply does nothing
        // and the screen stays open.
        SelectionListener target = (SelectionListener) getTargetFragment();
        if (target != null) {
            target.onSelectionApplied(getAdapter().getSelectedItems());
            closeAfterApply();
        }
    }

    @NonNull
    @Override
    public AbsBasePaginateRecyclerAdapter<String, ? extends RecyclerView.ViewHolder> createAdapter() {
        // Reads back the list stored by newInstance and uses it as the initially checked set.
        List<String> selectedItems = (List<String>)(getArguments().getSerializable("ru.yandex.metrica.SELECTION"));
        return new EventsAdapter(selectedItems, true);
    }

    @NonNull
    @Override
    public PaginateHelper createDataSource() {
        return new AllowAllFilter();
    }

    @Override
    public void loadInitialPage() {
        loadData();
    }

    @Override
    public void reloadPage() {
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        this.counterId = PrefsStore.getCounterIdStatic(getContext(), -1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_search) {
            Fragment searchFragment = EventSearchFragment.newInstance(getAdapter().getSelectedItems());
            // Passes on this fragment's own target and request code, so the search screen reports
            // to the same caller.
            searchFragment.setTargetFragment(getTargetFragment(), getTargetRequestCode());
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, searchFragment, EventSearchFragment.TAG)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void retryLoad() {
        reloadData();
    }
    
    /**
     * Removes this fragment and pops the back stack entry added when it was opened.
     */
    protected void closeAfterApply() {
        getFragmentManager().beginTransaction().remove(this).commit();
        getFragmentManager().popBackStack();
    }

    @Override
    public void setupViews(View view, @Nullable Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        
        // Only before the first page has arrived: shows the refresh indicator and requests the
        // first page.
        if (!dataLoaded) {
            startRefresh();
            loadNextPage();
        }
    }
    
    class EventsAdapter extends MultiChoiceAdapter<String> {
        
        /**
         * The current selection. As a set, duplicates collapse and getSelectedItems returns them
         * in hash order, not input order.
         */
        private HashSet<String> selectedEvents;
        
        EventsAdapter(List<String> selectedItems, boolean hasHeaders) {
            super(selectedItems, hasHeaders);
            selectedEvents = new HashSet<>(selectedItems.size());
            for (String event : selectedItems) {
                selectedEvents.add(event);
            }
        }

        /**
         * Builds a new list on each call, so changing the result does not change the selection.
         */
        @Override
        public List<String> getSelectedItems() {
            List<String> items = new ArrayList<>();
            for (String event : selectedEvents) {
                items.add(event);
            }
            return items;
        }

        @Override
        public int getSelectedCount() {
            return selectedEvents.size();
        }

        @Override
        public void onItemSelected(String event) {
            selectedEvents.add(event);
        }

        @Override
        public boolean isItemChecked(String event) {
            return selectedEvents.contains(event);
        }

        @Override
        public void onItemDeselected(String event) {
            selectedEvents.remove(event);
        }
    }

    @Override
    protected EventsAdapter getAdapter() {
        return (EventsAdapter) super.getAdapter();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), R.drawable.list_divider_multichoice));
        recyclerView.addItemDecoration(new StickyHeaderDecoration(getAdapter()));
        getAdapter().setRecyclerView(recyclerView);
    }

    @Override
    protected void setupEmptyView(EmptyDataView emptyView) {
        emptyView.setMessage(R.string.msg_empty_events);
    }

    @NonNull
    @Override
    public Observable<List<String>> loadPage(int limit, int offset, Object... args) {
        // doOnNext runs onPageLoaded on each emitted list before the subscriber sees it. Because
        // removeAll edits that same list, downstream receives it without the selected events.
        return new GrantRepository(App.getComponent(requireContext()).getAccountResolver())
            .getEvents2(counterId, offset, limit)
            .doOnNext(this::onPageLoaded
        );
    }

    @NonNull
    @Override
    public PageResult onPageLoaded(List<String> events, Object... args) {
        if (events != null) {
            dataLoaded = true;
            
            // The size is taken before selected events are removed, so a full page still counts as
            // full even if some of its items are dropped.
            int pageSize = events.size();
            // suppress selected events in remain items
            events.removeAll(getAdapter().getSelectedItems());
            
            int totalItems;
            // A full page means more may follow, so the total is set past what is loaded. With 20
            // per page, 40 content items and start offset 0, it is 40 + 20 + 1 + 0 = 61. A shorter
            // page is the last one, and the total is the content count plus the remaining events.
            if (pageSize == getPaginateHelper().getPerPage()) {
                totalItems = getAdapter().getContentItemCount() + getPaginateHelper().getPerPage() + 1 + 
                        getPaginateHelper().getStartOffset();
            } else {
                // last page
                totalItems = getAdapter().getContentItemCount() + events.size();
            }
            return new PageResult(events, totalItems);
        }
        
        // A null list reports no items and leaves dataLoaded unchanged.
        return new PageResult(null, 0L);
    }
    
    @Override
    protected boolean isSearchable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multichoice;
    }
}
