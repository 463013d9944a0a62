/*
 * Drives the screen that collects a first and last name during registration, on top of the shared
 * name-input base, and hands the result to PersonalInfoViewModel. The track given to newInstance
 * decides which message is shown, whether a skip action appears in the menu, and whether the names
 * are pre-filled from turbo-auth parameters. Submitting the names, or choosing skip, calls into
 * controllers the view model owns. The view model comes from obtainViewModel.
 */
package com.yandex.passport.ui.domik.callbacks;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.internal.ui.TextHelper.AccessibilityHelper;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.ui.domik.litereg.username.BaseNameInputFragment;

public class PersonalInfoFragment extends BaseNameInputFragment<PersonalInfoViewModel, RegTrack> {

    public static final String TAG = "com.yandex.passport.a.u.i.B.a";

    @NonNull
    public static PersonalInfoFragment newInstance(@NonNull RegTrack regTrack) {
        // The fragment is built through the shared base factory, which receives the track and a
        // constructor reference.
        return BaseAuthFragment.newBaseInstance(regTrack, PersonalInfoFragment::new);
    }

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.PERSONAL_INFO_ENTRY;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and replaces the reporter with the one held by the
        // process-wide component.
        statefulReporter = DaggerWrapper.getComponent().getDomikStatefulReporter();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_username, menu);
        // Skip shows only when both conditions hold. With includePhonish true but an origin other
        // than REGISTRATION, the item is hidden.
        final boolean skipVisible = track.getProperties().getFilter().getIncludePhonish()
                && track.getRegOrigin() == RegTrack.RegistrationOrigin.REGISTRATION;
        if (!skipVisible) {
            // Without this call, the item stays visible as the inflated menu resource declares it.
            menu.findItem(R.id.action_skip).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // Returning true consumes the click, so the base handler does not also run for skip.
            viewModel.loginController.registerPhone(track);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView messageTextView = view.findViewById(R.id.text_message);
        // Registration flows show the custom username message, with passport_fio_text as the
        // default. Other origins always show the auth text.
        if (track.getRegOrigin().isRegistration()) {
            final String usernameMessage = track.getProperties()
                    .getVisualProperties()
                    .getUsernameMessage();
            ViewUtils.setTextOrDefault(
                    messageTextView,
                    usernameMessage,
                    R.string.passport_fio_text);
        } else {
            messageTextView.setText(R.string.passport_fio_auth_text);
        }

        // With turbo-auth parameters, both name fields are filled and onNamesFilled is called. The
        // accessibility announcement happens only when nothing was pre-filled.
        if (track.getProperties().getTurboAuthParams() != null) {
            getFirstNameInput().setText(track.getProperties().getTurboAuthParams().getFirstName());
            getLastNameInput().setText(track.getProperties().getTurboAuthParams().getLastName());
            onNamesFilled();
        } else {
            AccessibilityHelper.announce(
                    messageTextView);
        }
    }

    @Override
    public PersonalInfoViewModel createViewModel(@NonNull PassportProcessGlobalComponent globalComponent) {
        // The component argument is not consulted. The instance comes from the object returned by
        // obtainViewModel.
        return obtainViewModel().getPersonalInfoViewModel();
    }

    @Override
    public void onSubmit(@NonNull String firstName, @NonNull String lastName) {
        // withName yields a track that carries the entered names. The suggestion result is then
        // routed by the callback built in PersonalInfoViewModel.
        viewModel.requestAccountSuggestions(track.withName(firstName, lastName));
    }
}
