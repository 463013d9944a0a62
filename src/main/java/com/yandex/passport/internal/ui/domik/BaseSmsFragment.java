package com.yandex.passport.internal.ui.domik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;

/**
 * Base of the screens where the user enters the code of a confirmation SMS (lite and social
 * registration, neophonish sign-in, phone binding): "next" hands the code to the view model's
 * confirmCode, "resend" asks for a new SMS through authenticate. The confirmation result of the
 * number screen comes in the arguments; each resend replaces it.
 */
public abstract class BaseSmsFragment<V extends BaseDomikViewModel & BaseSmsFragment.AuthCallback<T>, T extends BaseAuthTrack>
        extends BaseAuthFragment<V, T> {

    public static final String KEY_PHONE_CONFIRMATION_RESULT = "phone_confirmation_result";

    /** What the SMS screens ask of their view models. */
    public interface AuthCallback<T> {
        EventLiveData<PhoneConfirmationResult> getResultData();

        void authenticate(T track);

        void confirmCode(T track, String code);
    }

    public EditText codeEdit;
    /** The code field, under the name the phone-binding screen locks it by. */
    public EditText phoneInput;
    public Button resendButton;
    @Nullable
    public PhoneConfirmationResult confirmationResult;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_sms_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeEdit = view.findViewById(R.id.edit_code);
        phoneInput = codeEdit;
        codeEdit.addTextChangedListener(new TextWatcherAdapter(new CodeInputWatcher<>(this)));
        resendButton = view.findViewById(R.id.button_resend);
        confirmationResult = requireArguments().getParcelable(KEY_PHONE_CONFIRMATION_RESULT);
        nextButton.setOnClickListener(v -> viewModel.confirmCode(track, codeEdit.getText().toString().trim()));
        resendButton.setOnClickListener(v -> viewModel.authenticate(track));
        viewModel.getResultData().observe(getViewLifecycleOwner(), result -> {
            confirmationResult = result;
            codeEdit.setText("");
        });
    }

    /** A changed code hides the error shown for the last one. */
    public static void onCodeChanged(@NonNull BaseSmsFragment fragment) {
        if (fragment.errorTextView != null) {
            fragment.errorTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        resendButton.setEnabled(!isLoading);
    }

    /** The code is the screen's only input, so every error left over is shown under it. */
    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        return true;
    }
}
