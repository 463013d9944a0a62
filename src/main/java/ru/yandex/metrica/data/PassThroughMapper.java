package ru.yandex.metrica.data;

import p.n.n_2;

// Returns the given observable unchanged.
public final class PassThroughMapper implements n_2 {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final PassThroughMapper INSTANCE = new PassThroughMapper();

    private PassThroughMapper() {
    }

    @Override
    public final Object call(Object o) {
        // Anything other than a p.d here throws ClassCastException.
        return (p.d) o;
    }
}
