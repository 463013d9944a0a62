/*
 * Shows a search screen over event names. Each text change or submit in the expanded SearchView is
 * pushed into queryRelay. setupViews debounces that stream, stores the latest text in query and
 * calls reloadData. loadPage then asks GrantRepository for the events that match the trimmed query
 * for the current counter. The string list that comes back passes through onPageLoaded into the
 * EventsAdapter built from the selection given to newInstance. queryRelay is created in onCreate
 * and subscribed in setupViews, so setupViews relies on onCreate having run first.
 */
package ru.yandex.metrica.ui.grants;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

import ru.yandex.metrica.App;
import ru.yandex.metrica.adapter.AbsBasePaginateRecyclerAdapter;
import ru.yandex.metrica.data.ErrorCallback;
import ru.yandex.metrica.data.GrantRepository;
import ru.yandex.metrica.tracking.PaginateHelper;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.ui.BaseListFragment;
import ru.yandex.metrica.ui.errors.NetworkErrorPresenter;
import ru.yandex.metrica.views.EmptyDataView;
import ru.yandex.metrica.views.decoration.DividerDecoration;
import ru.yandex.mobile.appmetrica.R;

public class EventSearchFragment extends EventsFragment implements SearchView.OnQueryTextListener,
        MenuItemCompat.OnActionExpandListener {

    public static final String TAG = EventSearchFragment.class.getSimpleName();

    /**
     * Each query text arrives wrapped in a one-item Observable; switchOnNext in setupViews
     * flattens them back into a single stream of strings.
     */
    private PublishSubject<Observable<String>> queryRelay;
    /**
     * Latest debounced search text, null until the first debounced emission; read by loadPage
     * through getTrimmedQuery.
     */
    private String query;

    /**
     * The selection is copied into an ArrayList because Bundle.putSerializable needs a
     * Serializable value and List is only an interface; a null selection throws in the ArrayList
     * constructor. createAdapter reads it back under the same key.
     */
    public static EventsFragment newInstance(final List<String> selection) {
        final Bundle args = new Bundle();
        args.putSerializable("ru.yandex.metrica.SELECTION", new ArrayList<>(selection));
        EventsFragment instance = new EventSearchFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Trims surrounding whitespace, so "  run " becomes "run" and a blank query becomes an empty
     * string; null passes through unchanged.
     */
    private String getTrimmedQuery(){
        if (query != null) {
            return query.trim();
        }
        return null;
    }


    @Override
    @NonNull
    public ErrorCallback createErrorCallback() {
        return new NetworkErrorPresenter(EventSearchFragment.this);
    }

    /**
     * The empty-data placeholder stays hidden, so a search with no matches just shows an empty
     * list.
     */
    @Override
    public void setupEmptyView(@NonNull final EmptyDataView emptyHolder) {
        emptyHolder.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        //no op
    }


    @NonNull
    @Override
    public PaginateHelper createDataSource() {
        return new PaginateHelper();
    }


    /**
     * Relies on newInstance having set the arguments; without them getArguments() returns null and
     * this line throws.
     */
    @Override
    @NonNull
    public AbsBasePaginateRecyclerAdapter<String, ? extends RecyclerView.ViewHolder> createAdapter() {
        //noinspection unchecked
        final List<String> selection = (List<String>) getArguments().getSerializable("ru.yandex.metrica.SELECTION");
        return new EventsAdapter(selection, false);
    }


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists because the debounced subscription in setupViews reads
        // it.
        queryRelay = PublishSubject.create();
        new NetworkErrorPresenter(this);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint_event));

        // The item is expanded before the expand listener is attached, so the search field opens
        // at once without this initial expansion going through onMenuItemActionExpand.
        searchMenuItem.expandActionView();
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, this);
        searchView.setOnQueryTextListener(this);

    }


    /**
     * Returning true lets the collapse go ahead; the fragment is removed with
     * commitAllowingStateLoss so the commit does not throw if the activity state is already saved,
     * and then the back stack is popped.
     */
    @Override
    public boolean onMenuItemActionCollapse(final MenuItem item) {
        getActivity().getSupportFragmentManager().beginTransaction().remove(EventSearchFragment.this).commitAllowingStateLoss();
        getActivity().getSupportFragmentManager().popBackStack();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(final MenuItem item) {
        return true;
    }


    @Override
    public boolean onQueryTextChange(final String newText) {
        // Every keystroke is queued, and the debounce in setupViews decides which text actually
        // triggers a load; returning true marks the change as handled.
        queryRelay.onNext(Observable.just(newText));

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // Submit goes through the same relay as typing, so it also waits out the 150 ms debounce;
        // returning true keeps SearchView from running its default submit action.
        queryRelay.onNext(Observable.just(query));
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull final Menu menu) {
        //nothing to do here
    }

    @Override
    protected void closeAfterApply() {
        // The parent's apply step runs first, then this screen leaves the back stack.
        super.closeAfterApply();
        getFragmentManager().popBackStack();
    }


    /**
     * switchOnNext follows only the newest one-item Observable, and debounce emits a text only
     * after 150 ms with no newer one. Typing "a", "ab", "abc" 50 ms apart gives one reload, for
     * "abc", 150 ms after the last key. RxJava's debounce delivers on a background scheduler, so
     * observeOn is needed before query and the list are touched.
     */
    @Override
    public void setupViews(final View view, @Nullable final Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);

        // debounce search input, then reload on the main thread
        addSubscription(Observable.switchOnNext(queryRelay)
                .debounce(150L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(final String newQuery) {
                        Timber.d("Call for %s", newQuery);
                        // The query is stored before reloadData so that loadPage sees the new
                        // text.
                        query = newQuery;
                        reloadData();
                    }
                }));

    }

    @Override
    public void setupRecyclerView(@NonNull final RecyclerView v) {
        v.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.list_divider_multichoice));
        //for hide keyboard after scroll
        v.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final RecyclerView v, final int s) {
                super.onScrollStateChanged(v, s);
                hideKeyboard();
            }
        });
    }

    @Override
    @NonNull
    public Observable<List<String>> loadPage(final int limit, final int offset, final Object... args) {
        // requireContext throws if the fragment is no longer attached when a page is requested.
        final Context context = requireContext();

        // A fresh GrantRepository is built for each page request from the app component's account
        // resolver.
        final GrantRepository repository = new GrantRepository(App.getComponent(context).getAccountResolver());

        // A null query is sent until something has been typed. Load errors go to reportError.
        return repository.searchEvents(PrefsStore.getCounterIdStatic(context, -1), getTrimmedQuery(), offset, limit).onErrorReturn(this::reportError);
    }

    @Override
    @NonNull
    public BaseListFragment<List<String>, String>.PageResult onPageLoaded(@Nullable final List<String> data, final Object... args) {
        // The total is the size of this one list: three events give 3, and a null list gives 0.
        return new BaseListFragment.PageResult(data, data != null ? data.size() : 0L);
    }


}
