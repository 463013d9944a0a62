package ru.yandex.metrica.data;

import rx.Observable;
import rx.functions.Func1;

// Returns the given observable unchanged.
public final class PassThroughMapper implements Func1 {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final PassThroughMapper INSTANCE = new PassThroughMapper();

    private PassThroughMapper() {
    }

    @Override
    public final Object call(Object o) {
        // Anything other than an Observable here throws ClassCastException.
        return (Observable) o;
    }
}
