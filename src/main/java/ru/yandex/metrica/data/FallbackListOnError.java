/*
 * Error handler that passes the throwable and its fallback list to LabelRepository.handleError. It
 * then returns that same list instance in place of the error.
 */
package ru.yandex.metrica.data;

import java.util.List;

import rx.functions.Func1;

public final class FallbackListOnError implements Func1 {
    private final List fallbackList;

    public FallbackListOnError(List fallbackList) {
        this.fallbackList = fallbackList;
    }

    @Override
    public final Object call(Object e) {
        List fallbackList = this.fallbackList;
        LabelRepository.handleError(fallbackList,
                (Throwable) e);
        return fallbackList;
    }
}
