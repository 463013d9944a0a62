/*
 * An EditText for a numeric confirmation code. A length filter caps input at codeLength, and a
 * text watcher reports each change, with a completed flag, to the listener. The blink runnable
 * runs while the view is attached. The static helpers read and set cursorShown from outside the
 * class, and setting it also drives the real cursor visibility.
 */
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.yandex.passport.internal.widget.animation.CursorBlinkRunnable;

/**
 * The field of a confirmation code: digits only, up to the code's length, with a blinking cursor;
 * the listener hears every change and whether the code is complete.
 */
public class ConfirmationCodeInput extends AppCompatEditText {

    public interface OnCodeChangeListener {
        void onCodeChanged(@NonNull String code, boolean completed);
    }

    /**
     * Stays 6 until setCodeLength is called.
     */
    private int codeLength = 6;
    private boolean cursorShown = true;
    private final Runnable blinkRunnable = new CursorBlinkRunnable(this);
    @Nullable
    private OnCodeChangeListener onCodeChangeListener;

    public ConfirmationCodeInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Installs the length filter for the default length from the start.
        setCodeLength(codeLength);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onCodeChangeListener != null) {
                    // Because the filter caps the text, completed means the length equals
                    // codeLength. With 6, "12345" reports false and "123456" true. setCode
                    // triggers this too.
                    onCodeChangeListener.onCodeChanged(getCode(), s.length() >= codeLength);
                }
            }
        });
    }

    @NonNull
    public String getCode() {
        // A null text reads as empty.
        return getText() == null ? "" : getText().toString();
    }

    public void setCode(@NonNull String code) {
        setText(code);
        // The cursor goes to the end of the text as stored. With length 6, setCode("1234567")
        // keeps "123456", so selecting at code.length() (7) would be out of range.
        setSelection(getCode().length());
    }

    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
        // Replaces every input filter on the field, including any set elsewhere, with one length
        // filter. Text that is already longer is not cut.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
    }

    public void setOnCodeChangeListener(@Nullable OnCodeChangeListener listener) {
        this.onCodeChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the blinking once attached; the matching removeCallbacks on detach stops it for a
        // detached view.
        post(blinkRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blinkRunnable);
        super.onDetachedFromWindow();
    }

    public static boolean isCursorShown(@NonNull ConfirmationCodeInput input) {
        return input.cursorShown;
    }

    public static void setCursorShown(@NonNull ConfirmationCodeInput input, boolean shown) {
        input.cursorShown = shown;
        input.setCursorVisible(shown);
    }

    @NonNull
    public static Runnable getBlinkRunnable(@NonNull ConfirmationCodeInput input) {
        return input.blinkRunnable;
    }
}
