/*
 * Shared base for the background actions. It keeps every started task in a CompositeCancellable
 * and exposes an error event stream and a loading flag that subclasses post to. Subclasses call
 * addCanceller after starting work, and onCleared cancels all of them at once.
 */
package com.yandex.passport.a.validation;

import androidx.annotation.CallSuper;
import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.asynctask.CompositeCancellable;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewModel {

	public final CompositeCancellable cancellables = new CompositeCancellable();

	public final EventLiveData<AuthError> errorLiveData = new EventLiveData<>();
	/**
	 * Starts as false, so observers see "not loading" before any request has been made.
	 */
	public final MutableLiveData<Boolean> isLoading = LiveDataHolder.Companion.create(false);

	/**
	 * Returns the same request it was given, so a caller can register and keep it in one
	 * expression.
	 */
	public final CancelableRequest addCanceller(CancelableRequest canceller) {
		Intrinsics.checkNotNullParameter(canceller, "canceller");
		cancellables.add(canceller);
		return canceller;
	}

	@CallSuper
	public final void onCleared() {
		cancellables.cancelAll();
	}
}
