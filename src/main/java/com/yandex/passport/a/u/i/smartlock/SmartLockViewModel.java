/*
 * Adds nothing to BaseDomikViewModel; it gives the Smart Lock screen its own view model type.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.ui.domik.base.BaseDomikViewModel;

public class SmartLockViewModel extends BaseDomikViewModel {
}
