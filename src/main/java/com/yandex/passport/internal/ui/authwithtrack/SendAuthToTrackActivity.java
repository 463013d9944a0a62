/*
 * Binds a signed-in account to an authorization track named by the track_id query parameter of the
 * "uri" intent extra. onCreate resolves the account uid from intent extras: with no uid it opens
 * the login router, otherwise it asks SendAuthToTrackViewModel to load the account, then attaches
 * observers to that view model's and AuthAcceptViewModel's live data. A successful router result
 * in onActivityResult stores the returned uid and calls bindTrack with the track id. Each failure
 * path goes through showError, which reports, toasts and finishes with a cancelled result. The
 * public static methods forward to private members and fields so code outside the class can reach
 * them.
 */
package com.yandex.passport.internal.ui.authwithtrack;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportEnvironment;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.AccountResult;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.PassportViewModelFactory;
import com.yandex.passport.account.Uid;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.feedback.AuthAcceptViewModel;
import com.yandex.passport.feedback.QrAcceptDialog;
import com.yandex.passport.feedback.AcceptAuthDialog;
import com.yandex.passport.authtrack.viewmodel.AccountResultObserver;
import com.yandex.passport.authtrack.viewmodel.AuthFinishObserver;
import com.yandex.passport.authtrack.viewmodel.DismissObserver;
import com.yandex.passport.authtrack.viewmodel.ResultObserver;
import com.yandex.passport.authtrack.viewmodel.SendAuthToTrackViewModel;
import com.yandex.passport.authtrack.viewmodel.TrackStateObserver;
import com.yandex.passport.authtrack.viewmodel.ViewModelInitializer;
import com.yandex.passport.ui.sheet.BaseViewModel;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.internal.ui.router2.RouterActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SendAuthToTrackActivity extends BaseActivity {
    /**
     * Sign-in settings for the first login, with the account filter limited to the production
     * environment; built once in the static block and used only by launchAuthRouter.
     */
    public static final LoginProperties loginProperties;
    /**
     * Set in onCreate from the track_id parameter and passed to bindTrack after a successful
     * router result.
     */
    public String trackId;
    /**
     * Assigned in onCreate before any use; each read checks for null and throws an
     * uninitialized-property exception rather than handing null on.
     */
    public SendAuthToTrackViewModel viewModel;
    /**
     * Null when the intent carried no uid; replaced through setUid once the router returns an
     * account.
     */
    public Uid uid;

    static {
        new Companion(null);
        LoginProperties.Builder loginBuilder = new LoginProperties.Builder();
        AccountFilter.Builder filterBuilder = new AccountFilter.Builder();
        Environment environment = Environment.PRODUCTION;
        Intrinsics.checkNotNullExpressionValue(environment, "Environment.PRODUCTION");
        filterBuilder.setPrimaryEnvironment(environment);
        loginBuilder.setFilter(filterBuilder.build());
        loginProperties = loginBuilder.build();
    }

    public static final void showError(SendAuthToTrackActivity activity, AuthError error) {
        activity.showError(error);
    }

    public static final String getTrackId(SendAuthToTrackActivity activity) {
        return activity.trackId;
    }

    /**
     * Throws instead of returning null if called before onCreate has assigned the view model.
     */
    public static final SendAuthToTrackViewModel getViewModel(SendAuthToTrackActivity activity) {
        SendAuthToTrackViewModel trackViewModel = activity.viewModel;
        if (trackViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return trackViewModel;
    }

    public static final Uid getUid(SendAuthToTrackActivity activity) {
        return activity.uid;
    }

    public static final void showQrAcceptDialog(SendAuthToTrackActivity activity, MasterAccount account) {
        activity.showQrAcceptDialog(account);
    }

    public static final void showAcceptAuthDialog(SendAuthToTrackActivity activity, MasterAccount account) {
        activity.showAcceptAuthDialog(account);
    }

    public static final void relogin(SendAuthToTrackActivity activity, PassportUid uid) {
        activity.relogin(uid);
    }

    private final void showQrAcceptDialog(MasterAccount account) {
        QrAcceptDialog.Companion.newInstance(account, "")
                .show(getSupportFragmentManager(), QrAcceptDialog.Companion.getFragmentTag());
    }

    private final void showAcceptAuthDialog(MasterAccount account) {
        AcceptAuthDialog.newInstance(account.getPrimaryDisplayName())
                .show(getSupportFragmentManager(), AcceptAuthDialog.getFragmentTag());
    }

    /**
     * Request code 1 marks this first sign-in so onActivityResult handles it together with
     * relogin's code 2.
     */
    private final void launchAuthRouter() {
        Intent intent = RouterActivity.createIntentWithProperties(this, loginProperties);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two router request codes are handled; any other code has no effect beyond the
        // superclass call.
        if (requestCode == 1 || requestCode == 2) {
            // -1 is Activity.RESULT_OK; any other result code, for example RESULT_CANCELED after a
            // back press, is treated as a user cancel below.
            if (resultCode == -1) {
                Bundle extras;
                if (data != null) {
                    extras = data.getExtras();
                } else {
                    extras = null;
                }
                AccountResult accountResult = AccountResult.Companion.fromBundle(extras);
                // Updating the uid before binding also copies it into the intent, so a recreated
                // activity can rebuild it.
                setUid(accountResult.getUid());
                SendAuthToTrackViewModel trackViewModel = this.viewModel;
                if (trackViewModel != null) {
                    Uid uid = accountResult.getUid();
                    trackViewModel.bindTrack(uid, this.trackId);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            // Non-OK result: a cancellation exception is mapped to an AuthError and the activity
            // ends through showError.
            SendAuthToTrackViewModel trackViewModel = this.viewModel;
            if (trackViewModel != null) {
                AuthError error = trackViewModel.getErrorMapping().exceptionToErrorCode(new Exception("user cancelled authorization"));
                Intrinsics.checkNotNullExpressionValue(error, "viewModel.errors.excepti\u2026ancelled authorization\"))");
                showError(error);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PassportProcessGlobalComponent passportProcessGlobalComponent = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(passportProcessGlobalComponent, "DaggerWrapper.getPassportProcessGlobalComponent()");

        // The secure QR dialog is used only when the caller asked for it and the preference
        // enables it; the same flag is later handed to AccountResultObserver.
        boolean showSecureQrAuthDialog = getIntent().getBooleanExtra("show_secure_qr_auth_dialog", false)
                && passportProcessGlobalComponent.getPreferencesHelper().isSecureQrAuthEnabled();
        if (showSecureQrAuthDialog) {
            // The theme has to be set before setContentView inflates the layout, otherwise it does
            // not apply to these views.
            setTheme(R.style.PassportBackgroundDimTheme);
        }
        setContentView(R.layout.passport_activity_progress);
        ViewUtils.setProgressBarColor(this, (ProgressBar) findViewById(R.id.progress), R.color.passport_progress_bar);

        // The view model is created before any extra is checked because every error path below
        // needs its error mapping.
        BaseViewModel viewModel = PassportViewModelFactory.create(this, SendAuthToTrackViewModel.class, new ViewModelInitializer(passportProcessGlobalComponent));
        Intrinsics.checkNotNullExpressionValue(viewModel, "PassportViewModelFactory\u2026r\n            )\n        }");
        this.viewModel = (SendAuthToTrackViewModel) viewModel;

        String uri = getIntent().getStringExtra("uri");
        if (uri == null) {
            SendAuthToTrackViewModel trackViewModel = this.viewModel;
            if (trackViewModel != null) {
                AuthError error = trackViewModel.getErrorMapping().exceptionToErrorCode(new Exception("uri null"));
                Intrinsics.checkNotNullExpressionValue(error, "viewModel.errors.excepti\u2026de(Exception(\"uri null\"))");
                showError(error);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // For example, a uri whose query is track_id=abc gives trackId "abc"; a uri lacking that
        // parameter ends the activity before the uid is read or observers are attached.
        String queryParameter = Uri.parse(uri).getQueryParameter("track_id");
        if (queryParameter == null) {
            SendAuthToTrackViewModel trackViewModel = this.viewModel;
            if (trackViewModel != null) {
                AuthError error = trackViewModel.getErrorMapping().exceptionToErrorCode(new Exception("track_id null"));
                Intrinsics.checkNotNullExpressionValue(error, "viewModel.errors.excepti\u2026ception(\"track_id null\"))");
                showError(error);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        this.trackId = queryParameter;

        // A value of 0 means the long extra is absent, so the uid is read from the extras bundle
        // instead, which may give null; a nonzero value is paired with the "environment" extra,
        // defaulting to 0.
        long uidInt = getIntent().getLongExtra("uid", 0);
        Uid uid;
        if (uidInt == 0) {
            uid = Uid.factory.readFromBundle(getIntent().getExtras());
        } else {
            Environment environment = Environment.from(getIntent().getIntExtra("environment", 0));
            Intrinsics.checkNotNullExpressionValue(environment, "Environment.from(environmentInt)");
            uid = Uid.factory.create(environment, uidInt);
        }
        this.uid = uid;

        // Loading or routing runs only on first creation, so a recreation such as a rotation does
        // not start a second load or router screen; the observers below are attached every time.
        if (savedInstanceState == null) {
            if (uid == null) {
                launchAuthRouter();
            } else {
                SendAuthToTrackViewModel trackViewModel = this.viewModel;
                if (trackViewModel != null) {
                    trackViewModel.loadAccount(uid);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }

        // Observers are bound to this activity's lifecycle, so they are registered again on each
        // creation and dropped when it is destroyed.
        SendAuthToTrackViewModel trackViewModel = this.viewModel;
        if (trackViewModel != null) {
            trackViewModel.getCompletedLiveData().observe(this, new TrackStateObserver<>(this));
            trackViewModel.getResultLiveData3().observe(this, new ResultObserver<>(this));

            trackViewModel.getAccountLiveData().observeNotNull(this, new AccountResultObserver<>(this, showSecureQrAuthDialog));

            // Instance from this activity's ViewModelProviders scope, so any component asking the
            // same scope gets the same object.
            ViewModel viewModel2 = ViewModelProviders.of(this).get(AuthAcceptViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProviders.of(th\u2026uthViewModel::class.java)");
            AuthAcceptViewModel model = (AuthAcceptViewModel) viewModel2;
            model.getAcceptEvent().observeNotNull(this, new AuthFinishObserver<>(this));
            model.getCancelEvent().observeNotNull(this, new DismissObserver<>(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Runs the login router again with the given account preselected and the filter limited to
     * that account's environment; request code 2 sends the result through the same handling as the
     * first sign-in.
     */
    private final void relogin(PassportUid uid) {
        LoginProperties.Builder loginBuilder = RouterActivity.createLoginPropertiesBuilder();
        loginBuilder.selectAccount(uid);
        AccountFilter.Builder filterBuilder = new AccountFilter.Builder();
        PassportEnvironment environment = uid.getEnvironment();
        Intrinsics.checkNotNullExpressionValue(environment, "passportUid.environment");
        filterBuilder.setPrimaryEnvironment(environment);
        loginBuilder.setFilter(filterBuilder.build());
        startActivityForResult(RouterActivity.createIntentWithProperties(this, loginBuilder.build()), 2);
    }

    /**
     * Reports the throwable, shows the mapped message as a long toast (duration 1), sets result 0
     * (RESULT_CANCELED) and finishes; callers return right after calling it.
     */
    private final void showError(AuthError error) {
        eventReporter.reportError(error.getThrowable());
        SendAuthToTrackViewModel trackViewModel = this.viewModel;
        if (trackViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Toast.makeText(this, trackViewModel.getErrorMapping().getMessageId(error.getErrorCode()), 1).show();
        setResult(0);
        finish();
    }

    /**
     * The uid and environment extras written here are exactly the ones onCreate reads, so the
     * value survives recreation of the activity.
     */
    private final void setUid(final Uid uid) {
        this.uid = uid;
        getIntent().putExtra("uid", uid.getValue());
        getIntent().putExtra("environment", uid.getEnvironment().getInteger());
    }

    /**
     * Holder with no members; the static block only instantiates it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
