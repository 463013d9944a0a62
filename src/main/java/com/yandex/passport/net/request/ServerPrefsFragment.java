package com.yandex.passport.net.request;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.support.misc.StringEncoder;

/**
 * A step of the mail server setup in MailGIMAPActivity: the server's host, port, SSL, login and
 * password, and, where the step asks for it, the mail box's address. Continue hands the step's
 * settings to the activity's GimapViewModel; the backend's refusals come back as GimapErrors.
 */
public abstract class ServerPrefsFragment extends Fragment {

    /** The activity's GimapViewModel, shared by the steps. */
    protected ViewModel mViewModel;
    protected TextView emailTitle;
    protected View emailLayout;
    protected TextInputLayout loginLayout;
    protected TextView loginLabel;
    private TextView hostField;
    private TextView portField;
    private CheckBox sslField;
    private TextView loginField;
    private TextView passwordField;
    private TextView errorText;

    /** The settings with what this step's screen holds. */
    @NonNull
    public abstract GimapSettings buildSettings(@NonNull GimapSettings settings);

    /** This step's part of the settings. */
    @NonNull
    public abstract GimapServerSettings getStep(@NonNull GimapSettings settings);

    /** Texts and defaults of the step. */
    public abstract void setupViews(@NonNull View view);

    /** Called with valid fields on Continue. */
    public abstract void onContinue(@NonNull View view);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_gimap_server_prefs, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every step shares one instance and one set of settings.
        GimapViewModel viewModel = new ViewModelProvider(requireActivity()).get(GimapViewModel.class);
        mViewModel = viewModel;
        emailTitle = view.findViewById(R.id.gimap_email_title);
        // loginLabel and emailTitle name the same view, as do loginLayout and emailLayout. Setting
        // text or visibility through either one changes both.
        loginLabel = emailTitle;
        loginLayout = view.findViewById(R.id.gimap_login_layout);
        emailLayout = loginLayout;
        hostField = view.findViewById(R.id.gimap_edit_host);
        portField = view.findViewById(R.id.gimap_input_port);
        sslField = view.findViewById(R.id.gimap_check_ssl);
        loginField = view.findViewById(R.id.gimap_edit_login);
        passwordField = view.findViewById(R.id.gimap_edit_password);
        errorText = view.findViewById(R.id.text_error);
        View next = view.findViewById(R.id.button_next);
        // Defaults come first. bindSettings then overwrites only the fields whose stored value is
        // set, and the rest keep the defaults.
        setupViews(view);
        bindSettings(viewModel.getSettings());
        next.setOnClickListener(v -> {
            // Host, port, login and password must all be non-empty. SSL is a checkbox and is
            // always set.
            if (isValid()) {
                errorText.setVisibility(View.GONE);
                onContinue(view);
            } else {
                errorText.setText(R.string.passport_gimap_err_empty_fields);
                errorText.setVisibility(View.VISIBLE);
            }
        });
        // A null progress value counts as not loading, so the button stays enabled.
        viewModel.getProgress().observe(getViewLifecycleOwner(), loading -> next.setEnabled(!Boolean.TRUE.equals(loading)));
        viewModel.getErrorData().observe(getViewLifecycleOwner(), error -> {
            // Codes GimapError does not recognise are shown as UNKNOWN_ERROR.
            GimapError gimapError = GimapError.from(error.getErrorCode());
            showError(gimapError != null ? gimapError : GimapError.UNKNOWN_ERROR);
        });
    }

    /** Fills the screen from the settings. */
    public void bindSettings(@NonNull GimapSettings settings) {
        applyStep(getStep(settings));
    }

    /** Fills the server fields with the step's values that are set. */
    public void applyStep(@NonNull GimapServerSettings step) {
        // Null values leave the field alone. The password is never filled from the settings.
        if (step.host != null) {
            hostField.setText(step.host);
        }
        if (step.port != null) {
            portField.setText(step.port);
        }
        if (step.ssl != null) {
            sslField.setChecked(step.ssl);
        }
        if (step.login != null) {
            loginField.setText(step.login);
        }
    }

    /** The view model's settings with this step's fields (and what buildSettings adds). */
    @NonNull
    public GimapSettings getSettings() {
        // mViewModel is set in onViewCreated, so this is valid only after that.
        GimapSettings settings = ((GimapViewModel) mViewModel).getSettings();
        GimapServerSettings step = new GimapServerSettings(text(hostField), text(portField), sslField.isChecked(),
                text(loginField), text(passwordField));
        // getStep takes the instance from the same settings object, which is what the identity
        // check in withStep needs.
        return buildSettings(settings.withStep(getStep(settings), step));
    }

    /** The servers the backend named after a refusal, if any. */
    @Nullable
    public AuthErrorException.MailSendErrorDetails getHint() {
        return ((GimapViewModel) mViewModel).getServerHint();
    }

    public void showError(@NonNull GimapError error) {
        errorText.setText(error.titleRes);
        errorText.setVisibility(View.VISIBLE);
    }

    public boolean isValid() {
        // This decides between calling onContinue and showing the empty fields error.
        return text(hostField) != null && text(portField) != null && text(loginField) != null && text(passwordField) != null;
    }

    public boolean isLoginValid(@Nullable String login) {
        // A null login is invalid. Patterns.EMAIL_ADDRESS must match the whole string.
        return login != null && Patterns.EMAIL_ADDRESS.matcher(login).matches();
    }

    public void setLabelText(@NonNull View view, int id, @StringRes int text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    public void setFieldHint(@NonNull View view, int id, @StringRes int hint) {
        ((TextView) view.findViewById(id)).setHint(hint);
    }

    public void setFieldText(@NonNull View view, int id, @NonNull String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    @Nullable
    private static String text(@NonNull TextView field) {
        // Trimmed first, so leading and trailing spaces never reach the settings.
        return StringEncoder.emptyToNull(field.getText().toString().trim());
    }
}
