/*
 * Shows the credentials form of social registration and shapes it to what the RegTrack already
 * holds. A known login hides the login block and the suggestions, and a known password hides the
 * password fields and moves the message under the login field. Skipping is offered in two ways: an
 * options menu item in the old design, and a skip button when the layout has one. Both appear only
 * when the track allows skipping, and both route to skipSocialRegistration. Submission hands the
 * login and password to the view model's RegistrationManager, whose listener reports and routes
 * the result.
 */
package com.yandex.passport.ui.domik.social.credentials;

import android.view.ViewGroup;
import com.yandex.passport.analytics.RegSkipStage;
import android.os.Bundle;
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
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.internal.ui.domik.BaseCredentialsFragment;
import com.yandex.passport.flow.RegTrack;

public class SocialRegCredentialsFragment extends BaseCredentialsFragment<SocialRegCredentialsViewModel, RegTrack> {
    public static final String FRAGMENT_TAG;

    static {
        FRAGMENT_TAG = "com.yandex.passport.a.u.i.x.c.a";
    }

    /**
     * Handles the on-screen skip button, which goes straight to the router; the menu item path in
     * onOptionsItemSelected also sends analytics events first.
     */
    private void onSkipClick(View view) {
        getDomikComponent().getDomikRouter().skipSocialRegistration(track);
    }

    @Override
    @NonNull
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_CREDENTIALS;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);
        // The skip item is inflated every time but shown only when the track allows skipping.
        menu.findItem(R.id.action_skip).setVisible(track.isSkipAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // Order here: first the skip event, then this screen's success with the skip stage,
            // and only then routing away from the screen.
            statefulReporter.onSocialRegistrationSkip();
            statefulReporter.onScreenSuccess(RegSkipStage.skip);
            getDomikComponent().getDomikRouter().skipSocialRegistration(track);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When both login and password are already known, both blocks run and the password block
        // runs second. Its message text therefore replaces this one.
        if (track.hasLogin()) {
            view.findViewById(R.id.layout_login).setVisibility(View.GONE);
            recyclerSuggestions.setVisibility(View.GONE);
            messageTextView.setText(R.string.passport_social_registration_with_login_credentials_text);
        }
        // A password is already known, so only the login is asked for.
        if (track.getPassword() != null) {
            view.findViewById(R.id.layout_password).setVisibility(View.GONE);
            view.findViewById(R.id.edit_password).setVisibility(View.GONE);
            messageTextView.setText(R.string.passport_registration_create_login);
            moveMessageBelow(editLogin, messageTextView);
        }
        // findViewById returns null when the inflated layout has no skip button, so the listener
        // and visibility are set only when one exists.
        Button buttonSkip = view.findViewById(R.id.button_skip);
        if (buttonSkip != null) {
            buttonSkip.setOnClickListener(v -> onSkipClick(v));
            buttonSkip.setVisibility(track.isSkipAllowed() ? View.VISIBLE : View.GONE);
        }
    }

    /** Puts the message right below the field, in the layout that holds them both. */
    private void moveMessageBelow(@NonNull View field, @NonNull View message) {
        ViewGroup parent = (ViewGroup) message.getParent();
        View anchor = field;
        // Climbs from the field until it reaches the direct child of the message's parent. If the
        // field is not inside that parent, the loop stops at the topmost view, indexOfChild gives
        // -1, and the message is inserted at index 0.
        while (anchor.getParent() != parent && anchor.getParent() instanceof View) {
            anchor = (View) anchor.getParent();
        }
        // The message is removed before the anchor's index is read, so the index is not off by
        // one. For children [message, login], removal puts login at 0 and the message goes back in
        // at 1. Reading first would give 2.
        parent.removeView(message);
        parent.addView(message, parent.indexOfChild(anchor) + 1);
    }

    @NonNull
    public static SocialRegCredentialsFragment newInstance(@NonNull RegTrack track) {
        return BaseAuthFragment.baseNewInstance(track, SocialRegCredentialsFragment::new);
    }

    @Override
    public SocialRegCredentialsViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        // The options menu, and with it the skip item, is enabled only when the new design is off.
        setHasOptionsMenu(!getDomikComponent().getDomikDesignProvider().isNewDesign());
        return getDomikComponent().getCredentialsViewModel();
    }

    @Override
    public void submitCredentials(@NonNull String login, @NonNull String password) {
        // The login comes from the form; the password comes from the track when it already holds one.
        String trackPassword = track.getPassword();
        viewModel.registrationManager.completeSocialAuth(track, login, trackPassword != null ? trackPassword : password);
    }
}
