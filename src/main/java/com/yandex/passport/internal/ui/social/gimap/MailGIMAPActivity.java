/*
 * Hosts the mail-server sign-in of an external mailbox. onCreate reads the login properties from
 * the intent extras, picks the login to prefill, builds a GimapViewModel and shows the IMAP
 * settings step. onIncompleteParams, called from outside, swaps in the SMTP step on the back
 * stack. The view model's result event ends the activity with RESULT_OK and the result bundle as
 * extras. createIntent writes the extras that onCreate reads.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.PassportViewModelFactory;
import com.yandex.passport.authbytrack.observe.ThemeResolverKt;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.net.request.GimapViewModel;
import com.yandex.passport.net.request.ImapServerPrefsFragment;
import com.yandex.passport.net.request.ReportModule;
import com.yandex.passport.net.request.SmtpServerPrefsFragment;

/**
 * Host of the mail-server (IMAP/SMTP) sign-in of a mail account of another provider: the IMAP step,
 * then the SMTP step when the backend asks for it. The signed-in account (or the provider to sign
 * in with instead) is the result; back from the first step cancels.
 */
public class MailGIMAPActivity extends BaseActivity {

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull LoginProperties loginProperties,
                                      @Nullable MasterAccount masterAccount) {
        Intent intent = new Intent(context, MailGIMAPActivity.class);
        intent.putExtras(loginProperties.toBundle());
        // The account extras are optional; onCreate checks for their key to choose the prefilled
        // login.
        if (masterAccount != null) {
            intent.putExtras(MasterAccount.Companion.toBundle(masterAccount));
        }
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without extras an empty bundle is used, so the key check below simply fails.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        LoginProperties loginProperties = LoginProperties.Companion.from(extras);
        // The theme comes from the properties and is set before super.onCreate and setContentView,
        // so it applies to the whole screen.
        setTheme(ThemeResolverKt.toParanjaStyle(loginProperties.getTheme(), this));
        // A passed account's primary display name takes precedence over the login hint.
        String login = extras.containsKey(MasterAccount.Companion.KEY)
                ? MasterAccount.Companion.fromBundle(extras).getPrimaryDisplayName() : loginProperties.getLoginHint();
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        GimapViewModel viewModel = PassportViewModelFactory.from(this, GimapViewModel.class,
                () -> new GimapViewModel(new ReportModule(loginProperties.getFilter().getPrimaryEnvironment()),
                component.getEventReporter(), component.getLoginController(), login));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_domik);
        viewModel.resultEvent.observe(this, result -> {
            setResult(RESULT_OK, new Intent().putExtras(result));
            finish();
        });
        // Only on first creation; after recreation the fragment manager restores the current step
        // itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ImapServerPrefsFragment.newInstance(), ImapServerPrefsFragment.TAG).commit();
        }
    }

    /** The backend needs the outgoing server too: the SMTP step follows. */
    public void onIncompleteParams() {
        // Put on the back stack, so back from the SMTP step returns to the IMAP step. Back from
        // the IMAP step, with nothing stacked, leaves the activity with the default cancelled
        // result.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, SmtpServerPrefsFragment.newInstance(), SmtpServerPrefsFragment.TAG)
                .addToBackStack(null).commit();
    }
}
