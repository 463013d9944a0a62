/*
 * Drives a login-and-password screen. The layout comes from the design provider, and onViewCreated
 * binds the views and wires listeners that all reach back into the fragment. Editing either field
 * hides the password error. Login text reported by loginHelper starts validation in the view
 * model's LoginValidationViewModel, whose state LiveData drives the indicator and the login error
 * line. The Next button either moves focus to the password field or trims both fields and hands
 * them to the subclass's submitCredentials. Server error codes starting with "login" or "password"
 * are shown under the matching field. Every listener dereferences views bound in onViewCreated, so
 * they rely on it having run first.
 */
package com.yandex.passport.internal.ui.domik;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.asynctask.BitmapCallback;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.internal.ui.TextHelper;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.util.EditTextHelper;
import com.yandex.passport.internal.ui.util.EditTextListener;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.internal.ui.util.ScreenshotDisabler;
import com.yandex.passport.support.misc.StringEncoder;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.a.validation.LoginValidationViewModel;
import com.yandex.passport.internal.widget.LoginValidationIndicator;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import com.yandex.passport.flow.LoginSuggestions;

/**
 * V must be both a domik view model and a source of the login validation model. T is a track that
 * also supplies login suggestions and an initial login, both read in onViewCreated.
 */
abstract public class BaseCredentialsFragment<V extends BaseDomikViewModel & BaseCredentialsFragment.CredentialsViewModelProvider, T extends BaseAuthTrack & LoginSuggestions> extends BaseAuthFragment<V, T> {

    public TextView textErrorLogin;
    public TextView textErrorPassword;
    public EditText editPassword;
    public AppCompatEditText editLogin;
    public LoginValidationIndicator indicatorLoginValidation;
    public RecyclerView recyclerSuggestions;
    public HashMap cache;

    /**
     * The factory reads editPassword only when the value is first requested, at the end of
     * onViewCreated after the field is bound. Requesting it earlier would build the disabler
     * around a null view.
     */
    public final Lazy screenshotDisabler = LazyKt.lazy(new ScreenshotDisablerFactory(this));
    /**
     * Tapping a suggestion goes through SuggestionSelectListener to applyLogin.
     */
    public final SuggestAdapter suggestionsAdapter = new SuggestAdapter(new SuggestionSelectListener(this));

    /**
     * Routes entered login text to submitLogin, which validates only. It starts working once
     * attached to editLogin in onViewCreated.
     */
    public final EditTextHelper loginHelper = new EditTextHelper(new LoginTextCallback(this));

    /**
     * Only the password error is hidden here. Visibility of the login error line is set by
     * ValidationStateObserver and by showErrorText.
     */
    @Override
    public void updateErrorVisibility() {
        textErrorPassword.setVisibility(View.GONE);
    }

    public interface CredentialsViewModelProvider {
        LoginValidationViewModel getLoginValidationViewModel();
    }

    public interface SuggestionsProvider {
        List<String> getSuggestions();

        String getInitialLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain every view id that onViewCreated looks up, or
        // findViewById returns null and later calls fail.
        return inflater.inflate(obtainViewModel().getDomikDesignProvider().getCredentialsLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The error views are bound before delegating to the base class, because
        // updateErrorVisibility dereferences textErrorPassword and must find it set whenever it is
        // called.
        textErrorLogin = view.findViewById(R.id.text_error_login);
        textErrorPassword = view.findViewById(R.id.text_error_password);
        super.onViewCreated(view, savedInstanceState);
        messageTextView = view.findViewById(R.id.text_message);
        editPassword = view.findViewById(R.id.edit_password);
        // The toggle is requested only on a fresh creation, so a recreated view keeps its restored
        // state.
        if (savedInstanceState == null) {
            ((TextInputLayout) view.findViewById(R.id.layout_password)).passwordVisibilityToggleRequested(true);
        }

        nextButton.setOnClickListener(new NextClickListener(this));

        editPassword.addTextChangedListener(
                new TextWatcherAdapter(
                        new PasswordChangeListener<>(this)));

        editLogin = view.findViewById(R.id.edit_login);
        editLogin.addTextChangedListener(new TextWatcherAdapter(new LoginChangeListener<>(this)));

        // A ColorDrawable with no colour set is transparent. At 48 dp by 1 px in the end slot, it
        // reserves space at the end of the login field without drawing anything.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setBounds(0, 0, ViewUtils.dpToPx(requireContext(), 48), 1);
        TextViewCompat.setCompoundDrawablesRelative(editLogin, null, null, colorDrawable, null);

        loginHelper.attach(editLogin);

        indicatorLoginValidation = view.findViewById(R.id.indicator_login_validation);
        recyclerSuggestions = view.findViewById(R.id.recycler_login_suggestions);
        recyclerSuggestions.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerSuggestions.setAdapter(suggestionsAdapter);
        // With an empty suggestion list the row is hidden; otherwise it keeps the visibility given
        // by the layout.
        suggestionsAdapter.setSuggestions(track.getSuggestions());
        if (track.getSuggestions().isEmpty()) {
            recyclerSuggestions.setVisibility(View.GONE);
        }

        // An empty or null initial login leaves the field's current text alone instead of clearing
        // it.
        String initialLogin = track.getInitialLogin();
        if (!TextUtils.isEmpty(initialLogin)) {
            editLogin.setText(initialLogin);
        }

        // This chooses where the keyboard opens. With an initial login such as "user" the field is
        // non-empty, so the keyboard opens on the password field; with no login it opens on the
        // login field.
        if (TextUtils.isEmpty(editLogin.getText())) {
            ViewUtils.showKeyboard(editLogin, messageTextView);
        } else {
            ViewUtils.showKeyboard(editPassword, messageTextView);
        }
        // The observer is tied to the view lifecycle, so it detaches in onDestroyView and is not
        // added twice when the view is recreated.
        viewModel.getLoginValidationViewModel().getState()
                .observe(this.getViewLifecycleOwner(), new ValidationStateObserver<>(this));
        editLogin.setOnFocusChangeListener(new LoginFocusListener(this));

        TextHelper.AccessibilityHelper.makeAccessible(messageTextView);

        getViewLifecycleOwner().getLifecycle().addObserver(getScreenshotDisabler());
    }

