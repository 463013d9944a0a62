/*
 * Receives ready and SMS events from the web page handler and turns them into progress updates and
 * analytics events on the view model, for the track given at construction.
 */
package com.yandex.passport.internal.ui.domik.webam;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.analytics.ReporterEvent;
import com.yandex.passport.flow.BaseAuthTrack;

/**
 * Forwards web page events to the view model.
 */
public final class AuthResultCallback implements WebAmJsApiHandler.EventReporter {

    public final WebAmViewModel presenter;
    public final BaseAuthTrack track;

    public AuthResultCallback(WebAmViewModel presenter, BaseAuthTrack track) {
        this.presenter = presenter;
        this.track = track;
    }

    @Override
    public void onReadyEvent(boolean ok) {
        // The ready flag is posted to the progress LiveData unchanged. On success, an activation
        // event carries the login and registration types derived from the track's properties;
        // otherwise progress is also set visible directly.
        presenter.getShowProgressLiveData().postValue(ok);
        if (ok) {
            final LoginProperties properties = track.getProperties();
            presenter.reportEvent(new ReporterEvent.ActivatedEvent(
                    WebAmViewModel.access$getLoginType(presenter, properties),
                    WebAmViewModel.access$getRegistrationType(presenter, properties))
            );
        } else {
            presenter.setProgressVisible(true);
        }
    }

    @Override
    public void onGetSmsEvent() {
        presenter.reportEvent(ReporterEvent.SmsReceivedEvent.instance);
    }
}
