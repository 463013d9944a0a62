/*
 * First stage of SuggestHandler.requestSuggest, running on the background task.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.flow.RegTrack;

public final class SuggestTask implements Runnable {
    public final SuggestHandler handler;
    public final RegTrack regTrack;

    public SuggestTask(SuggestHandler suggestHandler, RegTrack regTrack) {
        this.handler = suggestHandler;
        this.regTrack = regTrack;
    }

    @Override
    public final void run() {
        try {
            // Fetches suggested logins for the track id, login, suggest language and names, stores
            // them on a copy of the track, and continues directly to the name-suggestion stage on
            // the same thread.
            SuggestHandler.handleSuggest(this.handler, this.regTrack.withSuggestedLogins(this.handler.clientChooser.requireBackendConfig(this.regTrack.requireEnvironment()).getSuggestedLogins(this.regTrack.requireTrackId(), this.regTrack.getLogin(), this.regTrack.getSuggestLanguage(), this.regTrack.getLastName(), this.regTrack.getFirstName())));
        } catch (Throwable th) {
            // A failure here means the name-suggestion stage never runs, so loading must be
            // cleared and the mapped error posted at this point.
            SuggestHandler suggestHandler = this.handler;
            boolean isLoading = false;
            suggestHandler.isLoading.postValue(Boolean.valueOf(isLoading));
            this.handler.errorLiveData.postValue(this.handler.errors.exceptionToErrorCode(th));
        }
    }
}
