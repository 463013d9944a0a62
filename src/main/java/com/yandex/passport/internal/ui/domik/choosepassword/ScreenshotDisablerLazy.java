/*
 * Initializer for BaseChooseFragment's lazy ScreenshotDisabler. It wraps the fragment's password
 * field, so running it before onViewCreated assigns that field throws through getEditPassword.
 */
package com.yandex.passport.internal.ui.domik.choosepassword;

import com.yandex.passport.internal.ui.util.ScreenshotDisabler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenshotDisablerLazy extends Lambda<ScreenshotDisabler> implements Function0<ScreenshotDisabler> {
    public final BaseChooseFragment fragment;

    public ScreenshotDisablerLazy(BaseChooseFragment baseChooseFragment) {
        super(0);
        this.fragment = baseChooseFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ScreenshotDisabler invoke() {
        return new ScreenshotDisabler(BaseChooseFragment.getEditPassword(this.fragment));
    }
}
