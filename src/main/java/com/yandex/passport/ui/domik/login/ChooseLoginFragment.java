/*
 * Registration screen where a new user picks a login, built on BaseLoginFragment. Companion.create
 * passes the RegTrack and EmptyStateFactory.INSTANCE to the base factory. It casts the result,
 * which relies on that factory producing a ChooseLoginFragment. submitLogin copies the track with
 * the chosen login and hands it to ChooseLoginViewModel, which reports the choice and routes
 * onward. The view model comes from the domik component, not from the component argument.
 */
package com.yandex.passport.ui.domik.login;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseLoginFragment extends BaseLoginFragment<ChooseLoginViewModel, RegTrack> {

    public static final Companion Companion = new Companion(null);

    public static final String TAG;

    public HashMap viewCache3;

    static {
        String canonicalName = ChooseLoginFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    // Gives the companion access to the base class factory.
    public static final BaseAuthFragment createBaseInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.newBaseInstance(track, callable);
    }

    @Override
    public void submitLogin(String login) {
        Intrinsics.checkNotNullParameter(login, "login");
        // The login is applied to the fragment's track and the result goes straight to the view
        // model; no validation happens in this method.
        viewModel.proceedWithRegTrack(track.withLogin(login));
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.CHOOSE_LOGIN;
    }

    @Override
    public ChooseLoginViewModel createViewModel(PassportProcessGlobalComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        return getDomikComponent().getChooseLoginViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache3;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ChooseLoginFragment create(RegTrack regTrack) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            BaseAuthFragment fragment = ChooseLoginFragment.createBaseInstance(regTrack, EmptyStateFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(fragment, "baseNewInstance(regTrack\u2026{ ChooseLoginFragment() }");
            return (ChooseLoginFragment) fragment;
        }
    }
}
