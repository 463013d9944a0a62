package com.yandex.passport.support.misc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.yandex.passport.R;
import com.yandex.passport.account.Logger;

public final class ActivityStarter {
    /**
     * Starts the intent in a new, cleared task; shows an error toast if no activity handles it.
     */
    public static final void startActivitySafely(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        // The value equals FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK. Flags are added to
        // the caller's intent, which is changed in place.
        intent.addFlags(268468224);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("Failed to start activity", e);
            Toast.makeText(activity, R.string.passport_error_unknown, Toast.LENGTH_LONG).show();
        }
    }
}
