package com.yandex.passport.internal.ui.domik.routing;

import com.yandex.passport.ui.domik.base.BaseDomikViewModel;

/**
 * View model of the sign-in's routing; the sign-in graph hands it out, no screen takes it yet.
 */
public class DomikRouterViewModel extends BaseDomikViewModel {
}
