/*
 * Shows a suspicious sign-in push as a screen with date, place, IP, application and a map, and
 * lets the user either confirm the sign-in or change the password. Data enters through the push
 * payload in the arguments. The SuspiciousEnterViewModel built from it posts results that
 * onViewCreated observes: the map bitmap, the account for the greeting, change-password data that
 * launches the web view, a logged-in account that closes the activity, and errors that hand over
 * to the router. The web view returns under request code 1, and its cookie result goes back to the
 * view model for login.
 */
package com.yandex.passport.suspicious.enter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.push.SuspiciousEnterPush;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.sheet.BaseFragment;
import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.webcase.ReturnUrlWebCase;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.ui.router2.RouterActivity;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.io.IOException;

public class SuspiciousEnterFragment extends BaseFragment<SuspiciousEnterViewModel> {

    /**
     * Read from the push_payload argument in onCreate; the detail labels, every report and the
     * view model depend on it.
     */
    @NonNull
    public SuspiciousEnterPush mPushPayload;

    @NonNull
    public EventReporter mPushTracker;

    @NonNull
    public View mContentView;

    @NonNull
    public View mProgressView;

    @NonNull
    public TextView mMessageText;

    @NonNull
    public ImageView mMapImage;

    /**
     * The arguments must hold a SuspiciousEnterPush under push_payload, otherwise onCreate fails
     * its precondition.
     */
    @NonNull
    public static SuspiciousEnterFragment newInstance(@NonNull Bundle args) {
        SuspiciousEnterFragment fragment = new SuspiciousEnterFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Content and progress are always shown exclusively: loading hides the content and shows the
     * progress view, and finishing does the reverse.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        mContentView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        mProgressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mPushTracker = DaggerWrapper
                .getComponent()
                .getEventReporter();
        // The payload is set before super.onCreate, and createViewModel hands mPushPayload to the
        // view model, so the field has to be filled before the model is built.
        Bundle arguments = getArguments();
        Preconditions.checkNotNull(arguments);
        Parcelable parcelable = arguments.getParcelable("push_payload");
        Preconditions.checkNotNull(parcelable);
        mPushPayload = (SuspiciousEnterPush) parcelable;

        super.onCreate(savedInstanceState);

        // The notification is cancelled on every creation. A launch with the CHANGE_PASSWORD
        // action skips the shown report and goes straight to the password change.
        DaggerWrapper.getComponent().getClientRequest().cancelSuspiciousNotification(mPushPayload);
        if ("com.yandex.passport.internal.CHANGE_PASSWORD".equals(requireActivity().getIntent().getAction())) {
            openChangePassword();
        } else {
            mPushTracker.reportPushShown(mPushPayload);
        }
    }

    @NonNull
    @Override
    public SuspiciousEnterViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return new SuspiciousEnterViewModel(
                component.getBitmapLoader(),
                component.getAccountsProvider(),
                component.getPassportAccountActions(),
                component.getEnvironmentUrlProviders(),
                component.getAppContextHelper(),
                mPushPayload,
                component.getLoginController(),
                component.getEventReporter()
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return prepareView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mMapImage is already set by prepareView during onCreateView, so this method reference
        // binds the real image view.
        viewModel.bitmapEvent.observe(getViewLifecycleOwner(), mMapImage::setImageBitmap);
        viewModel.masterAccountEvent.observe(getViewLifecycleOwner(), account -> showUserName(account));
        viewModel.changePasswordDataEvent.observe(getViewLifecycleOwner(), data -> launchWebView(data));
        // A logged-in account only finishes the activity; closeActivity does not use the account
        // itself.
        viewModel.getMasterAccountLiveData().observe(getViewLifecycleOwner(), this::closeActivity);
        // Every error goes to showAuthError, which logs it and opens the router when an account is
        // known.
        viewModel.getErrorData().observe(getViewLifecycleOwner(), this::showAuthError);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result for request code 1 that carries data proceeds to cookie login;
        // a cancel, missing data or any other request code finishes the activity.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            CookieCredentials cookieCredentials = CookieCredentials.CookieSessionFactory.fromIntent(data);
            viewModel.loginWithCookie(cookieCredentials);
        } else {
            requireActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Causes that are IOException count as network problems and are only toasted; any other cause
     * is toasted as unknown and reported together with the push payload.
     */
    @Override
    public void onStateUpdated(@NonNull AuthError error) {
        if (error.getThrowable() instanceof IOException) {
            Toast.makeText(getContext(), R.string.passport_error_network, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), R.string.passport_reg_error_unknown, Toast.LENGTH_LONG).show();
            mPushTracker.reportError(mPushPayload, error.getThrowable());
        }
    }

