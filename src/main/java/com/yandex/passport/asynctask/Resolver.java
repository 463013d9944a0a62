/*
 * Function from T to R that may throw. In map and flatMap, a thrown exception ends the chain.
 */
package com.yandex.passport.asynctask;

public interface Resolver<R, T> {
    R apply(T value) throws Exception;
}
