/*
 * Lists representative accounts, either for a uid given in the arguments or for the current user.
 * A leading empty option stands for no representative, and the row named in the arguments is
 * checked. setupViews attaches the adapter and starts the first load; loadAccounts fetches through
 * AccountRepository, hides progress and fills the adapter. onError and onRefresh load again. A
 * click hands the chosen login back to the target fragment and pops the back stack when the
 * activity was started for a result; otherwise it opens the counter list for that login.
 */
package ru.yandex.metrica.ui.profile;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.App;
import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.data.AccountRepository;
import ru.yandex.metrica.model.account.RepresentativeAccount;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.metrica.ui.BaseErrorFragment;
import ru.yandex.mobile.appmetrica.R;

/**
 * Lists the representative accounts available to the current user.
 */
public class RepresentativeAccountsFragment extends BaseErrorFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = RepresentativeAccountsFragment.class.getSimpleName();

    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * Created in onCreate, so it outlives view recreation and keeps its rows.
     */
    private AccountsAdapter accountsAdapter;

    /** True once a response with the accounts has been received. */
    private boolean accountsLoaded;

    public static RepresentativeAccountsFragment newInstanceForUid(@Nullable String representativeAccount, long validUid) {
        Bundle args = new Bundle();
        args.putString("ru.yandex.metrica.EXTRA_REPRESENTATIVE_ACCT", representativeAccount);
        // The presence of the uid key makes loadAccounts ask for that uid's representatives.
        args.putLong("ru.yandex.metrica.EXTRA_PASSPORT_UID", validUid);

        RepresentativeAccountsFragment fragment = new RepresentativeAccountsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadAccounts() {
        AccountRepository accountRepository = new AccountRepository(
                App.getComponent(requireContext()).getAccountResolver());

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // Arguments with a uid fetch that account's representatives; otherwise the repository's
        // default lookup is used.
        addSubscription((args.containsKey("ru.yandex.metrica.EXTRA_PASSPORT_UID")
                ? accountRepository.getRepresentatives(args.getLong("ru.yandex.metrica.EXTRA_PASSPORT_UID"))
                : accountRepository.getRepresentatives())
                .onErrorReturn(this::reportError)
                .subscribe(wrapper -> {
                    // The progress indicator is hidden and the flag set even for a null wrapper,
                    // so setupViews does not load again. A null wrapper leaves the list
                    // unchanged.
                    hideProgress();
                    accountsLoaded = true;
                    if (wrapper == null) {
                        return;
                    }
                    clearError();
                    // The rows are replaced before selectCurrentAccount runs, because it searches
                    // the filled adapter.
                    accountsAdapter.setAccounts(wrapper.getAccounts());
                    selectCurrentAccount();
                })
        );
    }

    private void selectCurrentAccount() {
        // Relies on arguments set by either factory. A login that is not found, or null, gives
        // position 0, the empty option.
        String currentSubAccount = getArguments().getString("ru.yandex.metrica.EXTRA_REPRESENTATIVE_ACCT");
        int position = accountsAdapter.findPosition(currentSubAccount);
        mListView.setItemChecked(position, true);
    }

    public static RepresentativeAccountsFragment newInstance(String representativeAccount) {
        Bundle args = new Bundle();
        args.putString("ru.yandex.metrica.EXTRA_REPRESENTATIVE_ACCT", representativeAccount);

        RepresentativeAccountsFragment fragment = new RepresentativeAccountsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Deprecated
    @Override
    public boolean isInlineErrorMode() {
        // Every set list has at least the empty row, so this is true once any load has succeeded,
        // even with zero accounts, and false before.
        return accountsAdapter.getCount() > 0 ? true : false;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.fragment_title_representative_accounts));
    }

    @Override
    public void onError(ru.yandex.metrica.model.error.Error error) {
        // A retry from the error screen reloads the same way as a refresh.
        loadAccounts();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountsAdapter = new AccountsAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 holds null, so picking the empty option yields a null login and sends no
        // event.
        String selectedSubAccount = accountsAdapter.getItem(position) != null
                ? accountsAdapter.getItem(position).getLogin()
                : null;

        if (selectedSubAccount != null) {
            ReportDispatcher.getInstance().dispatchEvent(
                    UiActions.ProfileActions.selectNonEmptyRepresentativeAccounts());
        }

        // A calling activity means this activity was started for a result, so the pick is passed
        // back instead of navigating.
        if (requireActivity().getCallingActivity() != null) {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment instanceof RepresentativeAccountListener) {
                ((RepresentativeAccountListener) targetFragment).onRepresentativeAccountSelected(selectedSubAccount);
                // Pops only when the target is a listener; otherwise the click has no effect in
                // this branch.
                requireFragmentManager().popBackStack();
            }
        } else {
            NavigationHelper.openCounterListForAccount(requireActivity(), selectedSubAccount);
        }
    }

    @Override
    public void onRefresh() {
        loadAccounts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restore the selection of the current account.
        if (accountsAdapter.isEmpty()) {
            return;
        }
        selectCurrentAccount();
    }

    @Override
    public void setupViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mListView.setAdapter(accountsAdapter);
        mListView.setOnItemClickListener(this);
        // accountsLoaded stays true across view recreation, so returning from the back stack
        // reuses the rows instead of fetching again.
        if (!accountsLoaded) {
            startRefresh();
            loadAccounts();
        }
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_list_view;
    }

    private static class AccountsAdapter extends BaseAdapter {

        /** Null until the accounts are set. */
        @Nullable
        private List<RepresentativeAccount> accounts;

        void setAccounts(List<RepresentativeAccount> list) {
            accounts = new ArrayList<>(list.size() + 1); // Allocate space for "empty" value
            // The null first row is the empty option; for example, 3 accounts give 4 rows, with
            // index 0 null.
            accounts.add(null);
            accounts.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before setAccounts the list is null and no rows show; getItem and findPosition must
            // not be called then.
            return accounts != null ? accounts.size() : 0;
        }

        @Override
        public RepresentativeAccount getItem(int position) {
            return accounts.get(position);
        }

        int findPosition(String login) {
            int index = 0;
            // Null rows are skipped; the first matching login wins, and 0 is returned when none
            // matches.
            for (RepresentativeAccount account : accounts) {
                if (account != null && account.getLogin().equals(login)) {
                    return index;
                }
                index++;
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            // All rows share id 0, so only their positions tell them apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and only its text is reset.
            CheckedTextView v = (CheckedTextView) convertView;
            if (v == null) {
                v = (CheckedTextView) LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_list_option, parent, false);
            }

            // Null account logins represent "empty option"
            if (position == 0) {
                v.setText(R.string.representative_account_empty);
            } else {
                RepresentativeAccount account = getItem(position);
                // Color the first letter of the login red
                SpannableStringBuilder name = new SpannableStringBuilder(account.getLogin());
                name.setSpan(new ForegroundColorSpan(-65536), 0,
                        1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                v.setText(name);
            }
            return v;
        }
    }
}
