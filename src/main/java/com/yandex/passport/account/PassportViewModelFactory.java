/*
 * Fetches a view model from an owner's store and runs the creator only when the store holds none
 * under the key. The typed overloads key by the requested class, and create is an alias of from.
 */
package com.yandex.passport.account;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.concurrent.Callable;

/**
 * Gets a screen's view model from its store, building it with the given creator the first time.
 */
public final class PassportViewModelFactory {

    private PassportViewModelFactory() {
    }

    @NonNull
    public static <V extends ViewModel> V from(@NonNull ViewModelStoreOwner owner, @NonNull Class<V> type, @NonNull Callable<? extends V> creator) {
        // The anonymous factory is consulted only on a store miss. It calls the creator and wraps
        // any exception, checked ones included, in a RuntimeException.
        return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <M extends ViewModel> M create(@NonNull Class<M> modelClass) {
                try {
                    return (M) creator.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }).get(type);
    }

    @NonNull
    public static <V extends ViewModel> V create(@NonNull ViewModelStoreOwner owner, @NonNull Class<V> type, @NonNull Callable<? extends V> creator) {
        return from(owner, type, creator);
    }

    /** One view model of the creator's kind per owner. */
    @NonNull
    public static <V extends ViewModel> V from(@NonNull ViewModelStoreOwner owner, @NonNull Callable<? extends V> creator) {
        return (V) new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <M extends ViewModel> M create(@NonNull Class<M> modelClass) {
                try {
                    return (M) creator.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }).get(PassportViewModelFactory.class.getName() + ":" + creator.getClass().getName(), ViewModel.class);
    }
}
