/*
 * Supplies the BitmapLoader held by the process-wide dependency component, looking the component
 * up on every invoke. It is stateless, so the shared INSTANCE can serve wherever a Function0 of
 * BitmapLoader is needed.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.network.requests.BitmapLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PassportApiProvider extends Lambda<BitmapLoader> implements Function0<BitmapLoader> {
    public static final PassportApiProvider INSTANCE = new PassportApiProvider();

    public PassportApiProvider() {
        super(0);
    }

    @Override
    public final BitmapLoader invoke() {
        PassportProcessGlobalComponent passportProcessGlobalComponent = DaggerWrapper.getPassportProcessGlobalComponent();
        return passportProcessGlobalComponent.getBitmapLoader();
    }
}
