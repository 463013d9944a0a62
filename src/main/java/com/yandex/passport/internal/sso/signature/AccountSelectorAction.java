/*
 * Handles the ChooseAccount bridge call by opening the account selector screen. run reads the
 * master accounts from the accounts provider and narrows them with the filter held in the login
 * properties. It then wraps them, with those properties and the frozen experiments, into selector
 * parameters and hands them to the activity launcher. The caller gets a plain success as soon as
 * the launch is requested, so the reply never carries the chosen account.
 */
package com.yandex.passport.internal.sso.signature;

import androidx.activity.result.ActivityResultLauncher;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.ui.webbridge.base.ResultHandlerKt;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

public final class AccountSelectorAction extends BaseJsMethod {
    public final LoginProperties loginProperties;
    public final FrozenExperiments frozenExperiments;
    public final AccountsProvider accountsRetriever;
    public final ActivityResultLauncher<AccountSelectorActivity.SelectorParams> activityLauncher;

    public AccountSelectorAction(LoginProperties loginProperties,
                                 FrozenExperiments frozenExperiments,
                                 AccountsProvider accountsRetriever,
                                 ActivityResultLauncher<AccountSelectorActivity.SelectorParams> activityLauncher,
                                 JSONObject args,
                                 ResultHandler resultHandler) {
        super(args, resultHandler);
        this.loginProperties = loginProperties;
        this.frozenExperiments = frozenExperiments;
        this.accountsRetriever = accountsRetriever;
        this.activityLauncher = activityLauncher;
    }

    @Override
    public Type getType() {
        return Type.ChooseAccount.INSTANCE;
    }

    @Override
    public void run() {
        List<MasterAccount> masterAccounts;
        try {
            // A SecurityException from reading accounts is not passed on to the caller. The
            // selector still opens, with an empty list to filter.
            masterAccounts = this.accountsRetriever.getAccounts().getMasterAccounts();
        } catch (SecurityException ex) {
            masterAccounts = CollectionsKt.emptyList();
        }

        AccountSelectorActivity.SelectorParams
                selectorParams = new AccountSelectorActivity.SelectorParams(this.loginProperties, this.loginProperties.getFilter().filter(masterAccounts), this.frozenExperiments);
        this.activityLauncher.launch(selectorParams);
        // Sent right after the launch is requested, before the user picks anything.
        ResultHandlerKt.ok(this.getResultHandler());
    }
}
