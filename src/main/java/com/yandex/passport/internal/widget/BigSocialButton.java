package com.yandex.passport.internal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Wide button of the password screen that signs in through the account's social network.
 */
public class BigSocialButton extends AppCompatButton {

    public BigSocialButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The network's icon before the text; 0 shows none. */
    public void setIcon(int iconRes) {
        // Relative placement puts the icon at the start side, so it moves to the right in
        // right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
    }
}
