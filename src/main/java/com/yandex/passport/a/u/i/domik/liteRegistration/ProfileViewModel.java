/*
 * Routes lite registration between its data-entry screens and the final request.
 * checkRequiredFields, reached through continueRegistration or retryRegistration, picks the next
 * step from the track's LiteDataNecessity and the experiment flags. It then either posts a
 * BackStackItem to the shared fragment live data or calls registerLite directly. Each
 * BackStackItem pairs a Callable, which builds the target fragment only when called, with that
 * fragment's tag. postResult opens the SMS screen after a phone confirmation, and onDomikResult
 * passes a finished registration on to the DomikRouter.
 */
package com.yandex.passport.a.u.i.domik.liteRegistration;

import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.internal.parcelable.LiteDataNecessity;
import com.yandex.passport.internal.parcelable.Necessity;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.a.u.i.domik.choosePassword.ChoosePasswordFragment;
import com.yandex.passport.ui.domik.liteRegPhone.LiteRegPhoneFragment;
import com.yandex.passport.ui.domik.liteRegSms.LiteRegSmsFragment;
import com.yandex.passport.ui.domik.litereg.username.UsernameInputFragment;
import com.yandex.passport.ui.sheet.BackStackItem;
import com.yandex.passport.a.validation.RegisterLiteViewModel;

public final class ProfileViewModel {
    public final CommonViewModel commonViewModel;
    public final DomikRouter domikRouter;
    public final ExperimentsSchema experimentsSchema;

    public ProfileViewModel(CommonViewModel commonViewModel, DomikRouter domikRouter, ExperimentsSchema experimentsSchema) {
        this.commonViewModel = commonViewModel;
        this.domikRouter = domikRouter;
        this.experimentsSchema = experimentsSchema;
    }

    public final void continueRegistration(LiteTrack liteTrack, RegisterLiteViewModel registerLiteInteraction) {
        checkRequiredFields(liteTrack, registerLiteInteraction);
    }

    // Opens the screen for the first requested field that is still empty (phone, name, password); otherwise registers.
    public final void checkRequiredFields(LiteTrack liteTrack, RegisterLiteViewModel registerLiteInteraction) {
        LiteDataNecessity necessity = liteTrack.getLiteDataNecessity();
        Necessity phoneNecessity = necessity.getPhone();
        // A field is asked for when it is REQUIRED, or when it is OPTIONAL and the matching
        // experiment flag is on; any other necessity skips it. For example, phone OPTIONAL with
        // isLiteRegQueryPhone false gives queryPhone false, so a missing phone number never opens
        // the phone screen.
        boolean queryPhone = phoneNecessity == Necessity.REQUIRED
                || (phoneNecessity == Necessity.OPTIONAL && this.experimentsSchema.isLiteRegQueryPhone());
        Necessity nameNecessity = liteTrack.getLiteDataNecessity().getName();
        boolean queryName = nameNecessity == Necessity.REQUIRED
                || (nameNecessity == Necessity.OPTIONAL && this.experimentsSchema.isLiteRegQueryName());
        Necessity passwordNecessity = liteTrack.getLiteDataNecessity().getPassword();
        boolean queryPassword = passwordNecessity == Necessity.REQUIRED
                || (passwordNecessity == Necessity.OPTIONAL && this.experimentsSchema.isLiteRegQueryPassword());
        // The checks run in a fixed order, so at most one screen is posted per call, and a field
        // counts as filled once its track value is non-null. For example, with name and password
        // both required and missing, only the name screen opens; a later call, made once the name
        // is set, opens the password screen.
        if (queryPhone && liteTrack.getPhoneNumber() == null) {
            this.commonViewModel.getFragmentLiveData().postValue(buildLiteRegTask(liteTrack));
        } else if (queryName && liteTrack.getFirstName() == null) {
            this.commonViewModel.getFragmentLiveData().postValue(buildDefaultTask(liteTrack));
        } else if (queryPassword && liteTrack.getPassword() == null) {
            this.commonViewModel.getFragmentLiveData().postValue(buildPrimaryFragmentTask(liteTrack));
        } else {
            // Reached when every queried field is present, and the interaction passed in performs
            // the request, so its own success and error handlers decide what happens next.
            registerLiteInteraction.registerLite(liteTrack);
        }
    }

    public final void retryRegistration(LiteTrack liteTrack, RegisterLiteViewModel registerLiteInteraction) {
        checkRequiredFields(liteTrack, registerLiteInteraction);
    }

    private final BackStackItem buildPrimaryFragmentTask(LiteTrack liteTrack) {
        // The password screen is registered under ChoosePasswordFragment.TAG, and the same true
        // flag is passed for every screen built here.
        return new BackStackItem(new TrackFragmentCallable(liteTrack), ChoosePasswordFragment.TAG, true);
    }

    private final BackStackItem buildLiteRegTask(LiteTrack liteTrack) {
        return new BackStackItem(new LiteRegFragmentCallable(liteTrack), LiteRegPhoneFragment.Companion.getTag(), true);
    }

    private final BackStackItem buildDefaultTask(LiteTrack liteTrack) {
        return new BackStackItem(new PhoneRegFragmentCallable(liteTrack), UsernameInputFragment.Companion.getTag(), true);
    }

    private final BackStackItem buildSocialRegTask(LiteTrack liteTrack, PhoneConfirmationResult phoneConfirmationResult) {
        return new BackStackItem(new SocialRegFragmentCallable(liteTrack, phoneConfirmationResult), LiteRegSmsFragment.Companion.getTag(), true);
    }

    /**
     * Unlike the other screens, the SMS step is posted directly from here rather than chosen by
     * checkRequiredFields, and it carries the phone confirmation result through to
     * LiteRegSmsFragment.
     */
    public final void postResult(LiteTrack liteTrack, PhoneConfirmationResult phoneConfirmationResult) {
        this.commonViewModel.getFragmentLiveData().postValue(buildSocialRegTask(liteTrack, phoneConfirmationResult));
    }

    public final void onDomikResult(LiteTrack liteTrack, DomikResult domikResult) {
        // PasswordSuccessHandler calls this method, and the two true flags are the same for every
        // lite-registration result.
        this.domikRouter.handleLiteTrack(liteTrack, domikResult, true, true);
    }
}
