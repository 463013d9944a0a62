/*
 * Retry handler for RxJava 1 retryWhen: each error emitted by the source waits for the next delay
 * in retryDelays, in seconds, and the timer's emission triggers a resubscribe.
 */
package ru.yandex.metrica.network;

import java.util.concurrent.TimeUnit;

import rx.Observable;

import rx.functions.Func1;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private static final int[] retryDelays = {};

    /**
     * Counts the delays used so far; it lives on the instance and is never reset, so each retrying
     * subscription needs its own create() call.
     */
    private int retryIndex;

    private RetryWithDelay() {
        retryIndex = 0;
    }

    public static RetryWithDelay create() {
        return new RetryWithDelay();
    }

    @Override
    public Observable<?> call(final Observable<? extends Throwable> attempts) {
        return attempts.flatMap( new Func1<Throwable, Observable<?>>() {

            @Override
            public Observable<?> call(final Throwable throwable) {
                // Once every delay has been used, the error is passed on
                if (retryIndex < retryDelays.length) {
                    return Observable.timer(retryDelays[retryIndex++], TimeUnit.SECONDS);
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }
}
