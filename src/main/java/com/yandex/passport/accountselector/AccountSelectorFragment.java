/*
 * Fragment that lists the stored master accounts and lets the user pick one, remove one after a
 * confirmation dialog, or go on to add another account. Companion.newInstance writes the accounts
 * into the fragment's arguments, and onCreateView reads them back from there. AccountsAdapter
 * receives two function objects that call back into the private handlers through the static bridge
 * methods. onViewCreated attaches the adapter and subscribes observer objects to the view model's
 * live data, and onStart asks the view model to load accounts. Each user action is reported to the
 * stateful reporter before the view model or router acts on it.
 */
package com.yandex.passport.accountselector;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.network.requests.BitmapLoader;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.ui.sheet.BaseViewModel;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.support.misc.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSelectorFragment extends BaseAuthFragment<AccountSelectorViewModel, AuthTrack> {
    /**
     * Set once in the static initializer to the class's canonical name.
     */
    public static final String TAG;
    public static final Companion Companion = new Companion(null);
    /**
     * Built in the constructor and attached to the RecyclerView in onViewCreated; its callbacks
     * route clicks to onAccountSelected and showRemoveAccountDialog.
     */
    public final AccountsAdapter adapter;
    public RecyclerView recyclerView;
    public View buttonAddAccountMultipleMode;
    /**
     * Emptied in onDestroyView; the code here never adds entries to it.
     */
    public HashMap viewCache;
    /**
     * Null until onCreateView reads the arguments; setMasterAccounts can replace it, and
     * refreshAccounts sorts it in place.
     */
    public List<? extends MasterAccount> masterAccounts;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {

        }

        /**
         * Creates the fragment through the base factory with a new AuthTrack for the given
         * properties, then adds the accounts to the arguments the base call created, so
         * onCreateView can restore them after the fragment is recreated.
         */
        public final AccountSelectorFragment newInstance(LoginProperties loginProperties, List<? extends MasterAccount> masterAccounts) {
            Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
            Intrinsics.checkNotNullParameter(masterAccounts, "masterAccounts");
            BaseAuthFragment baseFragment = AccountSelectorFragment.callBaseNewInstance(AuthTrack.Companion.create(loginProperties), AccountSelectorFragmentFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(baseFragment, "baseNewInstance<AccountS\u2026countSelectorFragment() }");
            AccountSelectorFragment fragment = (AccountSelectorFragment) baseFragment;
            Bundle arguments = fragment.getArguments();
            // The arguments bundle must already exist here; if it is null, the failure happens at
            // this check and not inside putAll.
            Intrinsics.checkNotNull(arguments);
            arguments.putAll(MasterAccount.MasterAccountBundles.toBundle(masterAccounts));
            return fragment;
        }
    }

    public void clearViewCache() {
        HashMap hashMaps = this.viewCache;
        if (hashMaps != null) {
            hashMaps.clear();
        }
    }

    public AccountSelectorFragment() {
        // Dependencies come from the process-wide component during construction, so the adapter
        // exists before any view is created.
        PassportProcessGlobalComponent mainComponent = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(mainComponent, "DaggerWrapper.getPassportProcessGlobalComponent()");
        BitmapLoader imageLoadingClient = mainComponent.getBitmapLoader();
        Intrinsics.checkNotNullExpressionValue(imageLoadingClient, "DaggerWrapper.getPasspor\u2026nent().imageLoadingClient");
        // Both callbacks hold this fragment as their receiver, so adapter events reach the private
        // handlers through callOnAccountSelected and callShowRemoveAccountDialog.
        AccountSelectedFunction onAccountSelected = new AccountSelectedFunction(this);
        RemoveAccountFunction onRemoveAccount = new RemoveAccountFunction(this);
        this.adapter = new AccountsAdapter(imageLoadingClient, onAccountSelected, onRemoveAccount);
    }

    /**
     * This and the following static accessors let the listener, observer and function classes of
     * this package read and change this fragment's state and call its private methods.
     */
    public static final List getMasterAccounts(AccountSelectorFragment fragment) {
        return fragment.masterAccounts;
    }

    public static final BaseAuthFragment callBaseNewInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.baseNewInstance(track, callable);
    }

    public static final void callOpenAddAccount(AccountSelectorFragment fragment) {
        fragment.openAddAccount();
    }

    public static final void callRefreshAccounts(AccountSelectorFragment fragment) {
        fragment.refreshAccounts();
    }

    public static final void callOnAccountSelected(AccountSelectorFragment fragment, MasterAccount masterAccount) {
        fragment.onAccountSelected(masterAccount);
    }

    public static final AccountSelectorViewModel getViewModel(AccountSelectorFragment fragment) {
        return fragment.viewModel;
    }

    public static final void setMasterAccounts(AccountSelectorFragment fragment, List masterAccounts) {
        fragment.masterAccounts = masterAccounts;
    }

    public static final void callShowRemoveAccountDialog(AccountSelectorFragment fragment, MasterAccount masterAccount) {
        fragment.showRemoveAccountDialog(masterAccount);
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.CAROUSEL;
    }

    @Override
    public void reportScreenShown() {
        final DomikStatefulReporter statefulReporter = this.statefulReporter;
        DomikStatefulReporter.Screen screen = DomikStatefulReporter.Screen.CAROUSEL;
        // Needs masterAccounts to be set already, which onCreateView does; with three accounts the
        // event carries count "3".
        String count = String.valueOf(masterAccounts.size());
        Map map = Collections.singletonMap("count", count);
        Intrinsics.checkNotNullExpressionValue(map, "Collections.singletonMap\u2026Accounts.size.toString())");
        statefulReporter.openScreen(screen, map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Arguments are required, and Preconditions fails at once if the fragment has none.
        Bundle unbundled = getArguments();
        Preconditions.checkNotNull(unbundled);
        Intrinsics.checkNotNullExpressionValue(unbundled, "checkNotNull(arguments)");
        this.masterAccounts = MasterAccount.MasterAccountBundles.fromBundle(unbundled);
        // The layout id comes from the design provider, so this code serves whichever layout the
        // provider names; the root is inflated without attaching because the fragment manager
        // attaches it.
        View root = LayoutInflater.from(getContext()).inflate(obtainViewModel().getDomikDesignProvider().getAccountSelectorLayoutId(), container, false);
        View view = root.findViewById(R.id.recycler);
        Intrinsics.checkNotNullExpressionValue(view, "view.findViewById(R.id.recycler)");
        this.recyclerView = (RecyclerView) view;
        View mButtonAddAccountMultipleMode = root.findViewById(R.id.button_other_account_multiple_mode);
        Intrinsics.checkNotNullExpressionValue(mButtonAddAccountMultipleMode, "view.findViewById(R.id.b\u2026er_account_multiple_mode)");
        this.buttonAddAccountMultipleMode = mButtonAddAccountMultipleMode;
        mButtonAddAccountMultipleMode.setOnClickListener(new AddAccountClickListener(this));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; whatever the view model then publishes reaches the observers
        // registered in onViewCreated.
        viewModel.loadAccounts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The observers registered next use the view lifecycle owner, so they stop with the view
        // and a recreated view does not collect duplicate subscriptions.
        recyclerView.setAdapter(this.adapter);
        ((AccountSelectorViewModel) viewModel).getAccountsLiveData().observe(getViewLifecycleOwner(), new AccountsListObserver<>(this));
        ((AccountSelectorViewModel) this.viewModel).loginResultLiveData.observe(getViewLifecycleOwner(), new LoginResultObserver<>(this));
        ((AccountSelectorViewModel) this.viewModel).credentialsNotFoundLiveData.observe(getViewLifecycleOwner(), new ReloginAccountObserver<>(this));
    }

    @Override
    public void onStateUpdated(AuthError errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        BaseViewModel baseViewModel = viewModel;
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "viewModel");
        // Maps the error code to a string resource through the view model's error table, shows it
        // as a long toast, and then reports the error.
        showToast(AccountSelectorViewModel.getErrors((AccountSelectorViewModel) baseViewModel).getMessageId(errorCode.getCode()));
        statefulReporter.onEventError(errorCode);
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // Returns true for every code, so this screen declines no error.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and empties the view cache.
        clearViewCache();
    }

    private void refreshAccounts() {
        // With no accounts there is nothing to choose, so the router opens identifier or
        // registration; the flags here are false, true, while openAddAccount passes true, true.
        if (masterAccounts.isEmpty()) {
            obtainViewModel().getDomikRouter().showIdentifierOrRegistration(false, true);
        } else {
            // Sorts the shared list in place, so getMasterAccounts callers also see the sorted
            // order; the list must be mutable, or Collections.sort throws
            // UnsupportedOperationException.
            Collections.sort(masterAccounts, new MasterAccountComparator());
            adapter.setItems(masterAccounts);
        }
    }

    @Override
    public AccountSelectorViewModel createViewModel(PassportProcessGlobalComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // Sets the reporter field as a side effect of creating the view model; the reporting
        // methods below rely on it being set.
        statefulReporter = component.getDomikStatefulReporter();
        return obtainViewModel().getAccountSelectorViewModel();
    }

    private void onAccountSelected(MasterAccount masterAccount) {
        // Reports first, then hands the account to the view model's selectAccount; outcomes come
        // back through the live data subscribed in onViewCreated.
        statefulReporter.onAccountSelected(masterAccount);
        viewModel.selectAccount(masterAccount);
    }

    private void openAddAccount() {
        statefulReporter.onAddAccount();
        obtainViewModel().getDomikRouter().showIdentifierOrRegistration(true, true);
    }

    private void showRemoveAccountDialog(MasterAccount account) {
        statefulReporter.onRemoveAccount();
        // A custom message from the visual properties takes priority over the built-in string and
        // is used as a format pattern with the display name as its one argument, so "Remove %s?"
        // with name user1 gives "Remove user1?".
        String deleteAccountMessage = currentTrack.getLoginProperties().getVisualProperties().getDeleteAccountMessage();
        String message = deleteAccountMessage == null ? getString(R.string.passport_delete_account_dialog_text, account.getPrimaryDisplayName()) : String.format(deleteAccountMessage, account.getPrimaryDisplayName());
        Intrinsics.checkNotNullExpressionValue(message, "if (deleteAccountMessage\u2026aryDisplayName)\n        }");
        // Only the positive button acts, through RemoveAccountClickListener with the chosen
        // account; the negative button has no listener and only closes the dialog.
        Dialog dialog = new AlertDialog.Builder(this.requireContext()).setTitle(R.string.passport_delete_account_dialog_title).setMessage(message).setPositiveButton(R.string.passport_delete_account_dialog_delete_button, new RemoveAccountClickListener(this, account)).setNegativeButton(R.string.passport_delete_account_dialog_cancel_button, null).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(requ\u2026ll)\n            .create()");
        dialog.show();
        registerDialog(dialog);
    }

    private void showToast(int messageId) {
        Toast.makeText(this.getContext(), messageId, Toast.LENGTH_LONG).show();
    }

    static {
        // getCanonicalName returns null only for anonymous, local or similar classes; this named
        // class always has one, so the check passes.
        String canonicalName = AccountSelectorFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }
}
