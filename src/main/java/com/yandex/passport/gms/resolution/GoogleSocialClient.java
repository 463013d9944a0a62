package com.yandex.passport.gms.resolution;

import androidx.annotation.NonNull;
import com.yandex.passport.analytics.EventReporter;

/**
 * The client used where Google Play services are available.
 */
public class GoogleSocialClient implements SocialAuthClient {

    @NonNull
    public final EventReporter eventReporter;

    public GoogleSocialClient(@NonNull EventReporter eventReporter) {
        this.eventReporter = eventReporter;
    }
}
