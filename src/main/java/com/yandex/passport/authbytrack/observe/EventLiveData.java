/*
 * setValue raises a shared pending flag. Each observer registered through observe is wrapped so
 * that it delivers a value only if it clears that flag first. The first active wrapper to see a
 * value consumes it; other observers, and any redelivery when an owner resumes, find the flag
 * already false and stay silent.
 */
package com.yandex.passport.authbytrack.observe;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live data for one-shot events: each value reaches one observer once, and is not replayed when
 * an observer comes back.
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    @NonNull
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T value) {
                // compareAndSet makes taking the value atomic, so with two observers only one of
                // them receives it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    /** Like observe, skipping null values. */
    @MainThread
    public void observeNotNull(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        observe(owner, value -> {
            if (value != null) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // The flag is raised before super.setValue dispatches. Values sent with postValue also
        // arrive here on the main thread, so they raise the flag too.
        pending.set(true);
        super.setValue(value);
    }
}
