package com.yandex.passport.feedback;

import androidx.lifecycle.ViewModel;

import com.yandex.passport.authbytrack.observe.EventLiveData;

/**
 * Carries the user's answer of the accept dialogs to their activity, which shares this view model
 * with them.
 */
public final class AuthAcceptViewModel extends ViewModel {
    /**
     * The dialogs only ever set true. Which of the two events fires is the answer.
     */
    private final EventLiveData<Boolean> acceptEvent = new EventLiveData<>();
    private final EventLiveData<Boolean> cancelEvent = new EventLiveData<>();

    public EventLiveData<Boolean> getAcceptEvent() {
        return acceptEvent;
    }

    public EventLiveData<Boolean> getCancelEvent() {
        return cancelEvent;
    }
}
