/*
 * Supplies the lazily computed uid for ShowAuthCodeFragment from its "param_uid" argument. A
 * missing arguments bundle, a missing key or a value that is not a Uid all end in
 * IllegalStateException, so the fragment cannot run without a uid.
 */
package com.yandex.passport.authlinks;

import android.os.Bundle;

import com.yandex.passport.account.Uid;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UidArgumentProvider extends Lambda<Uid> implements Function0<Uid> {
    public final ShowAuthCodeFragment fragment;

    public UidArgumentProvider(ShowAuthCodeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Uid invoke() {
        Bundle arguments = fragment.getArguments();
        Uid uid = null;
        Uid parcelable;
        if (arguments != null) {
            parcelable = (Uid) arguments.getParcelable("param_uid");
        } else {
            parcelable = null;
        }

        if (parcelable instanceof Uid) {
            uid = parcelable;
        }

        if (uid == null) {
            throw new IllegalStateException("missing uid param to run fragment");
        }
        return uid;
    }
}
