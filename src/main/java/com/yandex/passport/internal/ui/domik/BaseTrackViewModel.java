/*
 * Drives phone confirmation for an auth track. authenticate asks trackAuthenticator to request an
 * SMS, and confirmCode hands the entered code to codeConfirmer; both pass the autoLogin flag. The
 * two helpers are built in the constructor and report back through small function objects.
 * ResultPoster pushes a PhoneConfirmationResult into resultData, while PhoneConfirmedCallback and
 * PhoneConfirmedHandler call the subclass's onPhoneConfirmed.
 */
package com.yandex.passport.internal.ui.domik;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.a.validation.PhoneController;
import com.yandex.passport.a.validation.SmsVerifyHandler;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.authbytrack.observe.EventLiveData;

public abstract class BaseTrackViewModel<T extends BaseAuthTrack> extends BaseDomikViewModel implements BaseSmsFragment.AuthCallback<T> {
    /**
     * Observed through getResultData and written by ResultPoster via resultDataOf.
     */
    public final EventLiveData<PhoneConfirmationResult> resultData = new EventLiveData<>();
    public boolean autoLogin;
    public final SmsVerifyHandler<T> codeConfirmer;
    public final PhoneController<T> trackAuthenticator;

    public static final EventLiveData resultDataOf(BaseTrackViewModel viewModel) {
        return viewModel.resultData;
    }

    @Override
    public EventLiveData<PhoneConfirmationResult> getResultData() {
        return resultData;
    }

    public boolean getAutoLogin() {
        return this.autoLogin;
    }

    /**
     * Both helpers call this once a track's phone is confirmed, and each subclass decides what
     * happens next.
     */
    public abstract void onPhoneConfirmed(T t);

    @Override
    public void authenticate(T track) {
        this.trackAuthenticator.requestSms(track, null, getAutoLogin());
    }

    @Override
    public void confirmCode(T track, String code) {
        this.codeConfirmer.verifySms(track, code, getAutoLogin());
    }

    public BaseTrackViewModel(EnvironmentUrlProviders clientChooser, AppContextHelper contextUtils) {
        // errorMapper comes from the superclass, so it is already set when this constructor body
        // runs, and both helpers share the same mapper.
        DomikErrors errors = this.errorMapper;
        SmsVerifyHandler<T> codeConfirmer = new SmsVerifyHandler<>(clientChooser, errors, new PhoneConfirmedCallback(this));
        addInteraction(codeConfirmer);
        this.codeConfirmer = codeConfirmer;
        errors = this.errorMapper;
        PhoneController<T> trackAuthenticator = new PhoneController<>(clientChooser, contextUtils, errors, new ResultPoster(this), new PhoneConfirmedHandler(this));
        addInteraction(trackAuthenticator);
        this.trackAuthenticator = trackAuthenticator;
    }
}
