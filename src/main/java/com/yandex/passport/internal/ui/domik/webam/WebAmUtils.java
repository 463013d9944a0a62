/*
 * Decides whether the web login screen may be used for given login properties. isWebAmAvailable
 * first requires isWebAmSupported, then an experiment flag or an override. isWebAmSupported checks
 * a fixed version, the platform level and the device, then fallbacks that the web properties can
 * each override, then login settings. The SmartLockListener lets it refuse when the previous
 * process ended mid-session.
 */
package com.yandex.passport.internal.ui.domik.webam;

import android.os.Build;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportWebAmProperties;
import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.VisualProperties;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.internal.util.DeviceUtils;

import java.util.List;

import kotlin.Triple;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class WebAmUtils {
    public final ExperimentsSchema experimentsSchema;
    public final AppContextHelper contextUtils;
    public final SmartLockListener refCounter;

    public WebAmUtils(ExperimentsSchema experimentsSchema, AppContextHelper contextUtils, SmartLockListener refCounter) {
        this.experimentsSchema = experimentsSchema;
        this.contextUtils = contextUtils;
        this.refCounter = refCounter;
    }

    public final boolean isWebAmAvailable(LoginProperties loginProperties) {
        if (!this.isWebAmSupported(loginProperties)) {
            return false;
        }
        PassportWebAmProperties webAmProperties = loginProperties.getWebAmProperties();
        // Even when support checks pass, the web screen is used only if the properties ask to
        // ignore the experiment or the experiment is on. Without web properties, only the
        // experiment decides.
        return (webAmProperties != null && webAmProperties.ignoreExperimentSettingsFallback())
                || this.experimentsSchema.isWebAmOn();
    }

    public final boolean isWebAmSupported(LoginProperties loginProperties) {
        Triple<Integer, Integer, Integer> version = this.getWebViewVersion();
        // Requires a version of at least 7.21. With the parsed triple (7, 23, 0), the first part
        // equals 7 and the second part, 23, is at least 21, so this check passes.
        if (version.getFirst() >= 7
                && (version.getFirst() != 7 || version.getSecond() >= 21)) {
            // Android versions below API level 23 are refused.
            if (Build.VERSION.SDK_INT < 23) {
                return false;
            }

            if (DeviceUtils.isUnsupportedDevice()) {
                return false;
            }

            PassportWebAmProperties webAmProperties = loginProperties.getWebAmProperties();
            // When the web properties do not ask to ignore this fallback, a true flag left by the
            // previous process disables the web screen.
            if (!(webAmProperties != null && webAmProperties.ignoreWebViewCrashFallback())) {
                SmartLockListener refCounter = this.refCounter;
                if (refCounter != null && refCounter.wasPreviouslyEnabled()) {
                    return false;
                }
            }

            // The language check runs only when the web properties do not override it.
            if (!(webAmProperties != null && webAmProperties.ignoreUnsupportedLanguageFallback())
                    && !this.contextUtils.isLanguageSupported(this.experimentsSchema)) {
                return false;
            }

            if (!(webAmProperties != null && webAmProperties.ignoreWebViewCrashFallback())
                    && loginProperties.isWebAmForbidden()) {
                return false;
            }

            if (loginProperties.isNativeOnly()) {
                return false;
            }

            // Any resolved theme other than LIGHT refuses the web screen unless the web properties
            // ignore the dark theme fallback.
            if (!(webAmProperties != null && webAmProperties.ignoreDarkThemeFallback())
                    && this.contextUtils.resolveTheme(loginProperties.getTheme()) != PassportTheme.LIGHT) {
                return false;
            }

            // Any social configuration sends the flow to the native screens.
            if (loginProperties.getSocialConfiguration() != null) {
                return false;
            }

            VisualProperties visualProperties = loginProperties.getVisualProperties();
            // When the skip button is shown or the choose-another-account button is hidden, the
            // method falls through to false.
            if (!visualProperties.isSkipButtonShown()
                    && !visualProperties.isChoosingAnotherAccountOnReloginButtonHidden()) {
                AccountFilter filter = loginProperties.getFilter();
                if (filter.getRestriction() != null) {
                    return false;
                }

                // Only filters that exclude every phone-based account type reach true; all other
                // paths in this method end in false.
                if (!filter.getOnlyPhonish() && !filter.getIncludePhonish() && !filter.getIncludeMusicPhonish()) {
                    return true;
                }
            }
        }

        return false;
    }

    private final Triple<Integer, Integer, Integer> getWebViewVersion() {
        // Splits on "." into at most three parts and parses each with StringToIntFunction. The
        // fixed string gives exactly three ints, so get(2) is in range.
        List<Integer> ints = SequencesKt.toList(SequencesKt.map(StringsKt.splitToSequence("7.23.0", new String[]{"."}, false, 3), StringToIntFunction.INSTANCE));
        return new Triple<>(ints.get(0), ints.get(1), ints.get(2));
    }
}
