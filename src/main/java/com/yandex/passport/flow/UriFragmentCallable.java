/*
 * Defers creation of a ShowAuthCodeFragment until call runs, passing on unchanged the auth track,
 * Uid and URI captured at construction; the fields are final, so every call uses the same three
 * values.
 */
package com.yandex.passport.flow;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.yandex.passport.account.Uid;
import com.yandex.passport.authlinks.ShowAuthCodeFragment;

import java.util.concurrent.Callable;

public final class UriFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack authTrack;
    public final Uid uid;
    public final Uri uri;

    public UriFragmentCallable(AuthTrack authTrack, Uid uid, Uri uri) {
        this.authTrack = authTrack;
        this.uid = uid;
        this.uri = uri;
    }

    @Override
    public final Fragment call() {
        return ShowAuthCodeFragment.Companion.newInstance(this.authTrack, this.uid, this.uri);
    }
}
