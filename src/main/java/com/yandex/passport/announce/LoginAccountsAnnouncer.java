package com.yandex.passport.announce;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Clock;
import com.yandex.passport.account.PassportPermissions;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.EventReporter;

/**
 * This class encapsulates logic needed to send global(!) announcements about
 * modifications of logged accounts.
 */
public final class LoginAccountsAnnouncer {
    public final Context context;

    public final Clock clock;

    public final EventReporter eventReporter;

    public LoginAccountsAnnouncer(@NonNull final Context applicationContext, final Clock clock, final EventReporter eventReporter) {
        this.context = applicationContext;
        this.clock = clock;
        this.eventReporter = eventReporter;
    }

    /**
     * Announces that login accounts changed.
     */
    public void announceLoginAccountsChanged(@NonNull final AnalyticsEvents.EventBase reason) {

        // The reason is the event name. The package name and the time elapsed since boot are added
        // in createAnnouncement.
        final Announcement announcement = createAnnouncement("com.yandex.accounts.LOGIN_ACCOUNTS_CHANGED", reason.getEvent());

        sendAnnouncementBroadcast(announcement);
        // Reporting runs after the broadcast, so an exception while sending skips the report.
        eventReporter.reportAnnouncement(announcement);
    }

    /**
     * Creates {@link Announcement} with given action and reason.
     *
     * @param action action string
     * @param reason why announcement is created
     * @return announcement instance
     */
    private Announcement createAnnouncement(@NonNull final String action, @Nullable final String reason) {

        return Announcement.from(
                action,
                reason,
                context.getPackageName(),
                clock.getElapsedSinceBoot()
        );
    }

    /**
     * Sends {@link Announcement} in the context of given application.
     *
     * @param announcement announcement to send
     */
    private void sendAnnouncementBroadcast(@NonNull final Announcement announcement) {

        // Any flags that toIntent sets are replaced by setFlags below, not merged with it.
        final Intent i = announcement.toIntent();

        // deliver to stopped applications too
        i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Only receivers holding RECEIVE_ANNOUNCEMENTS get this broadcast. It is not limited to
        // this package, so other apps holding the permission receive it.
        context.sendBroadcast(i, PassportPermissions.RECEIVE_ANNOUNCEMENTS);
    }

    /**
     * Creates an instance of {@link Announcement} received from intent.
     *
     * @param intent intent containing announcement
     * @return announcement instance
     */
    public Announcement fromIntent(@NonNull final Intent intent) {

        // Uses the same since-boot clock as createAnnouncement, so both timestamps share one
        // scale. They are not comparable across reboots.
        return Announcement.fromIntent(intent, clock.getElapsedSinceBoot());
    }
}
