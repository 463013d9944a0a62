/*
 * Error-to-message table for track login: it adds two error codes to the inherited errorToMessage
 * map, so BaseErrorMap can turn them into string resources.
 */
package com.yandex.passport.auth.ui.track;

import com.yandex.passport.R;
import com.yandex.passport.internal.ui.BaseErrorMap;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class QrErrorMessageMap extends BaseErrorMap {
    public QrErrorMessageMap() {
        Map<String, Integer> map = this.errorToMessage;
        Intrinsics.checkExpressionValueIsNotNull(map, "errorToMessage");
        // These puts run after the superclass constructor, so they replace any entries it may have
        // added under the same keys.
        map.put("unknown error", Integer.valueOf(R.string.passport_error_qr_unknown_error));
        Map<String, Integer> map2 = this.errorToMessage;
        Intrinsics.checkExpressionValueIsNotNull(map2, "errorToMessage");
        map2.put("account.invalid_type", Integer.valueOf(R.string.passport_error_qr_2fa_account));
    }
}
