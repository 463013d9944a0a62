package com.yandex.passport.internal.ui.domik.mailish;

import com.yandex.passport.ui.domik.base.BaseDomikViewModel;

/**
 * View model of the start of a mail account's registration; the sign-in graph hands it out, no screen takes it yet.
 */
public class MailishRegStartViewModel extends BaseDomikViewModel {
}
