/*
 * Shows the password step of social registration on top of BaseChooseFragment. The chosen password
 * is sent with the login already in the RegTrack to the view model's RegistrationManager, and
 * ChoosePasswordCallback handles the result. New instances come from Companion.newInstance. It
 * goes through BaseAuthFragment.baseNewInstance, with ChoosePasswordFragmentFactory as the
 * constructor, and casts the result back.
 */
package com.yandex.passport.ui.domik.social.password;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.internal.ui.domik.choosepassword.BaseChooseFragment;
import com.yandex.passport.flow.RegTrack;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChoosePasswordFragment extends BaseChooseFragment<ChoosePasswordViewModel, RegTrack> {

    public static final Companion Companion = new Companion(null);

    /**
     * Derived from the class's canonical name rather than a fixed string, so it follows the class
     * if it is renamed or moved.
     */
    public static final String TAG = ChoosePasswordFragment.class.getCanonicalName();

    public HashMap _$_findViewCache;

    // Gives the companion access to the protected base factory method.
    public static final BaseAuthFragment callBaseNewInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.baseNewInstance(track, callable);
    }

    @Override
    public void submitPassword(String password) {
        // The login is read from the track; this screen supplies only the password.
        viewModel.getRegistrationManager().completeSocialAuth(track, track.getLogin(), password);
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_CHOOSE_PASSWORD;
    }

    @Override
    public ChoosePasswordViewModel createViewModel(PassportProcessGlobalComponent component) {
        return getDomikComponent().getSocialRegPasswordViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache together with the view, so it keeps no views from a destroyed
        // layout.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ChoosePasswordFragment newInstance(RegTrack regTrack) {
            // The cast relies on baseNewInstance returning the fragment the factory built.
            BaseAuthFragment fragment = ChoosePasswordFragment.callBaseNewInstance(regTrack, ChoosePasswordFragmentFactory.INSTANCE);
            return (ChoosePasswordFragment) fragment;
        }
    }
}
