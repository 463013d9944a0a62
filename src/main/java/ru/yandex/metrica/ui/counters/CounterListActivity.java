/*
 * Connects CountersViewModel to the screen. The view model holds the counters, labels, search
 * text, account list, loading flag and error events; the activity observes each of them and
 * renders it into the list, the label radio group, the swipe indicator, the menu and the error
 * views. Input flows back the same way: reaching the footer loads more, swipes and repeat buttons
 * refresh, and the search box and label buttons set filters. A tap on a counter stores it and
 * opens the main screen. start is called last in onCreate, after every observer is attached, with
 * the login to list and the accounts flag. The accounts request is the only call the activity
 * subscribes to itself, and that subscription is cleared on destroy.
 */
package ru.yandex.metrica.ui.counters;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import ru.yandex.metrica.App;
import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.TrackingEvent;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.counter.LabelWrapper;
import ru.yandex.metrica.model.counter.stats.CounterInfo;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.timing.ElapsedTimer;
import ru.yandex.metrica.timing.TimingPoint;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.ui.MetricaBaseActivity;
import ru.yandex.metrica.ui.errors.display.ErrorPresentation;
import ru.yandex.metrica.views.EmptyDataView;
import ru.yandex.metrica.views.ErrorBrick;
import ru.yandex.metrica.views.ErrorScreen;
import ru.yandex.mobile.appmetrica.R;

/**
 * The counter list: one counter is picked as the current one, and the main screen opens on it.
 * The list shows the counters of the represented account given in the intent (or the stored one);
 * with EXTRA_SHOW_ACCOUNTS the accounts the user represents are offered in the menu.
 */
