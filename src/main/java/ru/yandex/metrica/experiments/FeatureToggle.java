/*
 * Reports every feature as enabled: isEnabled ignores both arguments, null or not, emits true once
 * and then completes.
 */
package ru.yandex.metrica.experiments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;

import rx.Observable;

public class FeatureToggle {

    @NonNull
    public Observable<Boolean> isEnabled(@Nullable BigInteger uid, @Nullable String email) {
        return Observable.just(true);
    }
}
