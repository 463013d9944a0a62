/*
 * Click listener for the forgot-password button that opens the web password-restore page for the
 * fragment's current track.
 */
package com.yandex.passport.password;

import android.view.View;

import com.yandex.passport.flow.AuthTrack;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final PasswordFragment fragment;

    public ForgotPasswordClickListener(PasswordFragment passwordFragment) {
        this.fragment = passwordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PasswordFragment passwordFragment = this.fragment;
        AuthTrack track = PasswordFragment.access$getCurrentTrack$p(passwordFragment);
        // The track is read at click time rather than at construction, so later updates are
        // included, such as the native-to-browser flag stored by a password attempt. A null track
        // fails here with a named error.
        Intrinsics.checkNotNullExpressionValue(track, "currentTrack");
        PasswordFragment.access$openPasswordRestore(passwordFragment, track);
    }
}
