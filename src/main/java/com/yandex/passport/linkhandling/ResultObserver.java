/*
 * Turns the view model's result event into navigation. For each event, it builds frozen
 * experiments for the activity and creates a DomikActivity auth intent. The intent carries the
 * login properties, card URI, relevant accounts and current account. It then starts that screen
 * and finishes the link-handling activity, so each event ends the current screen.
 */
package com.yandex.passport.linkhandling;

import android.content.Intent;
import android.net.Uri;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.authbytrack.observe.EventObserver;
import com.yandex.passport.internal.links.LinksHandlingActivity;
import com.yandex.passport.internal.ui.domik.DomikActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver<T> implements EventObserver<LinkHandlingResult> {
    public final LinksHandlingActivity activity;
    public final LoginProperties loginProperties;
    public final PassportProcessGlobalComponent component;

    @Override
    public final void onChanged(LinkHandlingResult value) {
        // The event must be non-null. The message names the Kotlin destructuring parameter that
        // the three getters below unpack.
        Intrinsics.checkNotNullParameter(value, "<name for destructuring parameter 0>");
        Uri uri = value.getCardUri();
        MasterAccount currentAccount = value.getCurrentAccount();
        List<MasterAccount> relevantAccounts = value.getRelevantAccounts();
        FrozenExperiments.Companion companion = FrozenExperiments.companion;
        ExperimentsSchema experimentsSchema = this.component.getExperimentsSchema();
        Intrinsics.checkNotNullExpressionValue(experimentsSchema, "component.experimentsSchema");
        AppContextHelper contextUtils = this.component.getAppContextHelper();
        Intrinsics.checkNotNullExpressionValue(contextUtils, "component.contextUtils");
        // Experiments are built for each event from the component's schema and context helper, the
        // activity, and the theme taken from the login properties.
        FrozenExperiments frozenExperiments = companion.createFrozenExperiments(experimentsSchema, contextUtils, this.activity, this.loginProperties.getTheme());
        Intent intent = DomikActivity.createAuthIntent(
                this.activity, this.loginProperties, uri, relevantAccounts, currentAccount, frozenExperiments);
        // createAuthIntent must not return null. The message quotes the Kotlin call expression.
        Intrinsics.checkNotNullExpressionValue(intent, "DomikActivity.createAuth\u2026riments\n                )");
        // The auth screen is started before this activity finishes, so the flow moves on without
        // coming back here.
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    public ResultObserver(LinksHandlingActivity activity, PassportProcessGlobalComponent component, LoginProperties loginProperties) {
        this.activity = activity;
        this.component = component;
        this.loginProperties = loginProperties;
    }
}
