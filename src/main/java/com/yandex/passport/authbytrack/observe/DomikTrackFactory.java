package com.yandex.passport.authbytrack.observe;

import androidx.annotation.NonNull;

import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;

/**
 * Gives the track a sign-in screen goes on with.
 */
public final class DomikTrackFactory {

    private DomikTrackFactory() {
    }

    @NonNull
    public static AuthTrack create(@NonNull BaseAuthFragment<?, AuthTrack> fragment) {
        // Returns the fragment's own track object, so changes to it are seen by the fragment too.
        return fragment.track;
    }
}