public class CounterListActivity extends MetricaBaseActivity {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private CountersViewModel viewModel;
    private CountersAdapter adapter;
    private RadioGroup labelsView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EmptyDataView emptyView;
    private ErrorBrick errorBrick;
    private ErrorScreen errorScreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Timing starts before super.onCreate, so layout and view model setup are counted;
        // showCounters reports it when counters arrive.
        ElapsedTimer.getInstance().markStart(TimingPoint.COUNTER_LIST_STARTUP);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counters);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        labelsView = findViewById(R.id.counters_labels);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        emptyView = findViewById(R.id.empty_view);
        errorBrick = findViewById(R.id.error_brick);
        errorScreen = findViewById(R.id.error_screen);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        // With the component's factory, ViewModelProviders keeps one view model per activity
        // across configuration changes, so the search and label survive rotation and
        // onCreateOptionsMenu can restore them.
        viewModel = ViewModelProviders.of(this, App.getComponent(this).getCountersBuilder()).get(CountersViewModel.class);
        adapter = new CountersAdapter(this::onCounterClick);
        // The footer requests the next page both when it scrolls into view and when its retry is
        // tapped.
        adapter.setShowListener(viewModel::loadMore);
        adapter.setRetryListener(viewModel::loadMore);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(viewModel::refresh);
        errorBrick.setOnRepeatBtnClickListener(viewModel::refresh);
        errorScreen.setOnRepeatBtnClickListener(viewModel::refresh);
        viewModel.getLabels().observe(this, this::showLabels);
        viewModel.getCounters().observe(this, this::showCounters);
        // The menu is rebuilt whenever account availability changes, because the accounts item's
        // visibility is set only in onCreateOptionsMenu.
        viewModel.getHasAccounts().observe(this, hasAccounts -> invalidateOptionsMenu());
        // A null loading value counts as not loading.
        viewModel.getLoading().observe(this, loading -> swipeRefreshLayout.setRefreshing(Boolean.TRUE.equals(loading)));
        viewModel.getEvents().observe(this, this::showPresentation);

        // An extra that is present wins even when its value is null; only a missing extra falls
        // back to the stored representative account.
        String login = getIntent().hasExtra(NavigationHelper.EXTRA_REPRESENTATIVE_ACCT)
                ? getIntent().getStringExtra(NavigationHelper.EXTRA_REPRESENTATIVE_ACCT)
                : PrefsStore.getRepresentativeAccount(this);
        viewModel.start(App.getComponent(this).getAccountResolver(), getResources(), login,
                getIntent().getBooleanExtra(NavigationHelper.EXTRA_SHOW_ACCOUNTS, false));
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_counters, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // A search kept in the view model, such as after rotation, reopens the search field with
        // that text; passing false sets the query without submitting it.
        if (viewModel.getSearch() != null) {
            searchItem.expandActionView();
            searchView.setQuery(viewModel.getSearch(), false);
        }
        searchView.setOnSearchClickListener(v -> ReportDispatcher.getInstance().report(UiActions.CounterSearchActions.selectSearch()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ReportDispatcher.getInstance().report(UiActions.CounterSearchActions.search());
                searchView.clearFocus();
                // Returning true keeps the SearchView from its default submit handling; filtering
                // already happens on each text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Whitespace-only text means no search, and the view model is updated only when
                // the trimmed value differs: typing " abc " after "abc" changes nothing, while
                // clearing the box sets the search to null.
                String search = text.trim().isEmpty() ? null : text.trim();
                if (search == null ? viewModel.getSearch() != null : !search.equals(viewModel.getSearch())) {
                    viewModel.setSearch(search);
                }
                return true;
            }
        });
        // A null account flag counts as false and hides the item.
        menu.findItem(R.id.action_accounts).setVisible(Boolean.TRUE.equals(viewModel.getHasAccounts().getValue()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_accounts) {
            // A failed account request is shown in the inline error bar, the same as any popup
            // error.
            subscriptions.add(viewModel.getAccountLogins().subscribe(this::showAccounts, error -> showPresentation(
                    new ErrorPresentation(ErrorPresentation.DisplayType.POPUP, Error.convert(error)))));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The chosen counter becomes the current one (with the account it was listed for), and the
     * main screen opens on it.
     */
    private void onCounterClick(@NonNull Counter counter) {
        // The counter is stored together with the login whose list it came from, so the main
        // screen works for that represented account.
        LocalRepository.getInstance().setCurrentCounter(this, counter, viewModel.getLogin());
        NavigationHelper.startMainActivity(this, 0);
        finish();
    }

    private void showAccounts(@NonNull List<String> logins) {
        // The first entry is the user's own account, so dialog index 0 maps to null and index i
        // maps to logins[i - 1]; with logins [x, y], picking the third item opens the list for y.
        List<String> items = new ArrayList<>(logins.size() + 1);
        items.add(getString(R.string.counters_own_account));
        items.addAll(logins);
        new AlertDialog.Builder(this)
                .setTitle(R.string.counters_accounts)
                .setItems(items.toArray(new String[0]), (dialog, which) ->
                        NavigationHelper.openCounterListForAccount(this, which == 0 ? null : logins.get(which - 1)))
                .show();
    }

    private void showLabels(@NonNull List<LabelWrapper> labels) {
        // The listener is detached while the buttons are rebuilt, so the check calls below are not
        // taken for user choices and neither report tracking nor change the view model's label.
        labelsView.setOnCheckedChangeListener(null);
        labelsView.removeAllViews();
        LabelWrapper current = viewModel.getLabel();
        for (int i = 0; i < labels.size(); i++) {
            LabelWrapper label = labels.get(i);
            RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_label_counters, labelsView, false);
            // Each button gets a generated id, which check and findViewById need in order to
            // address it.
            button.setId(View.generateViewId());
            button.setText(label.getName());
            button.setTag(label);
            labelsView.addView(button);
            // With no current label the first button is checked; otherwise the button whose type
            // and id match is checked, and if none matches, no button is checked.
            if (current == null ? i == 0 : current.getType() == label.getType() && current.getId() == label.getId()) {
                labelsView.check(button.getId());
            }
        }
        labelsView.setOnCheckedChangeListener((group, checkedId) -> onLabelChecked(group.findViewById(checkedId)));
    }

    private void onLabelChecked(@Nullable View button) {
        // The lookup can return null, for example when the group's check is cleared and the id is
        // -1.
        if (button == null) {
            return;
        }
        LabelWrapper label = (LabelWrapper) button.getTag();
        TrackingEvent event = UiActions.CounterSearchActions.selectLabel(label);
        // Not every label yields a tracking event; a null event is simply not reported.
        if (event != null) {
            ReportDispatcher.getInstance().report(event);
        }
        // The ALL label is stored as no label (null), which showLabels treats as checking the
        // first button.
        viewModel.setLabel(label.getType() == LabelWrapper.LabelType.ALL ? null : label);
    }

    private void showCounters(@NonNull List<CounterInfo> counters) {
        ElapsedTimer.getInstance().finishAndReport(TimingPoint.COUNTER_LIST_STARTUP);
        adapter.setItems(counters);
        // The footer shows only while the view model reports more pages, and the empty message
        // depends on whether a search is active.
        adapter.setFooterEnabled(viewModel.hasMore());
        emptyView.setMessage(viewModel.getSearch() == null ? R.string.counters_empty : R.string.counters_not_found);
        emptyView.setVisibility(counters.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showPresentation(@NonNull ErrorPresentation presentation) {
        Error error = presentation.getError();
        switch (presentation.getType()) {
            case AUTH:
                // Auth errors are passed to the base activity's onRetryRequested.
                onRetryRequested();
                break;
            case FULLSCREEN:
                // The empty view is hidden so it does not show together with the full-screen
                // error.
                emptyView.setVisibility(View.GONE);
                errorScreen.showError(error);
                break;
            case POPUP:
                errorBrick.showError(error);
                break;
            case PAGINATION:
                // Pagination errors turn the footer into a retry row, whose tap calls loadMore
                // again.
                adapter.setErrorEnabled(true);
                break;
            default:
                // Any other type clears both the inline bar and the full-screen error; a footer
                // error set earlier is left as it is.
                errorBrick.hideError();
                errorScreen.hide();
        }
    }
}
