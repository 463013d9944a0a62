/*
 * Supplies the ExperimentsSchema held by the process-wide dependency component, looking the
 * component up on every invoke. It is stateless, so the shared INSTANCE can serve wherever a
 * Function0 of ExperimentsSchema is needed.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProcessComponentProvider extends Lambda<ExperimentsSchema> implements Function0<ExperimentsSchema> {
    public static final ProcessComponentProvider INSTANCE = new ProcessComponentProvider();

    public ProcessComponentProvider() {
        super(0);
    }

    @Override
    public final ExperimentsSchema invoke() {
        PassportProcessGlobalComponent passportProcessGlobalComponent = DaggerWrapper.getPassportProcessGlobalComponent();
        return passportProcessGlobalComponent.getExperimentsSchema();
    }
}
