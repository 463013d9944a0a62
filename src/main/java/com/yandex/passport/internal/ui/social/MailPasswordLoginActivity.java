/*
 * The theme and the view model are set up before super.onCreate, and then the form's views are
 * wired. The button sends the trimmed e-mail and the password as typed to the view model, whose
 * progress, error and result data drive the screen. A successful sign-in sets RESULT_OK with the
 * uid bundle as extras and ends the flow.
 */
package com.yandex.passport.internal.ui.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.PassportViewModelFactory;
import com.yandex.passport.authbytrack.observe.ThemeResolverKt;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.mailpassword.NativeMailPasswordViewModel;
import com.yandex.passport.net.request.GimapError;

/**
 * Host of the mail sign-in by password: an e-mail and password form run by
 * NativeMailPasswordViewModel. The signed-in account's uid is the result; back cancels.
 */
public class MailPasswordLoginActivity extends BaseActivity {

    /**
     * Extra holding the login to prefill; it may be null.
     */
    public static final String KEY_LOGIN = "suggested-login";

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull LoginProperties loginProperties,
                                      @Nullable String login) {
        Intent intent = new Intent(context, MailPasswordLoginActivity.class);
        intent.putExtras(loginProperties.toBundle());
        intent.putExtra(KEY_LOGIN, login);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without extras an empty bundle is used, so LoginProperties.from always receives a
        // bundle.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        LoginProperties loginProperties = LoginProperties.Companion.from(extras);
        // Set before super.onCreate and setContentView, so the layout is inflated with the chosen
        // theme.
        setTheme(ThemeResolverKt.toParanjaStyle(loginProperties.getTheme(), this));
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        // The view model's environment is the primary one of the login filter.
        NativeMailPasswordViewModel viewModel = PassportViewModelFactory.from(this, NativeMailPasswordViewModel.class,
                () -> new NativeMailPasswordViewModel(loginProperties.getFilter().getPrimaryEnvironment(),
                component.getLoginController(), component.getSocialAuthReporter()));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_mail_password);
        TextView email = findViewById(R.id.edit_email);
        TextView password = findViewById(R.id.edit_password);
        TextView error = findViewById(R.id.text_error);
        View next = findViewById(R.id.button_next);
        View progress = findViewById(R.id.progress);
        // The suggested login is filled in only on first creation, so recreation does not write it
        // over the field again.
        if (savedInstanceState == null) {
            email.setText(extras.getString(KEY_LOGIN));
        }
        next.setOnClickListener(v -> {
            // The previous error is hidden before each attempt.
            error.setVisibility(View.GONE);
            // Only the e-mail is trimmed, so " name@host " is sent as "name@host", while the
            // password goes as typed, spaces included.
            viewModel.loginWithPassword(email.getText().toString().trim(), password.getText().toString());
        });
        viewModel.getProgress().observe(this, loading -> {
            progress.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
            // The button is disabled while loading, so the form cannot be sent a second time
            // mid-request.
            next.setEnabled(!Boolean.TRUE.equals(loading));
        });
        viewModel.getErrorData().observeNotNull(this, authError -> {
            // a refused mail sign-in's message is the backend's code, then its trace
            GimapError mailError = GimapError.from(authError.getCode());
            // When GimapError.from returns null for a code, the view model's general error mapper
            // supplies the message instead.
            error.setText(mailError != null ? mailError.titleRes : viewModel.mErrorMapper.getMessageId(authError.getCode()));
            error.setVisibility(View.VISIBLE);
        });
        viewModel.getLoginResult().observeNotNull(this, account -> {
            setResult(RESULT_OK, new Intent().putExtras(account.getUid().toBundle()));
            finishFlow();
        });
    }
}
