/*
 * SMS code entry screen for the turbo-auth flow, typed to TurboAuthViewModel and RegTrack. Callers
 * get instances from Companion.newInstance, which builds the fragment through the shared base
 * helper and then stores the phone confirmation result in its arguments. The screen reports itself
 * as SMS_CODE_ENTRY to the stateful reporter and clears its view cache when its view is destroyed.
 */
package com.yandex.passport.ui.domik.turboauth;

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

public final class SmsFragment extends BaseSmsFragment<TurboAuthViewModel, RegTrack> {
    public static final Companion Companion = new Companion(null);
    public static final String TAG;
    public HashMap _$_findViewCache;

    static {
        String canonicalName = SmsFragment.class.getCanonicalName();
        // getCanonicalName returns null for local or anonymous classes, so this check makes class
        // initialization fail rather than leave TAG null.
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final String getTag() {
            return SmsFragment.TAG;
        }

        public final SmsFragment newInstance(RegTrack regTrack, PhoneConfirmationResult result) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            Intrinsics.checkNotNullParameter(result, "result");
            // The base helper creates the fragment through SmsFragmentFactory and sets up its
            // arguments from the track. The cast holds because that factory only ever returns
            // SmsFragment.
            SmsFragment baseFragment = (SmsFragment) BaseAuthFragment.baseNewInstance(regTrack, SmsFragmentFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(baseFragment, "BaseDomikFragment.baseNe\u2026gTrack) { SmsFragment() }");
            SmsFragment fragment = (SmsFragment) baseFragment;
            Bundle arguments = fragment.getArguments();
            // The bundle must already exist here, which relies on baseNewInstance having created
            // it. The result is then stored next to the track under "phone_confirmation_result".
            Intrinsics.checkNotNull(arguments);
            arguments.putParcelable("phone_confirmation_result", result);
            return fragment;
        }
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SMS_CODE_ENTRY;
    }

    @Override
    public TurboAuthViewModel createViewModel(PassportProcessGlobalComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The component is only null-checked, and the model returned is whatever obtainViewModel()
        // supplies.
        TurboAuthViewModel item = obtainViewModel().getTurboAuthViewModel();
        return item;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
