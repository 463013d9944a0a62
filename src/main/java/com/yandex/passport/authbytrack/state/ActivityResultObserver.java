/*
 * Turns each ActivityRequest event from the view model into startActivityForResult on the
 * fragment. It builds the intent with the fragment's context and passes the request's own code,
 * 400 or 401. requireContext throws if the fragment is not attached when the event arrives.
 */
package com.yandex.passport.authbytrack.state;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.sheet.ActivityRequest;
import com.yandex.passport.authbytrack.observe.EventObserver;

public final class ActivityResultObserver<T> implements EventObserver<ActivityRequest> {
    public final AuthSdkLoginFragment fragment;

    @Override
    public final void onChanged(ActivityRequest activityRequest) {
        Fragment fragment = this.fragment;
        fragment.startActivityForResult(activityRequest.createIntent(fragment.requireContext()), activityRequest.getRequestCode());
    }

    public ActivityResultObserver(AuthSdkLoginFragment authSdkLoginFragment) {
        this.fragment = authSdkLoginFragment;
    }
}
