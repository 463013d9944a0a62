/*
 * Drives a web view through a challenge page. The constructor builds the challenge URI once from
 * the environment's URL builder. getUrl wraps that URI in an auth URL that carries the track id
 * from the bundle. handleUrl watches each loaded URI and hands off to RedirectHelper.redirect once
 * one matches the challenge URI.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.account.Environment;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class AmChallengeWebCase extends WebCase {
    @NonNull
    public final Environment environment;
    @NonNull
    public final EnvironmentUrlProviders clientChooser;
    @NonNull
    public final Bundle bundle;
    @NonNull
    public final Uri amChallengeUri;

    public AmChallengeWebCase(@NonNull Environment environment,
                              @NonNull EnvironmentUrlProviders clientChooser,
                              @NonNull Bundle data) {
        this.environment = environment;
        this.clientChooser = clientChooser;
        bundle = data;
        amChallengeUri = Uri.parse(clientChooser.requireUrlBuilder(environment).buildProfileUrl("am_challenge"));
    }

    @Override
    public void handleUrl(@NonNull WebViewActivity activity, @NonNull Uri currentUri) {
        if (RedirectHelper.matches(currentUri, amChallengeUri)) {
            RedirectHelper.redirect(activity, environment, currentUri);
        }
    }

    @Override
    @NonNull
    public String getUrl() {
        // A missing track id becomes an empty string, so the auth URL is still built instead of
        // failing on null. The cast throws ClassCastException if the key holds a value that is not
        // a String.
        String trackId = (String) bundle.get("key-track-id");
        if (trackId == null) {
            trackId = "";
        }
        return clientChooser.requireUrlBuilder(environment)
                .buildAuthUrlWithTrack(trackId, amChallengeUri.toString());
    }

    @Override
    public String getTitle(@NonNull Resources resources) {
        return resources.getString(R.string.passport_required_web_error_webview_title);
    }
}
