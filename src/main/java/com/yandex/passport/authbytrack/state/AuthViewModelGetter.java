/*
 * Lazily supplies the TrackActivityViewModel scoped to the fragment's host activity, so the
 * fragment shares the instance ViewModelProvider keeps for that activity. requireActivity throws
 * if the fragment is detached.
 */
package com.yandex.passport.authbytrack.state;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthViewModelGetter extends Lambda<TrackActivityViewModel> implements Function0<TrackActivityViewModel> {
    public final AuthSdkLoginFragment fragment;

    public AuthViewModelGetter(AuthSdkLoginFragment authSdkLoginFragment) {
        super(0);
        this.fragment = authSdkLoginFragment;
    }

    @Override
    public final TrackActivityViewModel invoke() {
        return new ViewModelProvider(this.fragment.requireActivity()).get(TrackActivityViewModel.class);
    }
}
