package com.yandex.passport.internal.ui.authbytrack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.yandex.passport.R;
import com.yandex.passport.account.AccountResult;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.PassportViewModelFactory;
import com.yandex.passport.account.Uid;
import com.yandex.passport.analytics.AuthByTrackReporter;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.auth.model.TrackId;
import com.yandex.passport.auth.ui.track.AuthByTrackViewModel;
import com.yandex.passport.auth.ui.track.AuthErrorObserver;
import com.yandex.passport.auth.ui.track.CloseClickListener;
import com.yandex.passport.auth.ui.track.DialogCancelListener;
import com.yandex.passport.auth.ui.track.LoginHelperViewModelFactory;
import com.yandex.passport.auth.ui.track.MasterAccountObserver;
import com.yandex.passport.auth.ui.track.RetryClickListener;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.support.misc.Preconditions;

import java.util.Collections;

/**
 * Signs in with a track id handed over by another device. A social account that must finish its
 * registration goes on to DomikActivity; any other account returns its uid at once.
 */
public class AuthByTrackActivity extends BaseActivity {
    private static final int DOMIK_REQUEST = 1;
    private static final String KEY_TRACK_ID = "track_id";

    public LoginProperties loginProperties;
    public TrackId trackId;
    public AuthByTrackReporter reporter;
    public ExperimentsSchema experimentsSchema;
    public AuthByTrackViewModel viewModel;

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull LoginProperties loginProperties, @NonNull TrackId trackId) {
        Intent intent = new Intent(context, AuthByTrackActivity.class);
        intent.putExtras(loginProperties.toBundle());
        intent.putExtra(KEY_TRACK_ID, trackId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = Preconditions.checkNotNull(getIntent().getExtras());
        loginProperties = LoginProperties.Companion.from(extras);
        trackId = Preconditions.checkNotNull((TrackId) extras.getParcelable(KEY_TRACK_ID));
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        reporter = component.getAuthByTrackReporter();
        experimentsSchema = component.getExperimentsSchema();
        setContentView(R.layout.passport_activity_link_handling);
        viewModel = PassportViewModelFactory.from(this, AuthByTrackViewModel.class, LoginHelperViewModelFactory.INSTANCE);
        viewModel.getAuthResult().observe(this, new MasterAccountObserver<>(this));
        viewModel.getErrorData().observe(this, new AuthErrorObserver<>(this));
        // A recreated activity keeps the view model and its running request.
        if (savedInstanceState == null) {
            reporter.reportTrackStarted(trackId);
            viewModel.authorizeByTrackId(trackId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DOMIK_REQUEST) {
            setResult(resultCode, data);
            finish();
        }
    }

    public static AuthByTrackReporter getReporter(AuthByTrackActivity activity) {
        return activity.reporter;
    }

    public static TrackId getTrackId(AuthByTrackActivity activity) {
        return activity.trackId;
    }

    public static AuthByTrackViewModel getViewModel(AuthByTrackActivity activity) {
        return activity.viewModel;
    }

    public static LoginProperties getLoginProperties(AuthByTrackActivity activity) {
        return activity.loginProperties;
    }

    public static ExperimentsSchema getExperimentsSchema(AuthByTrackActivity activity) {
        return activity.experimentsSchema;
    }

    /** The account is signed in but must finish its social registration in the sign-in screens. */
    public static void handleSocialAccount(AuthByTrackActivity activity, MasterAccount account) {
        FrozenExperiments experiments = FrozenExperiments.companion.createFrozenExperiments(activity.experimentsSchema,
                DaggerWrapper.getPassportProcessGlobalComponent().getAppContextHelper(), activity, activity.loginProperties.getTheme());
        activity.startActivityForResult(DomikActivity.createIntent(activity, activity.loginProperties,
                Collections.singletonList(account), account, false, false, experiments), DOMIK_REQUEST);
    }

    public static void handleLoginResult(AuthByTrackActivity activity, Uid uid) {
        Intent data = new Intent();
        data.putExtras(new AccountResult(uid, PassportLoginAction.EMPTY).toBundle());
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    /** Offers a retry with the same track id; closing or cancelling the dialog counts as a cancel. */
    public static void handleError(AuthByTrackActivity activity, AuthError error) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.viewModel.getErrorMessages().getMessageId(error.getErrorCode()))
                .setPositiveButton(R.string.passport_reg_try_again, new RetryClickListener(activity))
                .setNegativeButton(R.string.passport_auth_by_track_close, new CloseClickListener(activity))
                .setOnCancelListener(new DialogCancelListener(activity))
                .show();
    }
}
