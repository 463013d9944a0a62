/*
 * Defers creation of an AuthQrFragment until call runs, passing the auth track, master account and
 * URI captured at construction in that order; because they sit in final fields, the callable can
 * be built early and invoked later.
 */
package com.yandex.passport.flow;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.authlinks.AuthQrFragment;

import java.util.concurrent.Callable;

public final class MasterAccountUriFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack authTrack;
    public final MasterAccount masterAccount;
    public final Uri uri;

    public MasterAccountUriFragmentCallable(AuthTrack authTrack, MasterAccount masterAccount, Uri uri) {
        this.authTrack = authTrack;
        this.masterAccount = masterAccount;
        this.uri = uri;
    }

    @Override
    public final Fragment call() {
        return AuthQrFragment.Companion.newInstance(this.authTrack, this.masterAccount, this.uri);
    }
}
