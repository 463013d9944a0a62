/*
 * Looks up the views of the code confirmation screen once from a root view and holds them for
 * callers. The code input and the message text are required. The scroll content, phone code layout
 * and resend button may be absent, so they can stay null and their getters can return null.
 */
package com.yandex.passport.ui.domik.confirmation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.internal.widget.ConfirmationCodeInput;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationViews {
    public final ConfirmationCodeInput codeInput;
    public final TextView messageView;
    public final TextInputLayout phoneCodeLayout;
    public final View scrollContent;
    public final Button useSmsButton;

    public final Button getUseSmsButton() {
        return this.useSmsButton;
    }

    public final String getCode() {
        String code = this.codeInput.getCode();
        Intrinsics.checkNotNullExpressionValue(code, "codeInput.code");
        return code;
    }

    public final ConfirmationCodeInput getCodeInput() {
        return this.codeInput;
    }

    public final ConfirmationCodeInput getCodeInputView() {
        return this.codeInput;
    }

    public final TextInputLayout getPhoneCodeLayout() {
        return this.phoneCodeLayout;
    }

    public final View getScrollContent() {
        return this.scrollContent;
    }

    public ConfirmationViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.edit_code);
        // A missing edit_code or text_message view fails here with a Kotlin null check, before the
        // cast.
        Intrinsics.checkNotNull(findViewById);
        this.codeInput = (ConfirmationCodeInput) findViewById;
        View findViewById2 = view.findViewById(R.id.text_message);
        Intrinsics.checkNotNull(findViewById2);
        this.messageView = (TextView) findViewById2;
        // This may be null, so callers such as the keyboard observer check it before changing its
        // padding.
        this.scrollContent = view.findViewById(R.id.scroll_view_content);
        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.layout_phone_code);
        if (textInputLayout != null) {
            // Restyles the prefix text inside the phone code field so that it fills the field
            // height and centres its text. Nothing changes if the prefix view is not found.
            AppCompatTextView appCompatTextView = (AppCompatTextView) textInputLayout.findViewById(com.google.android.material.R.id.textinput_prefix_text);
            if (appCompatTextView != null) {
                // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
                appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
                // 17 is Gravity.CENTER.
                appCompatTextView.setGravity(17);
            }
            Unit unit = Unit.INSTANCE;
        } else {
            textInputLayout = null;
        }
        this.phoneCodeLayout = textInputLayout;
        // The resend button may be absent, and TitleConsumer null-checks it before setting its
        // text.
        this.useSmsButton = (Button) view.findViewById(R.id.button_resend);
    }

    public final TextView getMessageView() {
        return this.messageView;
    }
}
