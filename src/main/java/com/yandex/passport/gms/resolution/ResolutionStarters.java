/*
 * Builds ResolutionStarter callbacks that take a status and a request code, then launch the
 * status's resolution intent sender for a result. The result comes back to the FragmentActivity or
 * Fragment that was captured when the starter was made.
 */
package com.yandex.passport.gms.resolution;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class ResolutionStarters {

    public static GoogleSocialClient.ResolutionStarter createResolutionStarter(FragmentActivity activity) {
        return (status, requestCode) -> {
            if (status.hasResolution()) {
                // A status without a resolution starts nothing, so no result arrives for that
                // request code. The null fill-in intent and the zero flags launch the intent
                // sender unchanged.
                activity.startIntentSenderForResult(status.getResolution().getIntentSender(),
                        requestCode, null, 0, 0, 0, null);
            }
        };
    }

    public static GoogleSocialClient.ResolutionStarter createResolutionStarter(Fragment fragment) {
        return (status, requestCode) -> {
            if (status.hasResolution()) {
                // Starting from the Fragment sends the result to that fragment's own result
                // callback rather than only to its host activity.
                fragment.startIntentSenderForResult(status.getResolution().getIntentSender(),
                        requestCode, null, 0, 0, 0, null);
            }
        };
    }

}
