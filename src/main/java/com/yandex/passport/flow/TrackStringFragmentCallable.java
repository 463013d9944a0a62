/*
 * Lazily builds the captcha screen from an auth track and a string value, both captured at
 * construction and passed unchanged to the fragment factory when call() runs.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.captcha.CaptchaFragment;

import java.util.concurrent.Callable;

public final class TrackStringFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;
    public final String value;

    public TrackStringFragmentCallable(AuthTrack track, String value) {
        this.track = track;
        this.value = value;
    }

    @Override
    public final Fragment call() {
        return CaptchaFragment.newInstance(this.track, this.value);
    }
}
