/*
 * Defers creation of a NativeToBrowserAuthFragment until call runs, handing it the auth track,
 * login result and flag stored at construction; the fields are final, so these three values are
 * passed on unchanged.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.nativetobrowser.NativeToBrowserAuthFragment;

import java.util.concurrent.Callable;

public final class DomikResultFragmentCallable<V> implements Callable<Fragment> {
    public final BaseAuthTrack baseAuthTrack;
    public final DomikResult domikResult;
    public final boolean flag;

    public DomikResultFragmentCallable(BaseAuthTrack baseAuthTrack, DomikResult domikResult, boolean flag) {
        this.baseAuthTrack = baseAuthTrack;
        this.domikResult = domikResult;
        this.flag = flag;
    }

    @Override
    public final Fragment call() {
        return NativeToBrowserAuthFragment.Companion.newInstance(this.baseAuthTrack, this.domikResult, this.flag);
    }
}
