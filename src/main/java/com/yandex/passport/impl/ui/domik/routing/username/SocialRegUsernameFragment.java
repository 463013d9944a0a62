/*
 * Username step of social registration. Submitted credentials are copied into the track and sent
 * to the view model's profile controller. A skip path comes from a menu item and an optional
 * in-layout button, each visible only when the track allows skipping. The reporter is fetched from
 * the global DI wrapper in onCreate. The options-menu flag is set both in onCreate and in
 * createViewModel.
 */
package com.yandex.passport.impl.ui.domik.routing.username;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.analytics.LoginSkipStage;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.ui.domik.litereg.username.BaseNameInputFragment;

/**
 * Username screen of social registration.
 */
public class SocialRegUsernameFragment extends BaseNameInputFragment<SocialRegUsernameViewModel, RegTrack> {

    public static final String TAG = "com.yandex.passport.a.u.i.x.g.a";

    @Override
    @NonNull
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_USERNAME;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reporter is pulled from the global DI wrapper here, so it is set before the menu
        // handlers below can use it.
        statefulReporter = DaggerWrapper.getInstance().getDomikStatefulReporter();
        // createViewModel also sets this flag from the accounts repository, so whichever of the
        // two calls runs last decides whether the menu shows.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSubmit(@NonNull String login, @NonNull String password) {
        // The login and password are added to a track built by withCredentials, and that track is
        // passed to the controller.
        viewModel.getController().fetch(track.withCredentials(login, password));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);
        MenuItem item = menu.findItem(R.id.action_skip);
        // The skip item is always inflated but stays hidden unless the track allows skipping.
        item.setVisible(track.isSkipAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // The skip events are reported before routing, recording LoginSkipStage.skip as this
            // screen's success.
            statefulReporter.onSocialRegistrationSkip();
            statefulReporter.onScreenSuccess(LoginSkipStage.skip);
            obtainViewModel().getDomikRouter().skipSocialRegistration(track);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button skipButton = view.findViewById(R.id.button_skip);
        // The layout may lack a skip button, so it is null-checked before use.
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
    public static SocialRegUsernameFragment newInstance(@NonNull RegTrack fragmentData) {
        return BaseAuthFragment.newBaseInstance(fragmentData, SocialRegUsernameFragment::new);
    }

    @Override
    public SocialRegUsernameViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        // With an empty accounts repository, the menu is disabled, which hides the skip item
        // regardless of the track.
        setHasOptionsMenu(!obtainViewModel().getAccountsRepository().isEmpty());
        return obtainViewModel().getSocialSecondStepViewModel();
    }
}
