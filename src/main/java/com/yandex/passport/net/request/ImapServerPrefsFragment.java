/*
 * Configures the shared server-preferences screen for the IMAP step of the mail setup flow by
 * overriding hooks of ServerPrefsFragment. setupViews fills IMAP labels, hints and a default port.
 * getStep picks the IMAP part of GimapSettings, and buildSettings adds only the hint, leaving the
 * login untouched. On continue the collected settings go out through the view model's
 * settingsEvent. An SMTP_INCOMPLETE_PARAMS error is handled here rather than by the base class:
 * the email fields are hidden and the host activity is told the parameters are incomplete.
 */
package com.yandex.passport.net.request;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity;

public class ImapServerPrefsFragment extends ServerPrefsFragment {

    public static final String TAG = "q";

    @NonNull
    public static ImapServerPrefsFragment newInstance() {
        ImapServerPrefsFragment f = new ImapServerPrefsFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    /**
     * The host must be a MailGIMAPActivity; any other activity makes the cast throw
     * ClassCastException.
     */
    private void hideFieldsAndNotify() {
        emailTitle.setVisibility(View.GONE);
        emailLayout.setVisibility(View.GONE);

        MailGIMAPActivity activity = (MailGIMAPActivity) requireActivity();
        activity.onIncompleteParams();
    }

    @Override
    public void showError(@NonNull GimapError error) {
        // Only this one error code is intercepted; every other error keeps the base class
        // behaviour.
        if (error == GimapError.SMTP_INCOMPLETE_PARAMS) {
            hideFieldsAndNotify();
        } else {
            super.showError(error);
        }
    }

    @NonNull
    @Override
    public GimapSettings buildSettings(@NonNull GimapSettings settings) {
        return settings.withHint(getHint());
    }

    @NonNull
    @Override
    public GimapServerSettings getStep(@NonNull GimapSettings settings) {
        return settings.getImapSettings();
    }

    @Override
    public void setupViews(@NonNull View view) {
        setLabelText(view, R.id.gimap_server_prefs_step_text, R.string.passport_gimap_server_prefs_imap_step_text);
        setLabelText(view, R.id.gimap_server_prefs_title, R.string.passport_gimap_server_prefs_imap_title);

        setFieldHint(view, R.id.gimap_edit_host, R.string.passport_gimap_server_prefs_imap_host_hint);
        setFieldText(view, R.id.gimap_input_port, String.valueOf(993));
        setFieldHint(view, R.id.gimap_edit_login, R.string.passport_gimap_server_prefs_imap_login_hint);
        setFieldHint(view, R.id.gimap_edit_password, R.string.passport_gimap_server_prefs_imap_pass_hint);
    }

    @Override
    public void onContinue(@NonNull View view) {
        ((GimapViewModel) mViewModel).settingsEvent.emit(getSettings());
    }
}
