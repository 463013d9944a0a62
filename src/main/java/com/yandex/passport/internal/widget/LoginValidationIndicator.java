/*
 * Shows a login check's state as an image: three of the four methods set a built-in Android
 * drawable and showIndeterminate clears it, so the most recent call decides what is drawn.
 */
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** The mark at the end of a login field: checking, valid, invalid, or nothing while unknown. */
public class LoginValidationIndicator extends AppCompatImageView {

    public LoginValidationIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress() {
        setImageResource(android.R.drawable.ic_popup_sync);
    }

    public void showValid() {
        setImageResource(android.R.drawable.checkbox_on_background);
    }

    public void showInvalid() {
        setImageResource(android.R.drawable.ic_delete);
    }

    /**
     * Passing null removes the drawable, so the view draws nothing.
     */
    public void showIndeterminate() {
        setImageDrawable(null);
    }
}
