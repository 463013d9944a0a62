/*
 * Extends MutableLiveData with constructors for an empty or preset value, factories on Companion,
 * and observeNotNull, which forwards only non-null values. Unlike EventLiveData, it replays the
 * current value to each observer as ordinary LiveData does.
 */
package com.yandex.passport.authbytrack.observe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Live data of a state, with an observation that skips null values.
 */
public class LiveDataHolder<T> extends MutableLiveData<T> {

    public static final Companion Companion = new Companion();

    public LiveDataHolder() {
    }

    public LiveDataHolder(@Nullable T value) {
        super(value);
    }

    public void observeNotNull(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // The wrapper, not the given observer, is what gets registered. Calling removeObserver
        // with the original observer will therefore not find it.
        observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T value) {
                if (value != null) {
                    observer.onChanged(value);
                }
            }
        });
    }

    public static final class Companion {
        Companion() {
        }

        @NonNull
        public <T> LiveDataHolder<T> create() {
            return new LiveDataHolder<>();
        }

        @NonNull
        public <T> LiveDataHolder<T> create(@Nullable T value) {
            return new LiveDataHolder<>(value);
        }
    }
}
