/*
 * Fragment for the phone-code step of social registration, adding a way to skip on top of the
 * inherited SMS flow. A toolbar menu item and an optional in-layout button are each shown only
 * when the track allows skipping. Both hand the current track to the router's
 * skipSocialRegistration. newInstance builds the fragment through the shared base factory and then
 * adds the phone confirmation result to its arguments. createViewModel returns the screen's view
 * model and also decides whether the options menu is enabled.
 */
package com.yandex.passport.impl.ui.domik.routing.smscode;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.analytics.PhoneSkipStage;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.internal.ui.domik.BaseSmsFragment;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

/**
 * Social registration screen for the phone confirmation code.
 */
public class SocialRegSmsCodeFragment extends BaseSmsFragment<SocialRegSmsCodeViewModel, RegTrack> {

    public static final String TAG = "com.yandex.passport.a.u.i.x.e.a";

    @Override
    @NonNull
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_SMSCODE;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);
        MenuItem item = menu.findItem(R.id.action_skip);
        // The skip item is always inflated but hidden unless the track allows skipping, so it only
        // appears when the options menu is enabled at all.
        item.setVisible(track.isSkipAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // Both events are reported before routing. The skip stage is recorded as this screen's
            // success.
            statefulReporter.onSocialRegistrationSkip();
            statefulReporter.onScreenSuccess(PhoneSkipStage.skip);
            obtainViewModel().getDomikRouter().skipSocialRegistration(track);

            return true;
        }
        // Any other menu item falls through to the inherited handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button skipButton = view.findViewById(R.id.button_skip);
        // The layout may not contain a skip button, so it is looked up and null-checked rather
        // than assumed.
        if (skipButton != null) {
            skipButton.setOnClickListener(v -> onSkipClicked(v));
            skipButton.setVisibility(track.isSkipAllowed() ? View.VISIBLE : View.GONE);
        }
    }

    private void onSkipClicked(View v) {
        // Goes straight to the router with the current track and sends no reporter events.
        obtainViewModel().getDomikRouter().skipSocialRegistration(track);
    }

    @NonNull
    public static SocialRegSmsCodeFragment newInstance(@NonNull RegTrack fragmentData, @NonNull PhoneConfirmationResult phoneConfirmationResult) {
        // The base factory creates the fragment and stores the track in its arguments bundle. The
        // result is then added under "phone_confirmation_result", so that key must be used to read
        // it back.
        SocialRegSmsCodeFragment fragment = BaseAuthFragment.newBaseInstance(fragmentData, SocialRegSmsCodeFragment::new);
        Bundle arguments = fragment.getArguments();
        arguments.putParcelable("phone_confirmation_result", phoneConfirmationResult);
        return fragment;
    }

    @Override
    public SocialRegSmsCodeViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        // The options menu, and with it the skip item, is enabled only when the accounts
        // repository is not empty. With zero accounts, the menu stays off even if the track allows
        // skipping.
        setHasOptionsMenu(!obtainViewModel().getAccountsRepository().isEmpty());
        return obtainViewModel().getSocialRegSmsCodeViewModel();
    }
}
