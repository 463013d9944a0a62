/*
 * LiveData that delivers each set value at most once, for one-shot events such as errors, using a
 * flag shared by all wrapped observers.
 */
package ru.yandex.metrica.ui.viewmodel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class SingleEventLiveData<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // The first wrapped observer to run clears the flag, so any later observer gets nothing
        // for that value.
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.");
        }
        // Each value set is delivered at most once.
        super.observe(owner, t -> {
                    if (pending.compareAndSet(true, false)) {
                        observer.onChanged(t);
                    }
                }
        );
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // LiveData.postValue ends in setValue on the main thread, so posted values also mark
        // themselves pending.
        pending.set(true);
        super.setValue(t);
    }
}
