/*
 * Finds and holds the views of the password screen layout so other classes reach them through
 * getters instead of repeated lookups. Everything is resolved once in the constructor from the
 * inflated root view and never reassigned. The holder also disables screenshots of the password
 * field and can enable or disable the secondary sign-in buttons as a group.
 */
package com.yandex.passport.password;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.internal.ui.util.ScreenshotDisabler;
import com.yandex.passport.internal.widget.BigSocialButton;

public final class PasswordViewHolder {
    public final FrameLayout avatarLayout;
    public final ImageView avatarImage;
    public final CheckBox nativeToBrowserCheckbox;
    public final Button forgotPasswordButton;
    public final Button neophonishRestoreButton;
    public final Button secondNextButton;
    public final EditText passwordEdit;
    public final TextInputLayout passwordLayout;
    /**
     * Kept as a plain View without a cast; it is null when the layout lacks it, which is why
     * ButtonVisibilityObserver checks it before use.
     */
    public final View passportYandexLogo;
    public final Button nextButton;
    /**
     * Bound to the password field, so it depends on that field being resolved first.
     */
    public final ScreenshotDisabler screenshotDisabler;
    public final BigSocialButton socialButton;
    /**
     * Like the logo above, may be null when the layout has no such view.
     */
    public final View spaceLogo;
    public final TextView messageText;
    public final TextView primaryDisplayName;
    public final TextView secondaryDisplayName;

    public final View getSpaceLogo(){
        return spaceLogo;
    }

    public final TextView getMessageText(){
        return messageText;
    }

    public final TextView getPrimaryDisplayName(){
        return primaryDisplayName;
    }

    public final TextView getSecondaryDisplayName(){
        return secondaryDisplayName;
    }

    /**
     * Only the second next button, the restore button and the social button are affected; the main
     * next button and the forgot-password button keep their state.
     */
    public final void setButtonsDisabled(boolean disabled){
        this.secondNextButton.setEnabled(!disabled);
        this.neophonishRestoreButton.setEnabled(!disabled);
        this.socialButton.setEnabled(!disabled);
    }

    /**
     * Each cast view must exist with the declared type; a different type throws ClassCastException
     * here, while a missing id leaves the field null.
     */
    public PasswordViewHolder(View view) {
        View findViewById = view.findViewById(R.id.button_next);
        this.nextButton = (Button) findViewById;
        View findViewById2 = view.findViewById(R.id.edit_password);
        this.passwordEdit = (EditText) findViewById2;
        View findViewById3 = view.findViewById(R.id.text_primary_display_name);
        this.primaryDisplayName = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.text_secondary_display_name);
        this.secondaryDisplayName = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.image_avatar);
        this.avatarImage = (ImageView) findViewById5;
        this.spaceLogo = view.findViewById(R.id.space_logo);
        this.passportYandexLogo = view.findViewById(R.id.passport_auth_yandex_logo);
        View findViewById6 = view.findViewById(R.id.button_second_next);
        this.secondNextButton = (Button) findViewById6;
        View findViewById7 = view.findViewById(R.id.button_neophonish_restore);
        this.neophonishRestoreButton = (Button) findViewById7;
        View findViewById8 = view.findViewById(R.id.button_forgot_password);
        this.forgotPasswordButton = (Button) findViewById8;
        View findViewById9 = view.findViewById(R.id.text_message);
        this.messageText = (TextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.edit_password_layout);
        this.passwordLayout = (TextInputLayout) findViewById10;
        View findViewById11 = view.findViewById(R.id.layout_avatar);
        this.avatarLayout = (FrameLayout) findViewById11;
        View findViewById12 = view.findViewById(R.id.button_social);
        this.socialButton = (BigSocialButton) findViewById12;
        View findViewById13 = view.findViewById(R.id.checkbox_native_to_browser);
        this.nativeToBrowserCheckbox = (CheckBox) findViewById13;
        // Created last, after the password field is assigned, because the disabler is built around
        // that field.
        this.screenshotDisabler = new ScreenshotDisabler(this.passwordEdit);
    }

    public final CheckBox getNativeToBrowserCheckbox(){
        return this.nativeToBrowserCheckbox;
    }

    public final Button getForgotPasswordButton(){
        return this.forgotPasswordButton;
    }

    public final Button getNeophonishRestoreButton(){
        return this.neophonishRestoreButton;
    }

    public final Button getSecondNextButton(){
        return this.secondNextButton;
    }

    public final EditText getPasswordEdit(){
        return this.passwordEdit;
    }

    public final TextInputLayout getPasswordLayout(){
        return this.passwordLayout;
    }

    public final ImageView getAvatarImage(){
        return this.avatarImage;
    }

    public final View getPassportYandexLogo(){
        return this.passportYandexLogo;
    }

    public final FrameLayout getAvatarLayout(){
        return this.avatarLayout;
    }

    public final Button getNextButton(){
        return this.nextButton;
    }

    public final ScreenshotDisabler getScreenshotDisabler(){
        return this.screenshotDisabler;
    }

    public final BigSocialButton getSocialButton(){
        return this.socialButton;
    }
}
