/*
 * Captcha entry screen: it loads the captcha image from the URL in its arguments, takes the typed
 * answer, and retries password authorization with it. onCreate starts the image load.
 * onViewCreated wires the buttons and subscribes to the bitmap and to errorMessage, which carries
 * replacement captcha URLs. Next submits the text with the track tagged by the CAPTCHA error code,
 * while reload re-runs authorization with no answer. Outcomes come back through CaptchaCallbacks
 * into the view model's LiveData.
 */
package com.yandex.passport.captcha;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.support.misc.ViewUtils;

/**
 * Captcha entering screen.
 */
public class CaptchaFragment extends BaseAuthFragment<CaptchaViewModel, AuthTrack> {
    public static final String TAG = "com.yandex.passport.a.u.i.d.a";

    private static final String ARG_CAPTCHA_URL = "captcha_url";

    @NonNull
    public EditText captchaInput;
    @NonNull
    public ImageView captchaImage;

    /**
     * Creates new instance of {@link CaptchaFragment}.
     *
     * @param authTrack  auth track to authorize
     * @param captchaUrl url of captcha to load into fragment
     * @return new instance of {@link CaptchaFragment}
     */
    @NonNull
    public static CaptchaFragment newInstance(@NonNull AuthTrack authTrack,
                                              @NonNull String captchaUrl) {
        // The bundle created by newBaseInstance receives the captcha URL, which onCreate requires.
        CaptchaFragment fragment = newBaseInstance(authTrack, CaptchaFragment::new);
        fragment.getArguments().putString(ARG_CAPTCHA_URL, captchaUrl);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the arguments and the URL must be non-null. Loading starts here rather than in
        // onViewCreated, so a recreated view reuses the loaded bitmap instead of fetching it
        // again.
        Bundle args = Preconditions.checkNotNull(getArguments());
        viewModel.loadCaptcha(Preconditions.checkNotNull(args.getString(ARG_CAPTCHA_URL)));
        statefulReporter = DaggerWrapper.getPassportProcessGlobalComponent()
            .getDomikStatefulReporter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(obtainViewModel().getDomikDesignProvider().getCaptchaLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        captchaInput = view.findViewById(R.id.edit_captcha);
        captchaImage = view.findViewById(R.id.image_captcha);
        nextButton = view.findViewById(R.id.button_next);
        nextButton.setOnClickListener(this::onNextClicked);
        view.findViewById(R.id.button_captcha_reload).setOnClickListener(this::onReloadClicked);
        captchaInput.addTextChangedListener(new TextWatcherAdapter(this::onCaptchaTextChanged));

        // The image stays invisible until showCaptcha receives a bitmap.
        captchaImage.setVisibility(View.INVISIBLE);
        ViewUtils.showKeyboard(captchaInput, messageTextView);

        // setup handlers
        viewModel.getCaptchaBitmap().observe(getViewLifecycleOwner(), this::showCaptcha);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), this::showError);
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Limits this screen's error handling to captcha.required and to the local.captcha_empty
        // code posted by onNextClicked.
        return "captcha.required".equals(errorCode) || "local.captcha_empty".equals(errorCode);
    }

    @Override
    public CaptchaViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return obtainViewModel().newCaptchaViewModel();
    }

    private void showCaptcha(Bitmap captchaBitmap) {
        captchaImage.setImageBitmap(captchaBitmap);
        captchaImage.setVisibility(View.VISIBLE);
    }

    private void onNextClicked(View view) {
        statefulReporter.onNextPressed();
        final String captcha = captchaInput.getText().toString();
        // An empty answer posts a local error and never reaches the authorization handler.
        if (TextUtils.isEmpty(captcha)) {
            viewModel.getErrorCodeEvent().postValue(
                new AuthError("local.captcha_empty", null, 2, null));
            return;
        }
        // The typed answer is sent with the track tagged by ErrorCode.CAPTCHA and the last flag
        // set to false.
        viewModel.loginController.startAuthorizeByPassword(track.withErrorCode(ErrorCode.CAPTCHA), captcha, false);
    }

    private void onReloadClicked(View view) {
        // Reload sends a null answer with the untagged track and the last flag set to true.
        viewModel.loginController.startAuthorizeByPassword(track, null, true);
    }

    private void onCaptchaTextChanged(Editable editable) {
        // Each edit re-evaluates whether the error text stays visible.
        updateErrorVisibility();
    }

    private void showError(String newCaptchaUrl) {
        // errorMessage carries a replacement captcha URL from CaptchaCallbacks, not message text.
        // A null value is ignored.
        if (newCaptchaUrl != null) {
            viewModel.loadCaptcha(newCaptchaUrl);
        }
    }

    @Override
    public void onStateUpdated(@NonNull AuthError error) {
        if ("captcha.required".equals(error.getErrorCode())) {
            // erase old value (it was wrong)
            captchaInput.setText("");
            // The message is shown through the view model's result handler, keyed by the error
            // code.
            showErrorText(viewModel.getResultHandler(), error.getErrorCode());
        } else {
            super.onStateUpdated(error);
        }
    }

    @Override
    @NonNull
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.CAPTCHA_ENTRY;
    }
}
