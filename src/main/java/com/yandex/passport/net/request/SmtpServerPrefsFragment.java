/*
 * Configures the shared server-preferences screen for the SMTP step, the step here that also
 * collects a login. bindSettings fills the step fields and the stored login from GimapSettings,
 * and buildSettings writes back the trimmed login together with the hint. isValid adds a login
 * check on top of the base checks. setupViews sets SMTP labels, hints and a default port, and
 * makes the email title and login field visible. On continue the collected settings are emitted
 * through the view model's settingsEvent.
 */
package com.yandex.passport.net.request;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.support.misc.StringEncoder;

public class SmtpServerPrefsFragment extends ServerPrefsFragment {

    public static final String TAG = "s";

    @NonNull
    public static SmtpServerPrefsFragment newInstance() {
        SmtpServerPrefsFragment f = new SmtpServerPrefsFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void bindSettings(@NonNull GimapSettings settings) {
        applyStep(getStep(settings));
        loginLayout.getEditText().setText(settings.getLogin());
    }

    @NonNull
    @Override
    public GimapSettings buildSettings(@NonNull GimapSettings settings) {
        // Uses the same trimmed value that isValid checks, so surrounding spaces never reach the
        // saved settings; for example " user " is stored as "user".
        return settings.withLoginAndHint(getTrimmedLogin(), getHint());
    }

    @NonNull
    @Override
    public GimapServerSettings getStep(@NonNull GimapSettings settings) {
        return settings.getSmtpSettings();
    }

    @Override
    public void setupViews(@NonNull View view) {
        setLabelText(view, R.id.gimap_server_prefs_step_text, R.string.passport_gimap_server_prefs_smtp_step_text);
        setLabelText(view, R.id.gimap_server_prefs_title, R.string.passport_gimap_server_prefs_smtp_title);

        setFieldHint(view, R.id.gimap_edit_host, R.string.passport_gimap_server_prefs_smtp_host_hint);
        setFieldText(view, R.id.gimap_input_port, String.valueOf(465));
        setFieldHint(view, R.id.gimap_edit_login, R.string.passport_gimap_server_prefs_smtp_login_hint);
        setFieldHint(view, R.id.gimap_edit_password, R.string.passport_gimap_server_prefs_smtp_pass_hint);

        view.findViewById(R.id.gimap_email_title).setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.VISIBLE);
        loginLabel.setText(R.string.passport_login);
    }

    @Override
    public void onContinue(@NonNull View view) {
        ((GimapViewModel) mViewModel).settingsEvent.emit(getSettings());
    }

    @Override
    public boolean isValid() {
        return super.isValid() && isLoginValid(getTrimmedLogin());
    }

    /**
     * Trims the login field text and passes it through StringEncoder.emptyToNull, so callers must
     * handle a null result.
     */
    @Nullable
    private String getTrimmedLogin() {
        return StringEncoder.emptyToNull(loginLayout.getEditText().getText()
                .toString()
                .trim());
    }
}
