package com.yandex.passport.flow;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.yandex.passport.a.u.i.smartlock.SmartLockResult;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.ui.sheet.BackStackItem;

import kotlin.Pair;

/**
 * The state the sign-in screens share through their activity: the screen to show next, the
 * result, a cancel or finish request, and the error waiting to be shown.
 */
public class CommonViewModel extends ViewModel {

    @NonNull
    private final EventLiveData<BackStackItem> showFragmentEvent = new EventLiveData<>();
    @NonNull
    public final EventLiveData<DomikResult> domikResultEvent = new EventLiveData<>();
    /**
     * A second name for domikResultEvent, the same object: a value posted to either reaches the
     * observers of both.
     */
    @NonNull
    public final EventLiveData<DomikResult> domikResultData = domikResultEvent;
    @NonNull
    public final EventLiveData<Pair<DomikResult, AuthTrack>> phoneConfirmationEvent = new EventLiveData<>();
    @NonNull
    public final EventLiveData<Object> cancelEvent = new EventLiveData<>();
    @NonNull
    public final EventLiveData<Boolean> finishRequestEvent = new EventLiveData<>();
    /** Whether the soft keyboard covers the screen; screens hide their logo and optional buttons meanwhile. */
    @NonNull
    public final androidx.lifecycle.MutableLiveData<Boolean> keyboardShownData = new androidx.lifecycle.MutableLiveData<>();
    @NonNull
    public final EventLiveData<AuthError> errorEvent = new EventLiveData<>();
    @NonNull
    public final EventLiveData<CharSequence> errorTextEvent = new EventLiveData<>();
    /** A page's request for the saved credentials, and the answer the smart lock gives. */
    @NonNull
    public final EventLiveData<Boolean> smartLockRequest = new EventLiveData<>();
    @NonNull
    public final EventLiveData<SmartLockResult> smartLockResult = new EventLiveData<>();
    /** A login result with its track, for the smart lock to save before the sign-in finishes. */
    @NonNull
    public final EventLiveData<android.util.Pair<DomikResultWithSource, AuthTrack>> credentialsLoadedLiveData = new EventLiveData<>();
    /** The sign-in link the user opened, while the lite screens wait for it. */
    @NonNull
    public final EventLiveData<Uri> magicLinkReceived = new EventLiveData<>();

    /**
     * Two separate slots. postError fills pendingError only. showFatalError and resetErrorState
     * clear error only.
     */
    @Nullable
    private AuthError error;
    @Nullable
    private AuthError pendingError;

    /**
     * The screen to show next. Routers also reach it as their routes or navigation.
     */
    @NonNull
    public EventLiveData<BackStackItem> getShowFragmentEvent() {
        return showFragmentEvent;
    }

    /**
     * These getters return the same object as getShowFragmentEvent, so every observer sees each
     * posted screen.
     */
    @NonNull
    public EventLiveData<BackStackItem> getRoutes() {
        return showFragmentEvent;
    }

    @NonNull
    public EventLiveData<BackStackItem> getNavigation() {
        return showFragmentEvent;
    }

    @NonNull
    public EventLiveData<BackStackItem> getFragmentLiveData() {
        return showFragmentEvent;
    }

    @NonNull
    public EventLiveData<BackStackItem> getScreenLiveData() {
        return showFragmentEvent;
    }

    @Nullable
    public AuthError getError() {
        return error;
    }

    public void setError(@Nullable AuthError error) {
        this.error = error;
    }

    @Nullable
    public AuthError getPendingError() {
        return pendingError;
    }

    public void setPendingError(@Nullable AuthError pendingError) {
        this.pendingError = pendingError;
    }

    /**
     * The error is kept to be shown by the next screen that starts.
     */
    public void postError(@NonNull AuthError error) {
        this.pendingError = error;
        errorEvent.postValue(error);
    }

    /**
     * Posted too, so a call from any thread reaches observers on the main thread.
     */
    public void setErrorText(@NonNull CharSequence text) {
        errorTextEvent.postValue(text);
    }

    /**
     * Clears only error; pendingError stays until it is overwritten or set to null.
     */
    public void resetErrorState() {
        error = null;
    }

    /**
     * error is cleared before posting, so getError returns null afterwards. pendingError is left
     * as it was.
     */
    public void showFatalError(@NonNull AuthError error) {
        this.error = null;
        errorEvent.postValue(error);
    }
}