    private final void resetState() {}

    public final AppCompatEditText getLoginEditText() {
        return editLogin;
    }


    /**
     * setText fires LoginChangeListener, which hides the password error, before the reporter
     * records the login change.
     */
    private final void applyLogin(String login) {
        editLogin.setText(login);
        statefulReporter.onChangeLogin();
    }

    /**
     * Receives the login and password already trimmed of surrounding whitespace by
     * NextClickListener.
     */
    public abstract void submitCredentials(String login, String password);

    @Override
    public boolean shouldHandleError(String errorCode) {
        // The match is case-sensitive, so a code starting with "Login" returns false and is left
        // to the base handling.
        return StringsKt.startsWith(errorCode, "password", false)
                || StringsKt.startsWith(errorCode, "login", false);
    }

    @Override
    public void showErrorText(BaseErrorMap errors, String errorCode) {
        TextView error;
        // Any accepted code not starting with "login" goes under the password field. By
        // shouldHandleError, that means codes starting with "password".
        if (StringsKt.startsWith(errorCode, "login", false)) {
            error = textErrorLogin;
        } else {
            error = textErrorPassword;
        }
        error.setText(errors.getMessageId(errorCode));
        error.setVisibility(View.VISIBLE);
        TextHelper.AccessibilityHelper.makeAccessible(error);
        if (scrollView != null) {
            // Posting defers the scroll until after the next layout pass, when getBottom reflects
            // the newly visible error text.
            scrollView.post(new ScrollToViewRunnable(this, error));
        }
    }

    private final void submitLogin() {
        // The stripped login is validated against the current track; the result comes back through
        // the state observed in onViewCreated.
        viewModel.getLoginValidationViewModel().validateLogin(
                track,
                StringEncoder.strip(String.valueOf(editLogin.getText())));
    }

    private final ScreenshotDisabler getScreenshotDisabler() {
        return (ScreenshotDisabler) screenshotDisabler.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the base class has torn down its view state.
        clearViewCache();
    }

    public void clearViewCache() {
        // The cache may never have been created, so null is tolerated.
        if (cache != null) {
            cache.clear();
        }
    }

    private static final class ScreenshotDisablerFactory extends Lambda<ScreenshotDisabler> implements Function0<ScreenshotDisabler> {

        private final BaseCredentialsFragment fragment;

        ScreenshotDisablerFactory(BaseCredentialsFragment receiver) {
            super(0);
            this.fragment = receiver;
        }

        @Override
        public final ScreenshotDisabler invoke() {
            // Invoked at most once by the Lazy wrapper; the disabler is built for the password
            // field.
            return new ScreenshotDisabler(fragment.editPassword);
        }
    }

    private static final class ScrollToViewRunnable implements Runnable {
        private final BaseCredentialsFragment fragment;

        private final TextView target;

        @Override
        public final void run() {
            // The y value is the error view's bottom edge in its parent's coordinates, so the
            // error line ends up scrolled into view.
            fragment.scrollView.smoothScrollTo(0, target.getBottom());
        }

        ScrollToViewRunnable(BaseCredentialsFragment receiver, TextView target) {
            fragment = receiver;
            this.target = target;
        }
    }

