/*
 * SMS-code entry screen for the neophonish registration track. It reports itself as the neophonish
 * auth SMS-code entry screen and gets its presenter from the domik component.
 * Companion.newInstance creates it through the base factory with a RegTrack, then stores the phone
 * confirmation result in the arguments bundle. The view cache is emptied whenever the view is
 * destroyed.
 */
package com.yandex.passport.ui.domik.neophonish;

import android.os.Bundle;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.internal.ui.domik.BaseSmsFragment;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NeophonishAuthSmsFragment extends BaseSmsFragment<NeophonishAuthSmsPresenter, RegTrack> {

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in the static block from the canonical name. checkNotNull would abort class loading
     * if that name were null, which cannot happen for this top-level class.
     */
    public static final String TAG;

    /**
     * Null until filled, hence the null check before clearing.
     */
    public HashMap viewCache;

    static {
        String canonicalName = NeophonishAuthSmsFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.NEOPHONISH_AUTH_SMS_CODE_ENTRY;
    }

    @Override
    public NeophonishAuthSmsPresenter createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        Intrinsics.checkNotNullParameter(passportProcessGlobalComponent, "component");
        
        return this.getDomikComponent().getNeophonishAuthSmsPresenter();
    }

    public NeophonishAuthSmsFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so that no view references stay cached once the view is
        // gone.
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
         * Both arguments are required. The fragment can reach the result only through its
         * arguments bundle.
         */
        public final NeophonishAuthSmsFragment newInstance(RegTrack regTrack, PhoneConfirmationResult phoneConfirmationResult) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            Intrinsics.checkNotNullParameter(phoneConfirmationResult, "result");
            // The base instance is given the RegTrack and the factory singleton; the cast holds
            // because that factory only creates this fragment type.
            NeophonishAuthSmsFragment created = (NeophonishAuthSmsFragment) BaseAuthFragment.newBaseInstance(regTrack, NeophonishAuthSmsFragmentFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(created, "BaseDomikFragment.baseNe…honishAuthSmsFragment() }");
            NeophonishAuthSmsFragment fragment = created;
            Bundle arguments = fragment.getArguments();
            // newBaseInstance must have set the arguments, otherwise checkNotNull throws. The key
            // must match where the fragment reads the result.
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
