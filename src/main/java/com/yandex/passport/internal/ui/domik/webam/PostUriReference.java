/*
 * A function reference that forwards a Uri to postValue on the given EventLiveData. The generic
 * invoke casts its argument to Uri, so any other type throws ClassCastException, and it returns
 * Unit so Kotlin callers can use it as a one-argument callback.
 */
package com.yandex.passport.internal.ui.domik.webam;

import android.net.Uri;

import com.yandex.passport.authbytrack.observe.EventLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PostUriReference extends FunctionReferenceImpl implements Function1 {
    public PostUriReference(EventLiveData liveData) {
        super(1, liveData, EventLiveData.class, "postValue", "postValue(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Uri) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Uri uri) {
        ((EventLiveData) this.receiver).postValue(uri);
    }
}
