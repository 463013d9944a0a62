/*
 * Static helper whose one method writes PreloaderActivity's package-private featureToggle field
 * from outside the activity; the private constructor keeps the class from being instantiated.
 */
package ru.yandex.metrica.ui;

import androidx.annotation.NonNull;

import ru.yandex.metrica.experiments.FeatureToggle;

/**
 * Lets the component set PreloaderActivity's injected fields.
 */
public final class PreloaderActivityAccessor {

    private PreloaderActivityAccessor() {
    }

    public static void injectFeatureToggle(@NonNull PreloaderActivity activity, @NonNull FeatureToggle featureToggle) {
        activity.featureToggle = featureToggle;
    }
}
