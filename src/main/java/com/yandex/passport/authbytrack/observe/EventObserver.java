package com.yandex.passport.authbytrack.observe;

import androidx.lifecycle.Observer;

/**
 * Observes a one-shot event of an {@link EventLiveData}.
 */
public interface EventObserver<T> extends Observer<T> {
}
