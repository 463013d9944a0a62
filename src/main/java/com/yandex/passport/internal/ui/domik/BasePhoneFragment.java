/*
 * Drives a phone number entry screen. onCreate takes device and app-context helpers from the
 * global component and reads two theme flags. The first onResume sends an intent with request code
 * 100, and a flag kept in saved state stops it from being sent again after recreation. The result
 * arrives in onActivityResult, where a non-null code fills the field and triggers
 * submitPhoneNumber. onViewCreated binds views, adds formatting and error-hiding watchers,
 * prefills the number and shows either the logo or the spacers and legal text depending on
 * keyboard visibility. Subclasses define what submitting does.
 */
package com.yandex.passport.internal.ui.domik;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.sms.DeviceInfo;
import com.yandex.passport.internal.ui.TextHelper;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.internal.util.PhoneHelper;
import com.yandex.passport.support.misc.ViewUtils;

public abstract class BasePhoneFragment<V extends BaseDomikViewModel, T extends BaseAuthTrack> extends BaseAuthFragment<V, T> {

    public EditText phoneEditText;
    public TextView messageText;
    public View messageView;
    @Nullable
    public Space topSpacer;
    @Nullable
    public Space bottomSpacer;
    public TextView legalText;
    public boolean hintRequestSent = false;
    public boolean keyboardShown;
    public boolean uberLogoVisible;
    @NonNull
    public Button nextButton2;
    @NonNull
    public CheckBox unsubscribeCheckBox;
    public DeviceInfo smsHelper;
    public AppContextHelper phoneNumberProvider;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(obtainViewModel().getDomikDesignProvider().getPhoneLayout(), container, false);
        if (savedInstanceState != null) {
            // Restoring the flag stops the intent from being sent again after a configuration
            // change.
            hintRequestSent = savedInstanceState.getBoolean("hint-request-sent", false);
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The helpers and theme flags are set before super.onCreate. keyboardShown takes the
        // attribute's boolean value, while uberLogoVisible only records whether the theme defines
        // the attribute.
        PassportProcessGlobalComponent globalComponent = DaggerWrapper.getComponent();
        smsHelper = globalComponent.getDeviceInfo();
        phoneNumberProvider = globalComponent.getAppContextHelper();
        keyboardShown = ViewUtils.getThemeBoolean(requireActivity().getTheme(), R.attr.passportPhoneNumberScreenKeyboardShowed);
        uberLogoVisible = ViewUtils.themeHasAttribute(requireActivity().getTheme(), R.attr.passportUberLogo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume sends the request, and the flag is set even if sending throws, so a
        // failure is not retried on every resume. Later resumes may show the keyboard and announce
        // the message for accessibility.
        if (!hintRequestSent) {
            try {
                Logger.debug("startIntentSenderForResult");
                // Request code 100 must match the check in onActivityResult.
                startIntentSenderForResult(smsHelper.getIntentSender(), 100, null, 0, 0, 0, null);
            } catch (Exception e) {
                Logger.error("Failed to send intent for SmsRetriever", e);
                analyticsHelper.reportError(e);
            }
            hintRequestSent = true;
        } else {
            if (keyboardShown) {
                ViewUtils.showKeyboard(phoneEditText, messageText);
            }
            TextHelper.AccessibilityHelper.announce(getView(), messageText.getText());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("hint-request-sent", hintRequestSent);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with other request codes are passed to the base class only.
        if (requestCode == 100) {
            // A null code leaves the field untouched and submits nothing. Restyling happens
            // either way.
            String code = smsHelper.getSmsCode(resultCode, data);
            if (code != null) {
                phoneEditText.setText(code);
                submitPhoneNumber();
            }
            if (keyboardShown) {
                ViewUtils.showKeyboard(phoneEditText, messageText);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneEditText = view.findViewById(R.id.edit_phone_number);
        messageText = view.findViewById(R.id.text_message);
        messageView = view.findViewById(R.id.image_logo);
        topSpacer = view.findViewById(R.id.spacer_1);
        bottomSpacer = view.findViewById(R.id.spacer_2);
        legalText = view.findViewById(R.id.text_legal);
        nextButton2 = view.findViewById(R.id.button_lite_next);
        unsubscribeCheckBox = view.findViewById(R.id.checkbox_unsubscribe_mailing);
        final PhoneNumberFormattingTextWatcher formatTextWatcher;
        // On API 21 and above the watcher takes the value from getUiLanguage as its country code;
        // older releases use the default-locale constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            formatTextWatcher = new PhoneNumberFormattingTextWatcher(phoneNumberProvider.getUiLanguage());
        } else {
            //noinspection deprecation
            formatTextWatcher = new PhoneNumberFormattingTextWatcher();
        }
        phoneEditText.addTextChangedListener(formatTextWatcher);
        phoneEditText.addTextChangedListener(new TextWatcherAdapter(editable ->
                onPhoneTextChanged(editable)));
        // Prefilling runs both watchers, and the cursor is then moved to the end of the formatted
        // text.
        phoneEditText.setText(PhoneHelper.getPhoneNumber(requireContext()));
        phoneEditText.setSelection(phoneEditText.getText().length());

        nextButton.setOnClickListener(v -> onNextClick(v));

        phoneEditText.setContentDescription(messageText.getText());

        sharedViewModel.keyboardShownData.observe(getViewLifecycleOwner(), visible -> updateLogoVisibility(visible));
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Every error code is handled by this screen.
        return true;
    }

    public abstract void submitPhoneNumber();

    private void onPhoneTextChanged(Editable editable) {
        updateErrorVisibility();
    }

    private void updateLogoVisibility(boolean visible) {
        // The logo shows only when the keyboard is not visible, keyboardShown is false and
        // uberLogoVisible is true; in that one case the spacers and legal text are hidden. If any
        // of the three conditions flips, the logo hides and the others show. The spacers may be
        // absent from the layout.
        messageView.setVisibility(visible || keyboardShown || !uberLogoVisible
                ? View.GONE : View.VISIBLE);
        if (topSpacer != null) {
            topSpacer.setVisibility(visible || keyboardShown || !uberLogoVisible
                    ? View.VISIBLE : View.GONE);
        }
        if (bottomSpacer != null) {
            bottomSpacer.setVisibility(visible || keyboardShown || !uberLogoVisible
                    ? View.VISIBLE : View.GONE);
        }
        legalText.setVisibility(visible || keyboardShown || !uberLogoVisible
                ? View.VISIBLE : View.GONE);
    }

    private void onNextClick(View view) {
        // Next always reports the press and submits the number, with no validation here.
        statefulReporter.onNextPressed();
        submitPhoneNumber();
    }
}
