/*
 * Launches each activity request the view model emits: it builds the intent from the fragment's
 * context and starts it for a result under the request's code, so the answer is delivered to the
 * fragment's onActivityResult.
 */
package com.yandex.passport.internal.ui.mailpassword;

import androidx.fragment.app.Fragment;

import com.yandex.passport.authbytrack.observe.EventObserver;
import com.yandex.passport.ui.sheet.ActivityRequest;

public final class SocialInfoObserver<T> implements EventObserver<ActivityRequest> {
    public final SocialBindingFragment fragment;

    public SocialInfoObserver(SocialBindingFragment socialBindingFragment) {
        this.fragment = socialBindingFragment;
    }

    @Override
    public final void onChanged(ActivityRequest info) {
        Fragment socialBindingFragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // event arrives.
        socialBindingFragment.startActivityForResult(info.createIntent(socialBindingFragment.requireContext()), info.getRequestCode());
    }
}
