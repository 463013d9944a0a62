package ru.yandex.metrica.experiments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;

import p.d;

public class FeatureToggle {

    @NonNull
    public d<Boolean> isEnabled(@Nullable BigInteger uid, @Nullable String email) {
        // Neither argument is read, so a null uid or email is accepted.
        return d.a(true);
    }
}
