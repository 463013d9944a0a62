package com.yandex.passport.internal.ui.domik.sms.registration;

import com.yandex.passport.ui.domik.base.BaseDomikViewModel;

/**
 * View model of the registration's SMS code screen; the sign-in graph hands it out, no screen takes it yet.
 */
public class RegistrationSmsViewModel extends BaseDomikViewModel {
}
