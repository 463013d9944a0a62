/*
 * Keeps the counters list screen's state: the loaded counters, the filter labels, whether
 * represented accounts exist, and the current label, search and login. start builds the
 * repositories once and loads the labels and the first page. setLabel and setSearch reload from
 * the first page, and loadMore appends the next page. Only one page request is live at a time;
 * starting a new one drops the previous one. Every subscription goes into one composite that is
 * cleared when the view model is cleared.
 */
package ru.yandex.metrica.ui.counters;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.data.AccountRepository;
import ru.yandex.metrica.data.CountersRepository;
import ru.yandex.metrica.data.LabelRepository;
import ru.yandex.metrica.model.account.RepresentativeAccount;
import ru.yandex.metrica.model.counter.CountersRequest;
import ru.yandex.metrica.model.counter.LabelWrapper;
import ru.yandex.metrica.model.counter.stats.CounterInfo;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.errors.display.PaginatedScreen;
import ru.yandex.metrica.ui.report2.ReportViewModel;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;
import ru.yandex.mobile.appmetrica.R;

/**
 * The user's (or a represented account's) counters with their activity, page by page, narrowed by
 * one label filter and a search text. The filters are the server's labels with the fixed
 * favourite, guest and partner filters after "all".
 */
public class CountersViewModel extends BaseViewModel implements PaginatedScreen {

    /**
     * Counters requested per page.
     */
    static final int PAGE_SIZE = 20;

    @NonNull
    private final MutableLiveData<List<CounterInfo>> counters = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<List<LabelWrapper>> labels = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Boolean> hasAccounts = new MutableLiveData<>();
    @NonNull
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The page request in flight, kept so the next load can cancel it.
     */
    @Nullable
    private Subscription pageSubscription;

    private CountersRepository countersRepository;
    private AccountRepository accountRepository;
    private Observable<List<LabelWrapper>> labelsRequest;
    @Nullable
    private String login;
    @Nullable
    private LabelWrapper label;
    @Nullable
    private String search;
    /**
     * Total number of counters the server reported in its last response. hasMore compares it with
     * the loaded count.
     */
    private int rows;
    /**
     * True while a page after the first is being loaded. It keeps loadMore from starting a second
     * one.
     */
    private boolean loadingMore;

    private CountersViewModel(@NonNull ErrorHandler errorHandler, @NonNull ReportViewModel periodSource) {
        super(errorHandler, periodSource);
    }

    /**
     * Loads the labels and the first page once; later calls (a recreated screen) keep the state.
     */
    public void start(@NonNull AuthDependency auth, @NonNull Resources resources, @Nullable String login,
                      boolean offerAccounts) {
        // The repositories are set only here, so a non-null one means start has already run.
        if (countersRepository != null) {
            return;
        }
        this.login = login;
        countersRepository = new CountersRepository(auth);
        accountRepository = new AccountRepository(auth);
        List<LabelWrapper> fixed = new ArrayList<>(3);
        fixed.add(new LabelWrapper(0, resources.getString(R.string.label_type_favorite), LabelWrapper.LabelType.FAVORITE));
        fixed.add(new LabelWrapper(0, resources.getString(R.string.label_type_guest), LabelWrapper.LabelType.GUEST));
        fixed.add(new LabelWrapper(0, resources.getString(R.string.label_type_partner), LabelWrapper.LabelType.YAN));
        labelsRequest = new LabelRepository(auth).getLabels(login, resources).map(list -> {
            List<LabelWrapper> all = new ArrayList<>(list);
            // Inserting at index 1 puts the three fixed filters right after the server list's
            // first entry. For example, [all, A, B] becomes [all, favourite, guest, partner, A,
            // B].
            all.addAll(1, fixed);
            return all;
        });
        if (offerAccounts) {
            // Errors from the accounts check are ignored, so hasAccounts then keeps no value.
            subscriptions.add(accountRepository.hasAccounts().subscribe(hasAccounts::setValue, error -> { }));
        }
        refresh();
    }

    @NonNull
    public LiveData<List<CounterInfo>> getCounters() {
        return counters;
    }

    @NonNull
    public LiveData<List<LabelWrapper>> getLabels() {
        return labels;
    }

    @NonNull
    public LiveData<Boolean> getHasAccounts() {
        return hasAccounts;
    }

    @Nullable
    public LabelWrapper getLabel() {
        return label;
    }

    @Nullable
    public String getSearch() {
        return search;
    }