    private static final class PasswordChangeListener<T> implements BitmapCallback<Editable> {
        private final BaseCredentialsFragment fragment;

        @Override
        public final void onResult(Editable result) {
            fragment.updateErrorVisibility();
            fragment.resetState();
        }

        PasswordChangeListener(BaseCredentialsFragment receiver) {
            fragment = receiver;
        }
    }

    private static final class SuggestionSelectListener implements SuggestAdapter.OnSuggestClickListener {
        private final BaseCredentialsFragment fragment;

        @Override
        public final void onSuggestClick(String it) {
            fragment.applyLogin(it);
        }

        SuggestionSelectListener(BaseCredentialsFragment receiver) {
            fragment = receiver;
        }
    }

    private static final class LoginChangeListener<T> implements BitmapCallback<Editable> {
        private final BaseCredentialsFragment fragment;

        @Override
        public final void onResult(Editable result) {
            fragment.updateErrorVisibility();
            fragment.resetState();
        }

        LoginChangeListener(BaseCredentialsFragment receiver) {
            fragment = receiver;
        }
    }

    private static final class ValidationStateObserver<T> implements Observer<LoginValidationViewModel.ValidationResult> {
        private final BaseCredentialsFragment fragment;

        ValidationStateObserver(BaseCredentialsFragment receiver) {
            fragment = receiver;
        }

        @Override
        public final void onChanged(LoginValidationViewModel.ValidationResult t) {
            // Each state change first resets the login error to the design's default visibility.
            // Only INVALID forces it visible with a message, so VALID after INVALID returns the
            // line to that default.
            fragment.textErrorLogin.setVisibility(fragment.obtainViewModel().getDomikDesignProvider().getErrorVisibility());
            LoginValidationViewModel.ValidationStatus status = t.getResult();
            switch (status) {
                case PROGRESS:
                    fragment.indicatorLoginValidation.showProgress();
                    break;
                case INVALID:
                    fragment.indicatorLoginValidation.showInvalid();
                    fragment.textErrorLogin.setVisibility(View.VISIBLE);
                    fragment.textErrorLogin.setText(((BaseDomikViewModel) fragment.viewModel).getResultHandler()
                            .getErrorMessage(t.getValidationError()));
                    break;
                case INDETERMINATE:
                    fragment.indicatorLoginValidation.showIndeterminate();
                    break;
                case VALID:
                    fragment.indicatorLoginValidation.showValid();
                    break;
            }
        }
    }

    private static final class LoginFocusListener implements View.OnFocusChangeListener {
        private final BaseCredentialsFragment fragment;

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // While the login field has focus, the button label matches NextClickListener's first
            // step of moving to the password field.
            fragment.nextButton.setText(hasFocus
                    ? R.string.passport_reg_next
                    : R.string.passport_auth_reg_button);
            // The login field gets the error tint only when it loses focus while its error line is
            // visible. Regaining focus, or losing it with no error shown, removes the tint.
            if (!hasFocus && fragment.textErrorLogin.getVisibility() == View.VISIBLE) {
                fragment.getLoginEditText().setSupportBackgroundTintList(
                        ContextCompat.getColorStateList(
                                fragment.requireContext(), R.color.passport_tint_edittext_error));
            } else {
                fragment.getLoginEditText().setSupportBackgroundTintList(null);
            }
        }

        LoginFocusListener(BaseCredentialsFragment receiver) {
            fragment = receiver;
        }
    }

    private static final class LoginTextCallback implements EditTextListener.Callback {

        private final BaseCredentialsFragment fragment;

        LoginTextCallback(BaseCredentialsFragment receiver) {
            fragment = receiver;
        }

        @Override
        public void onLoginTextEntered(TextView view, String text) {
            // Entered login text runs validation only, never submission.
            fragment.submitLogin();
        }

        @Override
        public void onLoginEditDone(TextView view, String text) {
        }
    }

    private static final class NextClickListener implements View.OnClickListener {

        private final BaseCredentialsFragment fragment;

        NextClickListener(BaseCredentialsFragment receiver) {
            fragment = receiver;
        }

        @Override
        public final void onClick(View v) {
            // Submission takes two steps. With login focused and the password field shown, a press
            // only moves focus. Otherwise both values are trimmed, so " a " becomes "a", the press
            // is reported, and the credentials are submitted.
            if (fragment.getLoginEditText().isFocused() && fragment.editPassword.isShown()) {
                fragment.editPassword.requestFocus();
            } else {
                String login = String.valueOf(fragment.getLoginEditText().getText()).trim();
                String password = fragment.editPassword.getText().toString().trim();
                fragment.statefulReporter.onNextPressed();
                fragment.submitCredentials(login, password);
            }
        }
    }

    static {
        new Companion();
    }

    public static final class Companion {

        public Companion() {}

    }
}
