/*
 * Holds one MagicLinkSender whose success and error callbacks point back into this model through
 * OnLiteSuccessRef and OnLiteErrorRef. On success it records the magicLinkSent stage and routes
 * the LiteTrack through authRouter. On error it maps the throwable with errorMapper and posts the
 * code to errorCodeEvent for the fragment to show.
 */
package com.yandex.passport.ui.domik.lite;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.a.validation.MagicLinkSender;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.MagicLinkSentStage;
import com.yandex.passport.flow.AuthScreenRouter;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;

public final class LiteViewModel extends BaseDomikViewModel {
    @NonNull
    public final AuthScreenRouter authRouter;

    @NonNull
    public final DomikStatefulReporter statefulReporter;

    @NonNull
    public final MagicLinkSender loginProcessor;

    public LiteViewModel(@NonNull EnvironmentUrlProviders clientChooser,
                         @NonNull AppContextHelper contextUtils,
                         @NonNull ClientStorage analyticsHelper,
                         @NonNull AccountsProperties properties,
                         @NonNull AuthScreenRouter authRouter,
                         @NonNull DomikStatefulReporter statefulReporter) {
        super();

        this.authRouter = authRouter;
        this.statefulReporter = statefulReporter;
        // This helper is passed through addCanceller rather than addInteraction.
        this.loginProcessor = addCanceller(new MagicLinkSender(clientChooser,
                contextUtils,
                analyticsHelper,
                properties,
                new OnLiteSuccessRef(this),
                new OnLiteErrorRef(this)
        ));
    }

    @NonNull
    public final MagicLinkSender getLoginProcessor() {
        return loginProcessor;
    }

    /**
     * Records magicLinkSent before routing, so the stage is reported even if navigation fails.
     */
    void onSuccess(@NonNull LiteTrack liteTrack, boolean result) {
        statefulReporter.onScreenSuccess(MagicLinkSentStage.magicLinkSent);
        AuthScreenRouter.showTrack$default(authRouter, liteTrack, false, 2, null);
    }

    void onError(@NonNull LiteTrack liteTrack, @NonNull Throwable e) {
        // Only posts the mapped error code; no stage is reported and progress is left as it is.
        getErrorCodeEvent().postValue(errorMapper.exceptionToErrorCode(e));
    }
}
