package com.yandex.passport.internal.ui.domik.phonenumber;

import com.yandex.passport.ui.domik.base.BaseDomikViewModel;

/**
 * View model of a phone number screen; the sign-in graph hands it out, no screen takes it yet.
 */
public class PhoneNumberViewModel extends BaseDomikViewModel {
}
