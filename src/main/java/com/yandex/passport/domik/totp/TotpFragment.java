/*
 * Screen where the user types a one-time password for an auth track. Once the view is created,
 * both the next button and the keyboard's done action call submit, which passes the field's text
 * and the track to the view model's TOTP login action. Text edits only refresh error visibility.
 * On resume the field takes focus and the soft keyboard is requested, and shouldHandleError claims
 * three TOTP error codes for this screen.
 */
package com.yandex.passport.domik.totp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class TotpFragment extends BaseAuthFragment<TotpViewModel, AuthTrack> {

    public static final String TAG = "com.yandex.passport.a.u.i.z.a";
    @NonNull
    public EditText editText;

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * The text is sent exactly as typed, without trimming or an empty check.
     */
    private void submit() {
        String totp = editText.getText().toString();
        viewModel.loginProcessor.submitOtp(track, totp);
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Returns true for exactly these three codes and false for any other code.
        return "rfc_otp.invalid".equals(errorCode) ||
                "fake.rfc_otp.captcha.required".equals(errorCode) ||
                "rfc_otp.empty".equals(errorCode);
    }

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.TOTP;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout id comes from the design provider rather than a fixed resource, so every
        // layout it returns must contain an EditText with id edit_totp for onViewCreated to find.
        return inflater.inflate(obtainViewModel().getDomikDesignProvider().getTotpLayout(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // editText is assigned in onViewCreated, which runs before onResume, so it is set by this
        // point.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is simply not requested.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editText = view.findViewById(R.id.edit_totp);

        // nextButton is inherited and must already be bound by super.onViewCreated before the
        // listener is set.
        nextButton.setOnClickListener(this::onSubmitClick);
        editText.addTextChangedListener(new TextWatcherAdapter(this::onTextEdited));
        editText.setOnEditorActionListener(this::onEditorAction);
    }

    @NonNull
    public static TotpFragment newInstance(@NonNull AuthTrack authTrack) {
        // The track goes through the base fragment's factory, which also receives a constructor
        // reference for this class.
        return newBaseInstance(authTrack, TotpFragment::new);
    }

    @Override
    public TotpViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        // The component is ignored: the TotpViewModel is taken from obtainViewModel(), so this
        // screen shares that instance instead of building its own.
        return obtainViewModel().getTotpViewModel();
    }

    private void onTextEdited(Editable editable) {
        updateErrorVisibility();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action is consumed; any other action returns false so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit();
            return true;
        }
        return false;
    }
}
