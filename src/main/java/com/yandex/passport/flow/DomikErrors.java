/*
 * Maps the error codes the sign-in and registration screens receive to string resources shown
 * beside their fields, and passes any code it does not list on to the base error map.
 */
package com.yandex.passport.flow;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.yandex.passport.internal.ui.BaseErrorMap;

/**
 * The error map of the sign-in screens.
 */
public class DomikErrors extends BaseErrorMap {

    /** Texts of the codes the sign-in and registration screens show beside their fields. */
    private static final java.util.Map<String, Integer> MESSAGES = new java.util.HashMap<>();

    static {
        // The table is filled once, when the class loads, and is only read after that. A second
        // put for the same code would replace the earlier text.
        MESSAGES.put("login.empty", com.yandex.passport.R.string.passport_error_login_empty);
        MESSAGES.put("fake.account.not_found.login", com.yandex.passport.R.string.passport_error_account_not_found);
        MESSAGES.put("password.empty", com.yandex.passport.R.string.passport_error_password_empty);
        MESSAGES.put("password.not_matched", com.yandex.passport.R.string.passport_error_password_incorrect);
        MESSAGES.put("login.notavailable", com.yandex.passport.R.string.passport_error_login_taken);
        MESSAGES.put("password.weak", com.yandex.passport.R.string.passport_error_password_weak);
        MESSAGES.put("rfc_otp.empty", com.yandex.passport.R.string.passport_error_otp_empty);
        MESSAGES.put("rfc_otp.invalid", com.yandex.passport.R.string.passport_error_otp_invalid);
        MESSAGES.put("captcha.required", com.yandex.passport.R.string.passport_error_captcha_incorrect);
        MESSAGES.put("local.captcha_empty", com.yandex.passport.R.string.passport_error_captcha_empty);
        MESSAGES.put("code.invalid", com.yandex.passport.R.string.passport_error_code_invalid);
        MESSAGES.put("login.prohibitedsymbols", com.yandex.passport.R.string.passport_error_login_prohibited_symbols);
        MESSAGES.put("phone_number.invalid", com.yandex.passport.R.string.passport_error_phone_invalid);
        MESSAGES.put("first_name.empty", com.yandex.passport.R.string.passport_error_first_name_empty);
        MESSAGES.put("last_name.empty", com.yandex.passport.R.string.passport_error_last_name_empty);
    }

    @Override
    public int getMessageId(@NonNull String errorCode) {
        // The code is looked up here first, so a listed code overrides the base map. For example,
        // "password.empty" yields passport_error_password_empty, while an unlisted code gets
        // whatever the base map's getMessageId returns.
        Integer message = MESSAGES.get(errorCode);
        return message != null ? message : super.getMessageId(errorCode);
    }

    /** The text shown beside the field an error code concerns. */
    @StringRes
    public int getErrorMessage(@NonNull String errorCode) {
        // This gives the same result as getMessageId, so a subclass that overrides that method
        // changes this one too.
        return getMessageId(errorCode);
    }
}
