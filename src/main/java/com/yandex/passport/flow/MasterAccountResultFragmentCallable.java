/*
 * Defers building a BindPhoneNumberFragment until call runs. The stored login properties, login
 * result and flag are first turned into a BindPhoneTrack by BindPhoneTrack.FACTORY.create, and
 * that track is the only argument the fragment receives. The three values are fixed at
 * construction.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.bindphone.number.BindPhoneNumberFragment;

import java.util.concurrent.Callable;

public final class MasterAccountResultFragmentCallable<V> implements Callable<Fragment> {
    public final LoginProperties loginProperties;
    public final DomikResult domikResult;
    public final boolean flag;

    public MasterAccountResultFragmentCallable(LoginProperties loginProperties, DomikResult domikResult, boolean flag) {
        this.loginProperties = loginProperties;
        this.domikResult = domikResult;
        this.flag = flag;
    }

    @Override
    public final Fragment call() {
        return BindPhoneNumberFragment.newInstance(BindPhoneTrack.FACTORY.create(this.loginProperties, this.domikResult, this.flag));
    }
}
