/*
 * Screen that starts turbo auth. It inflates the layout chosen by the design provider and, only on
 * first creation, hands the view model an AuthTrack whose login is the TurboAuthParams phone
 * number, or the e-mail when no phone is set. After that the view model drives all routing; the
 * fragment reports the TURBO_AUTH screen and returns true for every error code. Instances are
 * created through Companion.create, which passes TurboAuthFragmentFactory to the base fragment
 * factory.
 */
package com.yandex.passport.turboauth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.auth.model.TurboAuthParams;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TurboAuthFragment extends BaseAuthFragment<TurboAuthViewModel, AuthTrack> {

    public static final Companion companion = new Companion(null);
    /**
     * clearViewCache checks this map for null before clearing it.
     */
    public HashMap viewCache;

    // Accessor used by Companion to create the fragment through the base factory.
    public static final BaseAuthFragment accessBaseNewInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.baseNewInstance(track, callable);
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.TURBO_AUTH;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout resource comes from the view model's design provider. attachToRoot is false
        // because a fragment's returned view is attached by the FragmentManager.
        return layoutInflater.inflate(obtainViewModel().getDomikDesignProvider().getTurboAuthLayout(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A non-null saved-state bundle means the view is being restored, so authorization is not
        // started a second time.
        if (bundle == null) {
            TurboAuthViewModel turboAuthViewModel = this.viewModel;
            AuthTrack authTrack = track;
            TurboAuthParams turboAuthParams = authTrack.getLoginProperties().getTurboAuthParams();
            String str;
            // Prefer the phone number, fall back to the e-mail.
            if (turboAuthParams == null || (str = turboAuthParams.getPhoneNumber()) == null) {
                // Reached when there are no params or no phone number. The params are read again
                // and null-checked: with only an e-mail set, that e-mail becomes the login; with
                // no TurboAuthParams at all, the login is null.
                TurboAuthParams emailParams = track.getLoginProperties().getTurboAuthParams();
                if (emailParams != null) {
                    str = emailParams.getEmail();
                } else {
                    str = null;
                }
            }
            // The login is applied to the current track, and startAuth passes the result to
            // AuthRouter.
            turboAuthViewModel.startAuth(AuthTrack.withLogin$default(authTrack, str, false, 2, null));
        }
    }

    @Override
    public TurboAuthViewModel createViewModel(PassportProcessGlobalComponent component) {
        // The view model is built with createTurboAuthViewModel on the object that obtainViewModel
        // returns, not from the component argument.
        return obtainViewModel().createTurboAuthViewModel();
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        // Returns true for any code, null included.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so cached views are dropped once the view hierarchy is
        // gone.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {

        public final TurboAuthFragment create(AuthTrack authTrack) {
            // FACTORY's call builds a new TurboAuthFragment, and the cast expects that type back
            // from baseNewInstance.
            BaseAuthFragment fragment = TurboAuthFragment.accessBaseNewInstance(authTrack, TurboAuthFragmentFactory.FACTORY);
            return (TurboAuthFragment) fragment;
        }

        /**
         * The marker argument is ignored, and companion is constructed with null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
