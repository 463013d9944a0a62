/*
 * Builds an OpenWithViewModel from the context held by the process-wide component.
 * OpenWithDialogFragment hands this factory to PassportViewModelFactory.
 */
package com.yandex.passport.internal.ui.openwith;

import android.content.Context;

import com.yandex.passport.di.component.PassportProcessGlobalComponent;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class OpenWithViewModelFactory<V> implements Callable<OpenWithViewModel> {

    public final PassportProcessGlobalComponent component;

    public OpenWithViewModelFactory(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        this.component = passportProcessGlobalComponent;
    }

    @Override
    public final OpenWithViewModel call() {
        Context appContext = this.component.getContext();
        // The component's context is checked for null here, so a missing context fails at this
        // point rather than inside the view model.
        Intrinsics.checkNotNullExpressionValue(appContext, "component.applicationContext");
        return new OpenWithViewModel(appContext);
    }
}
