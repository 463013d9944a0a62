/*
 * Asks for a phone number during social registration on top of BasePhoneFragment. The view shows
 * the message from the track's social registration properties through setTextOrDefault, with a
 * default string resource as the fallback. Skipping is offered in two ways: an options menu item
 * in the old design, and a skip button when the layout has one. Each appears only when the track
 * allows skipping. An empty number posts a phone.empty error to the screen state. Any other number
 * goes, in a track made by withPhoneNumber, to the view model's phone controller, whose handlers
 * report progress and route onward.
 */
package com.yandex.passport.ui.domik.social.phone;

import com.yandex.passport.analytics.PhoneSmsStage;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.internal.ui.domik.BasePhoneFragment;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.support.misc.ViewUtils;

public class SocialRegPhoneFragment extends BasePhoneFragment<SocialRegPhoneViewModel, RegTrack> {
    public static final String FRAGMENT_TAG;

    static {
        FRAGMENT_TAG = "com.yandex.passport.a.u.i.x.d.a";
    }

    /**
     * Handles the on-screen skip button, which routes directly; the menu item path sends the skip
     * analytics first.
     */
    private void onSkipClick(View view) {
        getDomikComponent().getDomikRouter().skipSocialRegistration(track);
    }

    @Override
    @NonNull
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_PHONE;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);
        menu.findItem(R.id.action_skip).setVisible(track.isSkipAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // The skip is reported first, then this screen's success with the phone skip stage,
            // and only then does the flow route away.
            statefulReporter.onSocialRegistrationSkip();
            statefulReporter.onScreenSuccess(PhoneSmsStage.skip);
            getDomikComponent().getDomikRouter().skipSocialRegistration(track);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String message = track.getProperties().getSocialRegistrationProperties().getMessage();
        ViewUtils.setTextOrDefault(messageText, message, R.string.passport_social_reg_default_message);
        Button buttonSkip = view.findViewById(R.id.button_skip);
        // findViewById returns null when the layout has no skip button, so the listener and
        // visibility are set only when one exists.
        if (buttonSkip != null) {
            buttonSkip.setOnClickListener(v -> onSkipClick(v));
            buttonSkip.setVisibility(track.isSkipAllowed() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void submitPhoneNumber() {
        String phoneNumber = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            // The empty case stops here without a request. The error mapper turns a
            // MessageException carrying phone.empty into a code, which is handed to
            // onStateUpdated.
            onStateUpdated(viewModel.getResultHandler().exceptionToErrorCode(new MessageException("phone.empty")));
            return;
        }
        // The number goes into a new track for the request; the request fetches its own token.
        viewModel.getPhoneConfirmationInteraction().requestSms(track.withPhoneNumber(phoneNumber), null);
    }

    @NonNull
    public static SocialRegPhoneFragment newInstance(@NonNull RegTrack track) {
        return BaseAuthFragment.baseNewInstance(track, SocialRegPhoneFragment::new);
    }

    @Override
    public SocialRegPhoneViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        // The options menu, and with it the skip item, is enabled only when the new design is off.
        setHasOptionsMenu(!getDomikComponent().getDomikDesignProvider().isNewDesign());
        return getDomikComponent().newSocialRegPhoneViewModel();
    }

    public boolean isValidPhone(@NonNull String phone) {
        // No format check is made here; only emptiness is checked, in submitPhoneNumber.
        return true;
    }

    /**
     * Returns true unconditionally. The skip controls on this screen still follow
     * track.isSkipAllowed.
     */
    public boolean isSkippable() {
        return true;
    }
}
