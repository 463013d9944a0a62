/*
 * Registration step where the user picks a login and password and chooses whether to get mailings.
 * Once the view exists, it shows or hides the legal text and binds the mailing checkbox from the
 * registration track. When credentials are submitted, it builds a new track from the checkbox
 * state, login and password and passes it to the registration loader of the shared registration
 * view model. Instances come from the Factory, which uses the creation callable class.
 */
package com.yandex.passport.ui.domik.registration2;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.flow.MailingSubscription;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.internal.ui.domik.BaseCredentialsFragment;
import com.yandex.passport.authbytrack.observe.CheckBoxBinder;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;

public final class PasswordCreationFragment extends BaseCredentialsFragment<RegistrationViewModel, RegTrack> {
    
    /**
     * Entry point for creating the fragment and reading its tag.
     */
    public static final Factory FACTORY = new Factory();
    public static final String TAG;
    public HashMap viewCache;
    public CheckBox unsubscribeMailingCheckbox;

    /**
     * Clears cached view lookups; safe to call when no cache was ever created.
     */
    @Override
    public void clearViewCache(){
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view so no cached view outlives it.
        clearViewCache();
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.PASSWORD_CREATION;
    }

    @Override
    public RegistrationViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        // The injected component is ignored; the view model comes from obtainViewModel, so it is
        // shared rather than built per fragment.
        return obtainViewModel().getRegistrationViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textLegal = (TextView) view.findViewById(R.id.text_legal);
        View findViewById = view.findViewById(R.id.checkbox_unsubscribe_mailing);
        this.unsubscribeMailingCheckbox = (CheckBox) findViewById;
        // The legal text becomes GONE (8) when the track says to hide it, otherwise VISIBLE (0).
        textLegal.setVisibility(track.shouldHideLegal() ? 8 : 0);
        ExperimentsSchema experimentsSchema = this.experimentsSchema;
        // Initial checkbox state comes from the track, with the experiments schema passed to the
        // binder.
        CheckBoxBinder.bind(experimentsSchema, this.unsubscribeMailingCheckbox, track.getUnsubscribeMailing());
    }

    @Override
    public void submitCredentials(String login, String password) {
        // Needs onViewCreated to have assigned the checkbox; each with call derives a new track
        // from the previous one, starting from the fragment's current track.
        RegTrack regTrack = track.withMailingSubscription(MailingSubscription.BUILDER.fromCheckBox(this.unsubscribeMailingCheckbox)).withLogin(login).withPassword(password);
        ((RegistrationViewModel) this.viewModel).registrationLoader.register(regTrack);
    }

    public static final class Factory {
        private Factory() {
        }

        public final String getTag() {
            return PasswordCreationFragment.TAG;
        }

        public final PasswordCreationFragment newInstance(RegTrack regTrack) {
            // The base factory builds the fragment through the creation callable and attaches the
            // track, so the cast always matches.
            BaseAuthFragment baseNewInstance = BaseAuthFragment.newBaseInstance(regTrack, PasswordCreationFragmentFactory.INSTANCE);
            return (PasswordCreationFragment) baseNewInstance;
        }
    }

    static {
        // The tag is the class's canonical name.
        String canonicalName = PasswordCreationFragment.class.getCanonicalName();
        TAG = canonicalName;
    }
}