    @NonNull
    private View prepareView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        final View view = inflater.inflate(R.layout.passport_suspicious_enter_fragment, container, false);
        mContentView = view.findViewById(R.id.passport_dialog_content);
        mProgressView = view.findViewById(R.id.progress);
        final TextView textDateTitle = view.findViewById(R.id.text_date_title);
        final TextView textDateValue = view.findViewById(R.id.text_date_value);
        final TextView textPlaceTitle = view.findViewById(R.id.text_place_title);
        final TextView textPlaceValue = view.findViewById(R.id.text_place_value);
        final TextView textIpTitle = view.findViewById(R.id.text_ip_title);
        final TextView textIpValue = view.findViewById(R.id.text_ip_value);
        final TextView textApplicationTitle = view.findViewById(R.id.text_application_title);
        final TextView textApplicationValue = view.findViewById(R.id.text_application_value);
        mMessageText = view.findViewById(R.id.text_message);
        mMapImage = view.findViewById(R.id.image_map);

        // The greeting stays blank until the account lookup posts an account to masterAccountEvent
        // and showUserName fills it.
        mMessageText.setText("");
        // Shows the push timestamp relative to now with day resolution; events older than three
        // days are shown as an absolute date instead.
        textDateValue.setText(DateUtils.getRelativeDateTimeString(getContext(), mPushPayload.getTimestamp(), DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS * 3, 0));
        textApplicationValue.setText(mPushPayload.getBrowserName());
        textIpValue.setText(mPushPayload.getIp());
        textPlaceValue.setText(mPushPayload.getLocation());

        alignRowToBaseline(textDateValue);
        alignRowToBaseline(textDateTitle);
        alignRowToBaseline(textPlaceValue);
        alignRowToBaseline(textPlaceTitle);
        alignRowToBaseline(textIpValue);
        alignRowToBaseline(textIpTitle);
        alignRowToBaseline(textApplicationValue);
        alignRowToBaseline(textApplicationTitle);

        view.findViewById(R.id.button_all_ok).setOnClickListener(v -> onAllOkClick(v));
        view.findViewById(R.id.button_change_password).setOnClickListener(v -> onChangePasswordClick(v));

        return view;
    }

    /**
     * Confirming the sign-in reports all-ok and closes the activity without involving the view
     * model.
     */
    private void onAllOkClick(View ignored) {
        mPushTracker.reportAllOk(mPushPayload);
        requireActivity().finish();
    }

    private void onChangePasswordClick(View ignored) {
        openChangePassword();
    }

    private void showUserName(MasterAccount account) {
        mMessageText.setText(getString(R.string.passport_push_toast_text, account.getPrimaryDisplayName()));
    }

    /**
     * Posts to a Handler on the current thread's looper, so finishChangePassword runs after the
     * current call returns; when called from onCreate this defers it until creation has finished.
     */
    private void openChangePassword() {
        new Handler().post(this::finishChangePassword);
    }

    private void finishChangePassword() {
        mPushTracker.reportPasswordChanged(mPushPayload);
        viewModel.submitUid();
    }

    /**
     * Request code 1 is the one onActivityResult checks; the web view opens in the light theme as
     * a change-password case built from the url and return url.
     */
    private void launchWebView(@NonNull ChangePasswordData event) {
        Environment environment = event.getEnvironment();
        startActivityForResult(WebViewActivity.createIntent(environment, requireActivity(), PassportTheme.LIGHT, PaymentAuthType.CHANGE_PASSWORD,
                ReturnUrlWebCase.factory.createArguments(event.getUrl(), event.getReturnUrl())), 1);
    }

    private void closeActivity(MasterAccount masterAccount) {
        requireActivity().finish();
    }

    /**
     * Needs an account already posted to masterAccountEvent. Without one, for example when the
     * lookup posted account.not_found instead, it returns and the activity stays open.
     */
    private void startRouter() {
        MasterAccount masterAccount = viewModel.masterAccountEvent.getValue();
        if (masterAccount == null) {
            return;
        }

        LoginProperties.Builder loginPropertiesBuilder = new LoginProperties.Builder();

        // The filter limits the router to the account's own environment, and the account is
        // preselected.
        AccountFilter.Builder filterBuilder = new AccountFilter.Builder();
        filterBuilder.setPrimaryEnvironment(masterAccount.getUid().getEnvironment());
        loginPropertiesBuilder.setFilter(filterBuilder.build());

        loginPropertiesBuilder.setSource("passport/suspicious_enter");

        loginPropertiesBuilder.selectAccount(masterAccount.getUid());

        LoginProperties loginProperties = loginPropertiesBuilder.build();

        startActivity(RouterActivity.createIntentWithProperties(requireContext(), loginProperties));
        requireActivity().finish();
    }

    private void showAuthError(AuthError event) {
        Logger.log("Authorize error: " + event.getErrorCode());
        startRouter();
    }

    /**
     * Replaces the view's row spec with start 0, size 1 and baseline alignment, keeping its column
     * spec; the view must sit in a GridLayout or the cast throws.
     */
    private void alignRowToBaseline(@NonNull View rightView) {
        GridLayout.LayoutParams rightParameters = (GridLayout.LayoutParams) rightView.getLayoutParams();
        rightParameters.rowSpec = GridLayout.spec(0, 1, GridLayout.BASELINE);
        rightView.setLayoutParams(rightParameters);
    }
}