    @Nullable
    public String getLogin() {
        return login;
    }

    /**
     * False until a first page has arrived. For example, 40 loaded with rows = 57 gives true, and
     * 57 loaded gives false.
     */
    public boolean hasMore() {
        List<CounterInfo> loaded = counters.getValue();
        return loaded != null && loaded.size() < rows;
    }

    public void setLabel(@Nullable LabelWrapper label) {
        this.label = label;
        load(0);
    }

    public void setSearch(@Nullable String search) {
        // A blank or all-space text clears the search, and other text is trimmed: "  " gives null
        // and " ab " gives "ab".
        this.search = search == null || search.trim().isEmpty() ? null : search.trim();
        load(0);
    }

    /**
     * Logins of the accounts the user represents.
     */
    @NonNull
    public Observable<List<String>> getAccountLogins() {
        // Maps each represented account to its login, keeping the repository's order.
        return accountRepository.getRepresentatives().map(wrapper -> {
            List<String> result = new ArrayList<>();
            for (RepresentativeAccount account : wrapper.getAccounts()) {
                result.add(account.getLogin());
            }
            return result;
        });
    }

    /**
     * The labels and the first page again, for the current filter and search.
     */
    public void refresh() {
        // Each call adds a new labels subscription to the composite. The result replaces the
        // labels value, and an error is posted.
        subscriptions.add(labelsRequest.subscribe(labels::setValue, this::postError));
        load(0);
    }

    public void loadMore() {
        List<CounterInfo> loaded = counters.getValue();
        // loaded is non-null here, because hasMore returned true only with a loaded list.
        if (!loadingMore && hasMore()) {
            load(loaded.size());
        }
    }

    /**
     * The page after the given number of counters; the API counts offsets from 1.
     */
    private void load(int loadedCount) {
        // Removing the old subscription from the composite also unsubscribes it, so a slower
        // earlier response cannot overwrite or extend the list after a new filter or search.
        if (pageSubscription != null) {
            subscriptions.remove(pageSubscription);
        }
        loadingMore = loadedCount > 0;
        loading.setValue(true);
        CountersRequest.Builder builder = CountersRequest.newBuilder().perPage(PAGE_SIZE).field(label);
        // The first page sends no offset. With 20 counters loaded, the next request asks from
        // offset 21.
        if (loadedCount > 0) {
            builder.offset(loadedCount + 1);
        }
        if (search != null) {
            builder.searchString(search);
        }
        if (login != null) {
            builder.representativeLogin(login);
        }
        pageSubscription = countersRepository.getCounters(builder.build()).subscribe(response -> {
            List<CounterInfo> result = new ArrayList<>();
            List<CounterInfo> loaded = counters.getValue();
            // A later page is appended to what is shown, and a first page replaces it.
            if (loadedCount > 0 && loaded != null) {
                result.addAll(loaded);
            }
            // If the response is null, the list stays as it was (or empty for a first page) and
            // rows is not changed.
            if (response != null) {
                result.addAll(response.getCounterInfos());
                rows = response.getRows();
            }
            loadingMore = false;
            loading.setValue(false);
            // The error is cleared before the new list is published.
            postError(null);
            counters.setValue(result);
        }, error -> {
            loading.setValue(false);
            postError(error);
            loadingMore = false;
        });
        subscriptions.add(pageSubscription);
    }

    /**
     * With counters shown an error goes to the inline bar (or the list's footer when a further
     * page failed); otherwise it takes the whole screen.
     */
    @Override
    public boolean isPopupAllowed() {
        List<CounterInfo> loaded = counters.getValue();
        return loaded != null && !loaded.isEmpty();
    }

    @Override
    public boolean isPaginated() {
        // Returns false only while a later page is loading.
        return !loadingMore;
    }

    @Override
    protected void onCleared() {
        subscriptions.clear();
        super.onCleared();
    }

    /**
     * The view model's constructor is private, so instances come only from this factory, which
     * ignores the requested class.
     */
    public static final class Factory implements ViewModelProvider.Factory {

        @NonNull
        private final ErrorHandler errorHandler;
        @NonNull
        private final ReportViewModel periodSource;

        public Factory(@NonNull ErrorHandler errorHandler, @NonNull ReportViewModel periodSource) {
            this.errorHandler = errorHandler;
            this.periodSource = periodSource;
        }

        @NonNull
        @Override
        public CountersViewModel create(@NonNull Class modelClass) {
            return new CountersViewModel(errorHandler, periodSource);
        }
    }
}
