/*
 * The screen reports itself as the start of social registration, takes the password view model
 * from the sign-in graph, and returns true from shouldHandleError for every error code. Its only
 * action happens on first creation, when the registration manager is asked to complete the social
 * sign-up with the track and the track's login.
 */
package com.yandex.passport.internal.ui.domik.social.neophonish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.ui.domik.social.password.ChoosePasswordViewModel;

/**
 * Social registration of an account without a password (neophonish): once the name is known, the
 * registration is completed with the track's login, showing progress until the flow moves on.
 */
public class NeoPhonishAuthFragment extends BaseAuthFragment<ChoosePasswordViewModel, RegTrack> {

    public static final String TAG = NeoPhonishAuthFragment.class.getCanonicalName();
    public static final Companion Companion = new Companion();

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_START;
    }

    @Override
    public ChoosePasswordViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return getDomikComponent().getSocialRegPasswordViewModel();
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_social, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only when there is no saved state, so a screen recreated after rotation or process
        // restore does not start the completion a second time.
        if (savedInstanceState == null) {
            viewModel.getRegistrationManager().completeSocialAuth(track, "", track.getLogin());
        }
    }

    public static final class Companion {
        @NonNull
        public NeoPhonishAuthFragment newInstance(@NonNull RegTrack track) {
            // The arguments hold only the track, which baseNewInstance puts there.
            return BaseAuthFragment.baseNewInstance(track, NeoPhonishAuthFragment::new);
        }
    }
}
