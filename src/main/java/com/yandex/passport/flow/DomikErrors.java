package com.yandex.passport.flow;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.yandex.passport.internal.ui.BaseErrorMap;

/**
 * The error map of the sign-in screens.
 */
public class DomikErrors extends BaseErrorMap {

    /** The text shown beside the field an error code concerns. */
    @StringRes
    public int getErrorMessage(@NonNull String errorCode) {
        return getMessageId(errorCode);
    }
}
