package com.yandex.passport.internal.ui.domik;

import androidx.annotation.NonNull;

import com.yandex.passport.ui.domik.di.DomikComponent;

/**
 * Host of the sign-in screens: gives them the graph of the current sign-in.
 */
public interface ReportModule {
    @NonNull
    DomikComponent getDomikComponent();
}
