/*
 * Prepares a RegTrack for social registration, in a fixed sequence. It gets a language, falling
 * back to the UI language. It starts registration on the server and checks the returned state.
 * When both login and phone came back, it fetches login suggestions. It then gets a country
 * suggestion, falling back to the default locale's country. Failures of startRegistration or the
 * login suggestions stop the run with onStartError; the language and country failures only fall
 * back. A full run ends with onStartSuccess and clears loading.
 */
package com.yandex.passport.a.validation;

import android.text.TextUtils;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.parcelable.RegistrationTrack;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

public final class SocialRegistrationTask implements Runnable {

    public final SocialRegistrationStarter starter;
    public final RegTrack track;

    @Override
    public final void run() {
        RegTrack restoredTrack = track;
        Environment environment = restoredTrack.getEnvironment();
        ApiBackend apiBackend = starter.clientChooser.requireBackendConfig(environment);
        Intrinsics.checkNotNullExpressionValue(apiBackend, "clientChooser.getBackendClient(environment)");

        // Fetch the suggested language, falling back to the UI language
        String language = null;
        try {
            // No track id exists yet at this point, so null is passed.
            language = apiBackend.fetchSuggestedLanguage(null);
        } catch (Exception e) {
            Logger.error("Failed to receive suggested language", e);
            language = starter.contextUtils.getUiLanguage();
        }

        // The chosen language is stored on the track and also sent to startRegistration and
        // getSuggestedLogins.
        final RegTrack withLanguage = restoredTrack.withLanguage(language);
        RegistrationTrack initialRegistration;
        try {
            initialRegistration = apiBackend.startRegistration(withLanguage.getTrack(), language);
        } catch (Exception e) {
            starter.isLoading.postValue(false);
            starter.onStartError.invoke(e);
            return;
        }
        // An empty state means registration is not needed. Loading is not cleared on this path.
        if (Intrinsics.areEqual(initialRegistration.getState(), "")) {
            Function1<RegTrack, Unit> function1 = starter.onRegNotRequired;
            function1.invoke(withLanguage);
            return;
        }
        // Any non-empty state outside the complete states stops here with a MessageException
        // "unknown_state_complete_reg".
        if (!RegistrationTrack.Companion.getCompleteStates().contains(initialRegistration.getState())) {
            starter.isLoading.postValue(false);
            starter.onStartError.invoke(new MessageException("unknown_state_complete_reg"));
            return;
        }
        // The server's track id and state replace the ones on the track, and all later calls use
        // this id.
        RegTrack withState = withLanguage.withTrackId(initialRegistration.getTrackId()).withState(initialRegistration.getState());
        // Suggestions are fetched only when both names are non-empty. A failure aborts
        // the same way as startRegistration does.
        if (!TextUtils.isEmpty(initialRegistration.getLogin()) && !TextUtils.isEmpty(initialRegistration.getPhone())) {
            try {
                List<String> suggestedLogins = apiBackend.getSuggestedLogins(initialRegistration.getTrackId(), null, language, initialRegistration.getLogin(), initialRegistration.getPhone());
                // The returned login and phone are stored as the two parts of withName, and the
                // suggestion list is attached.
                withState = withState.withName(initialRegistration.getLogin(), initialRegistration.getPhone()).withLoginSuggestions(suggestedLogins);
            } catch (Exception e) {
                starter.isLoading.postValue(false);
                starter.onStartError.invoke(e);
                return;
            }
        }

        String country = null;
        try {
            country = apiBackend.getTrackSuggestion(withState.getTrackId());
            withState = withState.withCountry(country);
        } catch (Exception e) {
            // A country failure is only logged as a warning, and the run continues with the device
            // locale's country.
            Logger.warn("Error loading country suggestion", (Throwable) e);
            Locale prompt = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(prompt, "Locale.getDefault()");
            String hint = prompt.getCountry();
            Intrinsics.checkNotNullExpressionValue(hint, "Locale.getDefault().country");
            withState = withState.withCountry(hint);
        }

        // The success callback runs before loading is cleared.
        starter.onStartSuccess.invoke(withState);
        starter.isLoading.postValue(false);
    }

    public SocialRegistrationTask(SocialRegistrationStarter starter, RegTrack regTrack) {
        this.starter = starter;
        this.track = regTrack;
    }
}
