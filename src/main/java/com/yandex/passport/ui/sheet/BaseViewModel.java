/*
 * Base view model that gathers child interactions. addInteraction registers each one, forwards its
 * errors into one shared error event stream, and tracks its loading state to drive one shared
 * progress flag. Several getters return those same two objects under different names. Pending
 * requests sit in a plain composite and in an int-keyed registry. onCleared cancels both and then
 * clears every registered interaction.
 */
package com.yandex.passport.ui.sheet;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModel;

import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.asynctask.CancellableRegistry;
import com.yandex.passport.asynctask.CompositeCancellable;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;

import java.util.ArrayList;
import java.util.List;

public class BaseViewModel extends ViewModel {
    /**
     * Interactions currently loading, kept by ActiveInteractionObserver and checked for emptiness
     * to compute progress.
     */
    public final List<com.yandex.passport.a.validation.BaseViewModel> activeInteractions = new ArrayList<>();
    public final EventLiveData<AuthError> resultLiveData = new EventLiveData<>();
    /**
     * onCleared cancels these by walking the registry's cancellables map directly.
     */
    public final CancellableRegistry indexedCancellers = new CancellableRegistry();
    public final List<com.yandex.passport.a.validation.BaseViewModel> interactions = new ArrayList<>();
    /**
     * Starts false, so no progress shows until some interaction reports that it is loading.
     */
    public final LiveDataHolder<Boolean> progress = LiveDataHolder.Companion.create(Boolean.valueOf(false));
    public final CompositeCancellable cancellers = new CompositeCancellable();

    public static final List getActiveInteractions(BaseViewModel baseViewModel) {
        return baseViewModel.activeInteractions;
    }

    public final EventLiveData<AuthError> getResultLiveData() {
        return this.resultLiveData;
    }

    public final EventLiveData<AuthError> getErrorData() {
        return this.resultLiveData;
    }

    public final LiveDataHolder<Boolean> getProgress() {
        return this.progress;
    }

    /** The same error stream, under the name the screens' view models post to. */
    public final EventLiveData<AuthError> getErrorCodeEvent() {
        return this.resultLiveData;
    }

    /** The same progress, under the name the screens' view models post to. */
    public final LiveDataHolder<Boolean> getShowProgress() {
        return this.progress;
    }

    public final LiveDataHolder<Boolean> getShowProgressData() {
        return this.progress;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Order after the superclass call: plain cancellers first, then indexed ones, then each
        // interaction's own onCleared.
        this.cancellers.cancelAll();
        for (CancelableRequest request : this.indexedCancellers.cancellables.values()) {
            request.cancel();
        }
        for (com.yandex.passport.a.validation.BaseViewModel interaction : this.interactions) {
            interaction.onCleared();
        }
    }

    public final void addCanceller(CancelableRequest cancelableRequest) {
        this.cancellers.add(cancelableRequest);
    }

    public final void addIndexedCanceller(int i, CancelableRequest cancelableRequest) {
        this.indexedCancellers.put(i, cancelableRequest);
    }

    @CallSuper
    public void restoreState(Bundle bundle) {
    }

    @CallSuper
    public void onSaveInstanceState(Bundle bundle) {
    }

    /** Registers an interaction, as {@link #addInteraction} does, under the name the view models call. */
    public final <T extends com.yandex.passport.a.validation.BaseViewModel> T addCanceller(T t) {
        return addInteraction(t);
    }

    public final <T extends com.yandex.passport.a.validation.BaseViewModel> T addInteraction(T t) {
        // Each call appends to the list and attaches two new forever observers, so registering the
        // same object twice forwards its errors twice.
        this.interactions.add(t);
        t.errorLiveData.observeForever(new ValueForwarder<>(this));
        t.isLoading.observeForever(new ActiveInteractionObserver<>(this, t));
        return t;
    }
}
