/*
 * Handles the SocialAuth web-bridge request. A short provider code from the arguments is looked up
 * in a fixed table, and the matching PassportSocialConfiguration is turned into a
 * SocialConfiguration. On success the reporter records the start, the router opens the social
 * login flow and the handler gets ok. A missing or unknown code is answered with
 * UnsupportedProvider, and nothing is reported or shown.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.analytics.AuthErrorStage;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.network.JsonKt;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.ui.webbridge.base.ResultHandlerKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

public final class SocialLoginAction extends BaseJsMethod {

    public final BaseJsMethod.Type actionType;
    public final DomikRouter router;
    public final DomikStatefulReporter statefulReporter;

    /**
     * Keyed by the provider codes the page may send.
     */
    public static final Map<String, PassportSocialConfiguration> socialConfigurations;

    public SocialLoginAction(JSONObject args, BaseJsMethod.ResultHandler resultHandler, DomikStatefulReporter statefulReporter, DomikRouter router) {
        super(args, resultHandler);
        this.statefulReporter = statefulReporter;
        this.router = router;
        this.actionType = BaseJsMethod.Type.SocialAuth.INSTANCE;
    }

    @Override
    public BaseJsMethod.Type getType() {
        return this.actionType;
    }

    @Override
    public void run() {
        String provider = JsonKt.getStringOrNull(this.getArgs(), "provider");
        PassportSocialConfiguration passportSocialConfig;
        SocialConfiguration socialConfiguration;
        // The lookup is exact and case-sensitive, so a code in other casing, or one outside the
        // six keys, leaves socialConfiguration null.
        if (provider != null && (passportSocialConfig = (PassportSocialConfiguration) socialConfigurations.get(provider)) != null) {
            socialConfiguration = SocialConfiguration.create(passportSocialConfig);
        } else {
            socialConfiguration = null;
        }

        if (socialConfiguration != null) {
            // Reporting comes before navigation: the start is logged and the social stage is
            // marked successful before showSocial runs, and ok is sent only after showSocial
            // returns.
            this.statefulReporter.onSocialAuthStart(socialConfiguration);
            this.statefulReporter.onScreenSuccess(AuthErrorStage.social);
            this.router.showSocial(true, socialConfiguration, true, null);
            ResultHandlerKt.ok(this.getResultHandler());
        } else {
            this.getResultHandler().onError(BaseJsMethod.ErrorCode.UnsupportedProvider.INSTANCE);
        }

    }

    static {
        new SocialLoginAction.Companion((DefaultConstructorMarker) null);
        // Built once when the class loads and read-only; it holds six code-to-configuration pairs
        // and is shared by every instance.
        socialConfigurations = MapsKt.mapOf(new Pair[]{TuplesKt.to("mr", PassportSocialConfiguration.SOCIAL_MAILRU), TuplesKt.to("ok", PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI), TuplesKt.to("vk", PassportSocialConfiguration.SOCIAL_VKONTAKTE), TuplesKt.to("gg", PassportSocialConfiguration.SOCIAL_GOOGLE), TuplesKt.to("tw", PassportSocialConfiguration.SOCIAL_TWITTER), TuplesKt.to("fb", PassportSocialConfiguration.SOCIAL_FACEBOOK)});
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
