/*
 * View model that loads the stored accounts for a sign-in request and chooses which activity
 * should start. loadAccounts runs an AccountsLoadAction, whose listener calls back through
 * AccountsLoadedReference into onAccountsLoaded. That method resolves the preselected account and
 * posts it with the relevant accounts to accountsLiveData as one LoadedAccounts event.
 * createIntent then takes such an account and list and picks the TV web-view flow, the mail GIMAP
 * screen, the Domik flow or the account selector.
 */
package com.yandex.passport.internal.ui.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.auth.model.AuthByQrProperties;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.a.validation.AccountsLoadAction;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.ui.sheet.BaseViewModel;
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity;
import com.yandex.passport.internal.ui.tv.AuthInWebViewActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccountsRouter extends BaseViewModel {

    public final AccountsProvider accountsRetriever;
    /**
     * Receives one LoadedAccounts per finished load; observers read it through
     * getAccountsLiveData.
     */
    public final EventLiveData<LoadedAccounts> accountsLiveData;

    public final AccountsLoadAction accountsLoadAction;

    /**
     * Pairs the preselected account, which may be null, with the relevant accounts list of one
     * load.
     */
    public static final class LoadedAccounts {

        public final MasterAccount account;

        public final List<MasterAccount> masterAccounts;

        public LoadedAccounts(MasterAccount masterAccount, List<? extends MasterAccount> list) {
            Intrinsics.checkNotNullParameter(list, "masterAccounts");
            this.account = masterAccount;
            this.masterAccounts = (List<MasterAccount>) list;
        }

        public final MasterAccount getAccount() {
            return this.account;
        }

        public final List<MasterAccount> getMasterAccounts() {
            return this.masterAccounts;
        }
    }

    public AccountsRouter(AccountsProvider accountsProvider) {
        Intrinsics.checkNotNullParameter(accountsProvider, "accountsRetriever");
        this.accountsRetriever = accountsProvider;
        this.accountsLiveData = new EventLiveData<>();
        // The reference is bound to this router, so the action's results land in this instance's
        // onAccountsLoaded.
        AccountsLoadedReference accountsLoadedReference = new AccountsLoadedReference(this);
        AccountsLoadAction accountsLoadAction = new AccountsLoadAction(accountsProvider, new AccountsLoadedListener(accountsLoadedReference));
        addInteraction(accountsLoadAction);
        this.accountsLoadAction = accountsLoadAction;
    }

    /**
     * Static entry used by AccountsLoadedReference, since onAccountsLoaded is private.
     */
    public static final void dispatchAccountsLoaded(AccountsRouter accountsRouter, AccountList accountsSnapshot, List list, LoginProperties loginProperties) {
        accountsRouter.onAccountsLoaded(accountsSnapshot, list, loginProperties);
    }

    private final void onAccountsLoaded(AccountList accountsSnapshot, List<? extends MasterAccount> list, LoginProperties loginProperties) {
        // The selected account is looked up in the full snapshot, while the list posted is the
        // relevant subset handed over by the load action.
        this.accountsLiveData.postValue(new LoadedAccounts(findSelectedAccount(accountsSnapshot, loginProperties), list));
    }

    public final EventLiveData<LoadedAccounts> getAccountsLiveData() {
        return this.accountsLiveData;
    }

    public final void loadAccounts(LoginProperties loginProperties) {
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        // Results arrive later through accountsLiveData, not as a return value.
        this.accountsLoadAction.load(loginProperties);
    }

    /**
     * The first matching branch wins. For example, take a request with no selected uid, name or
     * hint, no bind-phone or social-registration uid, no social configuration, both only-required
     * flags false, the back button shown and a non-mailish account. Two accounts in the list then
     * open the account selector, while an empty list falls through to Domik with
     * hasSelectedAccount false.
     */
    public final Intent createIntent(Context context, MasterAccount masterAccount, List<? extends MasterAccount> list, LoginProperties loginProperties, FrozenExperiments frozenExperiments) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "masterAccounts");
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        Intrinsics.checkNotNullParameter(frozenExperiments, "frozenExperiments");
        boolean isAdditionOnlyRequired = loginProperties.isAdditionOnlyRequired();
        boolean isRegistrationOnlyRequired = loginProperties.isRegistrationOnlyRequired();
        // A selected uid counts only when the account was also found, an account name counts on
        // its own, and a login hint counts only when it is non-empty.
        boolean hasSelectedAccount = ((loginProperties.getSelectedUid() != null && masterAccount != null) || loginProperties.getSelectedAccountName() != null || !TextUtils.isEmpty(loginProperties.getLoginHint())) ? true : false;
        // True when the request asks for MAILISH_OTHER or the given account's social provider code
        // is "other"; the null check keeps the second test from touching a missing account.
        boolean isMailishOther = loginProperties.getSocialConfiguration() == PassportSocialConfiguration.MAILISH_OTHER || (masterAccount != null && Intrinsics.areEqual((Object) "other", (Object) masterAccount.getSocialProviderCode()));
        boolean hasBindPhoneUid = loginProperties.getBindPhoneProperties() != null && loginProperties.getBindPhoneProperties().getUid() != null;
        boolean hasSocialRegistrationUid = loginProperties.getSocialRegistrationProperties().getUid() != null;
        boolean hasSocialConfiguration = loginProperties.getSocialConfiguration() != null;
        boolean isBackButtonHidden = loginProperties.getVisualProperties().isBackButtonHidden();
        // Checked first: an addition-only request on a device with the leanback feature skips
        // every later branch, including the mail check.
        if (isAdditionOnlyRequired && context.getPackageManager().hasSystemFeature("android.software.leanback")) {
            // TV devices sign in through the web view flow
            AuthInWebViewActivity.Companion companion = AuthInWebViewActivity.Companion;
            AuthByQrProperties.Builder builder = new AuthByQrProperties.Builder();
            builder.setTheme(loginProperties.getTheme());
            // The web-view flow gets only the theme and the filter's primary environment, with the
            // skip button off; the account list and the selected account are not passed.
            builder.setEnvironment(loginProperties.getFilter().getPrimaryEnvironment());
            builder.setShowSkipButton(false);
            Intent intent = companion.createIntent(context, builder.build());
            return intent;
        } else if (isMailishOther) {
            Intent intent = MailGIMAPActivity.createIntent(context, loginProperties, masterAccount);
            Intrinsics.checkNotNullExpressionValue(intent, "MailGIMAPActivity.create…ctedAccount\n            )");
            return intent;
        } else if (hasSelectedAccount || hasBindPhoneUid || isAdditionOnlyRequired || isRegistrationOnlyRequired || hasSocialConfiguration || hasSocialRegistrationUid || isBackButtonHidden) {
            Intent intent = DomikActivity.createIntent(context, loginProperties, (List) list, masterAccount, hasSelectedAccount, true, frozenExperiments);
            Intrinsics.checkNotNullExpressionValue(intent, "DomikActivity.createInte…Experiments\n            )");
            return intent;
        } else if (!list.isEmpty()) {
            Intent intent = AccountSelectorActivity.createIntent(context, loginProperties, (List) list, frozenExperiments);
            Intrinsics.checkNotNullExpressionValue(intent, "AccountSelectorActivity.…Experiments\n            )");
            return intent;
        } else {
            // Domik with the selection flag forced to false; the account argument is still passed
            // through.
            Intent intent = DomikActivity.createIntent(context, loginProperties, (List) list, masterAccount, false, true, frozenExperiments);
            Intrinsics.checkNotNullExpressionValue(intent, "DomikActivity.createInte…Experiments\n            )");
            return intent;
        }
    }

    // Resolves the preselected account by uid, account name or login hint
    private final MasterAccount findSelectedAccount(AccountList accountsSnapshot, LoginProperties loginProperties) {
        MasterAccount masterAccount;
        // Lookups go in priority order: uid, then account name, then login hint. A lower one is
        // never consulted once a higher one is set.
        if (loginProperties.getSelectedUid() != null) {
            Uid selectedUid = loginProperties.getSelectedUid();
            Intrinsics.checkNotNull(selectedUid);
            return accountsSnapshot.findUserByUid(selectedUid);
        } else if (loginProperties.getSelectedAccountName() != null) {
            String selectedAccountName = loginProperties.getSelectedAccountName();
            Intrinsics.checkNotNull((Object) selectedAccountName);
            return accountsSnapshot.findUserByLogin(selectedAccountName);
        } else {
            if (loginProperties.getLoginHint() != null) {
                String loginHint = loginProperties.getLoginHint();
                Intrinsics.checkNotNull((Object) loginHint);
                masterAccount = accountsSnapshot.findUserByLogin(loginHint);
            } else {
                // With no uid, name or hint set, LoadedAccounts carries a null account.
                masterAccount = null;
            }
            return masterAccount;
        }
    }
}
