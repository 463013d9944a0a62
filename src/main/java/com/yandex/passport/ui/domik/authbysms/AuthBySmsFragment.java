/*
 * SMS-code entry screen for the auth track. It reports itself to analytics as the auth-by-SMS-code
 * screen and takes its presenter from the domik component. Companion.newInstance builds it through
 * the shared base factory with the track, then adds the phone confirmation result to the
 * fragment's arguments. Each time the view is destroyed, the view cache is emptied.
 */
package com.yandex.passport.ui.domik.authbysms;

import android.os.Bundle;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.internal.ui.domik.BaseSmsFragment;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthBySmsFragment extends BaseSmsFragment<AuthBySmsPresenter, AuthTrack> {

    public static final Companion Companion = new Companion(null);

    /**
     * Set once in the static block to the canonical class name. The null check would fail class
     * initialisation for a class with no canonical name, which a top-level class like this always
     * has.
     */
    public static final String TAG;

    /**
     * Stays null until something fills it, which is why it is null-checked before clearing.
     */
    public HashMap viewCache;

    static {
        String canonicalName = AuthBySmsFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.AUTH_BY_SMS_CODE;
    }

    @Override
    public AuthBySmsPresenter createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        Intrinsics.checkNotNullParameter(passportProcessGlobalComponent, "component");
        
        return this.getDomikComponent().getAuthBySmsPresenter();
    }

    public AuthBySmsFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The base teardown runs first. Clearing the cache afterwards drops cached view references
        // so they don't outlive the destroyed view.
        this.$_clearViewCache();
    }

    public void $_clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public static final class Companion {
        public final String getTag() {
            return TAG;
        }

        /**
         * Both arguments must be non-null. The confirmation result is available to the fragment
         * only through its arguments bundle.
         */
        public final AuthBySmsFragment newInstance(AuthTrack authTrack, PhoneConfirmationResult phoneConfirmationResult) {
            Intrinsics.checkNotNullParameter(authTrack, "authTrack");
            Intrinsics.checkNotNullParameter(phoneConfirmationResult, "result");
            // newBaseInstance receives the track and the shared factory, which creates a bare
            // AuthBySmsFragment; the cast relies on that factory.
            AuthBySmsFragment created = (AuthBySmsFragment) BaseAuthFragment.newBaseInstance(authTrack, AuthBySmsFragmentFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(created, "BaseDomikFragment.baseNe…) { AuthBySmsFragment() }");
            AuthBySmsFragment fragment = created;
            Bundle arguments = fragment.getArguments();
            // The bundle must already exist after newBaseInstance, or checkNotNull throws. Readers
            // must use the same "phone_confirmation_result" key.
            Intrinsics.checkNotNull(arguments);
            arguments.putParcelable("phone_confirmation_result", phoneConfirmationResult);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
