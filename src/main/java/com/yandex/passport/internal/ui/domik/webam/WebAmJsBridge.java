/*
 * Connects the web login flow to the smart lock credential delegate. registerSmartLock and
 * unregisterSmartLock bind and unbind one listener to the activity, and onActivityResult forwards
 * results to that listener. save starts one credential save at a time. The pending onFinished
 * callback is kept in a field until a lifecycle owner's destroy clears it.
 */
package com.yandex.passport.internal.ui.domik.webam;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.yandex.passport.gms.resolution.SocialAuthClient;
import com.yandex.passport.internal.sso.signature.SmartLockSaver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Controller for smart lock manager.
 */
public final class WebAmJsBridge implements SmartLockSaver {

    /**
     * Non-null while a save is pending. A second save is rejected while it is set.
     */
    public Function1<? super Boolean, Unit> onFinishedCallback;
    public final FragmentActivity activity;
    public final Fragment fragment;
    public final SocialAuthClient smartLockDelegate;
    /**
     * Created once in the constructor with this bridge, so bind, unbind, result handling and saves
     * all use the same listener instance.
     */
    public final SmartLockResultListener smartLockCallback;

    public WebAmJsBridge(FragmentActivity activity,
                         Fragment fragment,
                         SocialAuthClient smartLockDelegate) {
        this.activity = activity;
        this.fragment = fragment;
        this.smartLockDelegate = smartLockDelegate;
        this.smartLockCallback = new SmartLockResultListener(this);
    }

    /**
     * Call registerSmartLock before saving and unregisterSmartLock with the same activity
     * afterwards, since both pass the single shared listener.
     */
    public final void registerSmartLock() {
        smartLockDelegate.bind(activity, smartLockCallback);
    }

    public final void unregisterSmartLock() {
        smartLockDelegate.unbind(activity, smartLockCallback);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        smartLockDelegate.handleActivityResult(smartLockCallback, requestCode, resultCode, data);
    }

    @Override
    public void save(String login, String password, String facebookId, LifecycleOwner owner, Function1<? super Boolean, Unit> onFinished) {
        // only one save request at a time
        if (onFinishedCallback != null) {
            // The new request's callback gets false at once, and the pending callback is left
            // untouched.
            onFinished.invoke(Boolean.FALSE);
            return;
        }

        // Stored before the save starts, so any result delivered during saveCredentials can find
        // the callback.
        onFinishedCallback = onFinished;
        // A non-null facebookId is parsed as a Uri for the credentials; null passes no Uri.
        smartLockDelegate.saveCredentials(activity, smartLockCallback, new SocialAuthClient.SmartLockCredentials(login, password, facebookId != null ? Uri.parse(facebookId) : null));
        // If the field is already null again when saveCredentials returns, the request has ended,
        // and no destroy observer is added.
        if (onFinishedCallback == null) return;

        // Clearing on destroy drops the reference to the owner's callback and unblocks later saves
        // once that owner is gone.
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                onFinishedCallback = null;
            }
        });
    }
}
