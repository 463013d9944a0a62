/*
 * Shows the locally stored reports as an expandable list, and swaps it for a filtered
 * search-result list while the search action view is expanded. Both lists are built in
 * onCreateView from the same report items. A pick in either list ends in onReportClick, which
 * sends a selection event and opens the report with MENU placement. This fragment is the menu's
 * expand and query listener, so the list swap and filtering depend on the views from onCreateView
 * already being bound.
 */
package ru.yandex.metrica.ui.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import timber.log.Timber;

import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.adapter.ReportSearchResultAdapter;
import ru.yandex.metrica.adapter.RootLevelReportsAdapter;
import ru.yandex.metrica.report.config.ReportPlacement;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.report.ReportItem;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.metrica.ui.MetricaBaseFragment;
import ru.yandex.metrica.visibility.VisibilityEvent;
import ru.yandex.metrica.visibility.VisibilityTracker;
import ru.yandex.mobile.appmetrica.R;

public class ReportsListFragment extends MetricaBaseFragment implements RootLevelReportsAdapter.OnReportClickListener,
    SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener {

    public static final String TAG = ReportsListFragment.class.getSimpleName();

    /**
     * Filled by ButterKnife in onCreateView and set back to null when the binding is unbound.
     */
    @BindView(R.id.list_reports)
    ExpandableListView mReportsListView;
    @BindView(R.id.list_results)
    ListView mResultsListView;
    /**
     * Created in onCreateView; onQueryTextChange and the result click listener depend on it being
     * set by then.
     */
    private ReportSearchResultAdapter searchAdapter;
    private final VisibilityTracker screenTracker = new VisibilityTracker();

    public static ReportsListFragment newInstance() {
        return new ReportsListFragment();
    }

    @Override
    public void clearSubtitle() {
        setSubtitle("");
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.menu_reports));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, and the search item never appears.
        setHasOptionsMenu(true);
        // The screen's tracker starts from a hidden state as soon as the fragment is created.
        this.screenTracker.onVisibilityEvent(VisibilityEvent.hidden());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);



        final MenuItem menuItem = menu.findItem(R.id.action_search);
        // Registering this fragment here is what triggers the list swap in onMenuItemActionExpand
        // and onMenuItemActionCollapse.
        MenuItemCompat.setOnActionExpandListener(menuItem, this);

        // The cast requires the action_search item in menu_search to use the androidx SearchView
        // as its action view.
        final SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint_report));
        searchView.setOnQueryTextListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_reports_list, container, false);
        // Binding has to happen before the two list fields are used below.
        ButterKnife.bind(this, rootView);



        final LocalRepository localRepository = LocalRepository.getInstance();
        // The same list backs both adapters, so search results come from exactly the reports shown
        // in the main list.
        final List<ReportItem> reportItems = localRepository.getReportsList(requireContext());
        final RootLevelReportsAdapter reportsAdapter = new RootLevelReportsAdapter(reportItems);
        reportsAdapter.setListener(this);
        mReportsListView.setAdapter(reportsAdapter);
        mReportsListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition,
                                        final long id) {
                // A group with children returns false so the list's default expand and collapse
                // runs. A group with zero children is itself a report, and opening it consumes the
                // click. For example, a group with 3 children expands, while a childless group
                // opens its report.
                if (parent.getExpandableListAdapter().getChildrenCount(groupPosition) > 0) {
                    return false;
                }
                final ReportItem item = (ReportItem) parent.getExpandableListAdapter().getGroup(groupPosition);
                onReportClick(item);
                return true;
            }
        });
        mReportsListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // keeps only one group expanded at a time
            int lastExpandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // For example, expanding group 2 while group 0 was last expanded collapses 0 and
                // records 2. Expanding the same group again collapses nothing.
                if (lastExpandedGroup != -1 && groupPosition != lastExpandedGroup) {
                    mReportsListView.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }
        });

        searchAdapter = new ReportSearchResultAdapter(reportItems);
        mResultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                // This search-specific event is sent before onReportClick sends its own
                // selectReport event, so a search pick produces both events.
                ReportDispatcher.getInstance().dispatchEvent(
                    UiActions.ReturnReportActions.selectSearchReport()
                );
                // The position is resolved against searchAdapter, the adapter set on this list
                // further down.
                final ReportItem reportItem = searchAdapter.getItem(position);
                onReportClick(reportItem);
            }
        });
        mResultsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                // Only a fling hides the keyboard, which frees room for the results; touch scrolls
                // and idle leave it open.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    hideKeyboard();
                }

            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                                 final int totalItemCount) {

            }
        });
        mResultsListView.setAdapter(searchAdapter);
        return rootView;
    }

    @Override
    public boolean onMenuItemActionCollapse(final MenuItem item) {
        Timber.d("onMenuItemActionCollapse");
        mReportsListView.setVisibility(View.VISIBLE);
        mResultsListView.setVisibility(View.GONE);
        // Returning true lets the collapse go ahead, and the full report list replaces the search
        // results.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(final MenuItem item) {
        Timber.d("onMenuItemActionExpand");
        ReportDispatcher.getInstance().dispatchEvent(
            UiActions.ReturnReportActions.searchReport()
        );
        mReportsListView.setVisibility(View.GONE);
        mResultsListView.setVisibility(View.VISIBLE);
        // Returning true lets the expand go ahead; the event is sent each time search opens.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        Timber.d("onQueryTextChange: %s", newText);
        // Runs of whitespace become one space and the ends are trimmed. For example, "  daily
        // users " becomes "daily users", and a query of only spaces becomes an empty filter.
        final String replace = newText.replaceAll("\\s+", " ")
            .trim();
        searchAdapter.setFilter(replace);
        return true;
    }

    @Override
    public void onReportClick(@NonNull final ReportItem reportItem) {
        ReportDispatcher.getInstance().dispatchEvent(
            UiActions.ReturnReportActions.selectReport(reportItem.getPreset())
        );
        // requireContext throws if the fragment is not attached when a report is picked.
        NavigationHelper.openReportWithType(
            requireContext(), reportItem.getPreset(), reportItem.getType(), reportItem.getName(),
            ReportPlacement.MENU
        );
    }
}
