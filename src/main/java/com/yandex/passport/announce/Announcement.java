package com.yandex.passport.announce;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A broadcast telling other applications that an application's accounts changed: the action, why,
 * who sent it and when (milliseconds since boot). On receipt, the age of the announcement is
 * known.
 */
public final class Announcement {

    public static final String EXTRA_REASON = "com.yandex.passport.reason";
    public static final String EXTRA_SENDER = "com.yandex.passport.sender";
    public static final String EXTRA_CREATED = "com.yandex.passport.created";

    @NonNull
    public final String action;
    @Nullable
    public final String reason;
    @Nullable
    public final String sender;
    public final long created;
    /**
     * Milliseconds between sending and receiving; 0 for an announcement made here.
     */
    public final long speed;

    private Announcement(@NonNull String action, @Nullable String reason, @Nullable String sender, long created, long speed) {
        this.action = action;
        this.reason = reason;
        this.sender = sender;
        this.created = created;
        this.speed = speed;
    }

    @NonNull
    public static Announcement from(@NonNull String action, @Nullable String reason, @Nullable String sender, long created) {
        return new Announcement(action, reason, sender, created, 0);
    }

    @NonNull
    public static Announcement fromIntent(@NonNull Intent intent, long now) {
        // A missing created extra defaults to now, so speed comes out 0 instead of a bogus age.
        long created = intent.getLongExtra(EXTRA_CREATED, now);
        // String.valueOf turns a missing action into the text "null", keeping the action field
        // non-null.
        return new Announcement(String.valueOf(intent.getAction()), intent.getStringExtra(EXTRA_REASON),
                intent.getStringExtra(EXTRA_SENDER), created, now - created);
    }

    @NonNull
    public Intent toIntent() {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_REASON, reason);
        intent.putExtra(EXTRA_SENDER, sender);
        // speed is not written. The receiver derives it from created and its own now.
        intent.putExtra(EXTRA_CREATED, created);
        return intent;
    }
}
