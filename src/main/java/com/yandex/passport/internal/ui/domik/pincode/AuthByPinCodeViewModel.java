package com.yandex.passport.internal.ui.domik.pincode;

import com.yandex.passport.ui.domik.base.BaseDomikViewModel;

/**
 * View model of a sign-in by pin code; the sign-in graph hands it out, no screen takes it yet.
 */
public class AuthByPinCodeViewModel extends BaseDomikViewModel {
}
