package com.yandex.passport.flow;

import com.yandex.passport.internal.ui.BaseErrorMap;

/**
 * The error map of the sign-in screens.
 */
public class DomikErrors extends BaseErrorMap {
}
