/*
 * Observable transformer that subscribes upstream on a new thread and delivers items on the
 * Android main thread. Failures are optionally retried through a retryWhen policy. Any error that
 * remains is replaced by the error handler's value, so subscribers see that value and then
 * completion instead of onError. The factory methods supply the default handler and RetryWithDelay
 * when arguments are omitted.
 */
package ru.yandex.metrica.model;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ru.yandex.metrica.network.RetryWithDelay;

public class RxDefaultTransform<T> implements Observable.Transformer<T, T> {
    private final Func1<Throwable, T> mErrorHandler;
    private final Func1<Observable<? extends Throwable>, Observable<?>> mRetryPolicy;

    private RxDefaultTransform(Func1<Throwable, T> errorHandler, Func1<Observable<? extends Throwable>, Observable<?>> retryPolicy) {
        mErrorHandler = errorHandler;
        mRetryPolicy = retryPolicy;
    }

    /**
     * Logs and prints the error, then emits null, so subscribers using the default transform must
     * accept a null item.
     */
    @SuppressWarnings("unchecked")
    public static <T> Func1<Throwable, T> newDefaultErrorHandler() {
        return new Func1<Throwable, T>() {
            @Override
            public T call(Throwable throwable) {
                Timber.d("ErrorHandler handles error");
                throwable.printStackTrace();
                return null;
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <K> RxDefaultTransform<K> newInstance(Func1<Throwable, K> errorHandler,
                                                        Func1<Observable<? extends Throwable>, Observable<?>> retryPolicy) {
        return new RxDefaultTransform<K>(errorHandler, retryPolicy);
    }

    @SuppressWarnings("unchecked")
    public static <K> RxDefaultTransform<K> newInstance(Func1<Throwable, K> errorHandler) {
        return new RxDefaultTransform<K>(errorHandler, RetryWithDelay.create());
    }

    @SuppressWarnings("unchecked")
    public static <K> RxDefaultTransform<K> newInstance() {
        return newInstance(newDefaultErrorHandler());
    }

    /**
     * onErrorReturn comes after retryWhen, so the handler only sees errors the retry policy gave
     * up on. A null policy skips retrying.
     */
    @Override
    public Observable<T> call(Observable<T> observable) {
        Timber.d("Setting error observable");
        if (mRetryPolicy == null) {
            return observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(mErrorHandler);
        } else {
            return observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).retryWhen(mRetryPolicy).onErrorReturn(mErrorHandler);
        }
    }
}
