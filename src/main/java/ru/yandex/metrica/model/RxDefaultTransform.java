package ru.yandex.metrica.model;

import p.d;
import p.n.n_2;

import q.a.a;

import ru.yandex.metrica.network.RetryWithDelay;

/**
 * Applies a fixed chain to an observable: two stages, an optional retry stage, then the error
 * handler.
 */
public class RxDefaultTransform<T> implements d.c<T, T> {
    private final n_2<Throwable, T> mErrorHandler;
    private final n_2<d<? extends Throwable>, d<?>> mRetryPolicy;

    private RxDefaultTransform(n_2<Throwable, T> errorHandler, n_2<d<? extends Throwable>, d<?>> retryPolicy) {
        mErrorHandler = errorHandler;
        mRetryPolicy = retryPolicy;
    }

    @SuppressWarnings("unchecked")
    public static <T> n_2<Throwable, T> newDefaultErrorHandler() {
        return new n_2<Throwable, T>() {
            @Override
            public T call(Throwable throwable) {
                a.a("ErrorHandler handles error");
                throwable.printStackTrace();
                return null;
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <K> RxDefaultTransform<K> newInstance(n_2<Throwable, K> errorHandler,
                                                        n_2<d<? extends Throwable>, d<?>> retryPolicy) {
        return new RxDefaultTransform<K>(errorHandler, retryPolicy);
    }

    @SuppressWarnings("unchecked")
    public static <K> RxDefaultTransform<K> newInstance(n_2<Throwable, K> errorHandler) {
        return new RxDefaultTransform<K>(errorHandler, RetryWithDelay.create());
    }

    @SuppressWarnings("unchecked")
    public static <K> RxDefaultTransform<K> newInstance() {
        return newInstance(newDefaultErrorHandler());
    }

    @Override
    public d<T> call(d<T> observable) {
        a.a("Setting error observable");
        // A null retry policy, possible only through the two-argument factory, leaves the retry
        // stage out.
        if (mRetryPolicy == null) {
            return observable.b(p.r.a.e()).a(p.l.b.a.b()).d(mErrorHandler);
        } else {
            return observable.b(p.r.a.e()).a(p.l.b.a.b()).e(mRetryPolicy).d(mErrorHandler);
        }
    }
}
