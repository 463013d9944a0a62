/*
 * Lists what a sign-in flow's screens obtain from the dependency graph: view models, presenters,
 * routers and a few shared values (environment, login properties, frozen experiments, design
 * provider, account list). Every method takes no arguments, so all inputs come from the graph,
 * mostly from DomikModule and the Factory classes beside it. Several simple class names occur
 * twice in different packages, so some return types are written fully qualified. Callers must
 * choose the accessor by its return type, not its name.
 */
package com.yandex.passport.ui.domik.di;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.bindphone.number.BindPhoneNumberViewModel;
import com.yandex.passport.bindphone.sms.BindPhoneSmsViewModel;
import com.yandex.passport.ui.domik.turboauth.TurboAuthViewModel;
import com.yandex.passport.ui.domik.callbacks.PersonalInfoViewModel;
import com.yandex.passport.internal.ui.domik.webam.WebAmViewModel;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.confirmation.PhonishConfirmationViewModel;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.ui.domik.login.ChooseLoginViewModel;
import com.yandex.passport.ui.domik.lite.LiteViewModel;
import com.yandex.passport.ui.domik.lite.AuthTrackRouter;
import com.yandex.passport.ui.domik.liteRegistration.LiteRegistrationController;
import com.yandex.passport.ui.domik.lite.LiteRegViewModel;
import com.yandex.passport.ui.domik.liteRegPhone.LiteRegPhoneViewModel;
import com.yandex.passport.ui.domik.liteRegSms.LiteRegSmsViewModel;
import com.yandex.passport.account.Environment;
import com.yandex.passport.ui.domik.relogin.AuthViewModel;
import com.yandex.passport.accountselector.AccountSelectorViewModel;
import com.yandex.passport.domik.suggest.SuggestedAccountViewModel;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.impl.ui.domik.routing.start.SocialRegStartViewModel;
import com.yandex.passport.impl.ui.domik.routing.smscode.SocialRegSmsCodeViewModel;
import com.yandex.passport.impl.ui.domik.routing.username.SocialRegUsernameViewModel;
import com.yandex.passport.ui.domik.litereg.username.UsernameInputViewModel;
import com.yandex.passport.ui.domik.registration.RegistrationPhoneViewModel;
import com.yandex.passport.captcha.CaptchaViewModel;
import com.yandex.passport.a.u.i.smartlock.SmartLockViewModel;
import com.yandex.passport.ui.domik.identifier.viewmodel.IdentifierViewModel;
import com.yandex.passport.internal.ui.domik.mailish.MailishRegStartViewModel;
import com.yandex.passport.ui.domik.social.credentials.SocialRegCredentialsViewModel;
import com.yandex.passport.internal.ui.domik.pincode.AuthByPinCodeViewModel;
import com.yandex.passport.ui.domik.nativetobrowser.NativeToBrowserViewModel;
import com.yandex.passport.ui.domik.authbysms.AuthBySmsPresenter;
import com.yandex.passport.internal.ui.domik.sms.registration.RegistrationSmsViewModel;
import com.yandex.passport.password.PasswordView;
import com.yandex.passport.domik.totp.TotpViewModel;
import com.yandex.passport.a.u.i.smartlock.PasswordPresenterContract;
import com.yandex.passport.ui.domik.registration2.RegistrationViewModel;
import com.yandex.passport.internal.ui.domik.routing.DomikRouterViewModel;
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeophonishLegalViewModel;
import com.yandex.passport.ui.domik.neophonish.NeophonishAuthSmsPresenter;
import com.yandex.passport.internal.ui.domik.phonenumber.PhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordViewModel;
import com.yandex.passport.ui.domik.social.phone.SocialRegPhoneViewModel;
import com.yandex.passport.account.MasterAccount;
import java.util.List;

public interface DomikComponent {
    UsernameInputViewModel getUsernameInputViewModel();

    BindPhoneSmsViewModel getBindPhoneSmsViewModel();

    SmartLockViewModel newSmartLockViewModel();

    IdentifierViewModel getIdentifierViewModel();

    MailishRegStartViewModel getMailishRegStartViewModel();

    ChooseLoginViewModel getChooseLoginViewModel();

    AuthViewModel getAuthViewModel();

    SocialRegCredentialsViewModel getCredentialsViewModel();

    AccountSelectorViewModel getAccountSelectorViewModel();

    /**
     * DomikModule.createDomikRouter is the shown builder for this type. It combines the common
     * view model, experiments schema, login properties, reporters, an AccountsProvider, WebAmUtils
     * and the module's stored account list.
     */
    DomikRouter getDomikRouter();

    /**
     * Written fully qualified because the imported ChoosePasswordViewModel is a different class,
     * the one returned by getChoosePasswordViewModel.
     */
    com.yandex.passport.ui.domik.social.password.ChoosePasswordViewModel getSocialRegPasswordViewModel();

    RegistrationPhoneViewModel getPhoneViewModel();

    CaptchaViewModel newCaptchaViewModel();

    LiteRegSmsViewModel getLiteRegSmsViewModel();

    AuthByPinCodeViewModel getAuthByPinCodeViewModel();

    NeophonishLegalViewModel getNeophonishLegalViewModel();

    SocialRegSmsCodeViewModel getSocialRegSmsCodeViewModel();

    Environment getEnvironment();

    NativeToBrowserViewModel getNativeToBrowserViewModel();

    RegistrationRouter getRegistrationRouter();

    PersonalInfoViewModel getPersonalInfoViewModel();

    WebAmViewModel getWebAmViewModel();

    LiteRegPhoneViewModel getLiteRegPhoneViewModel();

    PhonishConfirmationViewModel getPhonishConfirmationViewModel();

    /**
     * FrozenExperimentsFactory serves this type from the value DomikModule was constructed with,
     * and rejects null.
     */
    FrozenExperiments getFrozenExperiments();

    /**
     * LoginPropertiesFactory serves this type through DomikModule.getLoginPropertiesValue, so it
     * is the same object the module holds.
     */
    LoginProperties getLoginProperties();

    /**
     * Returns the imported TurboAuthViewModel. createTurboAuthViewModel returns a different class
     * with the same simple name, so the two accessors are not interchangeable.
     */
    TurboAuthViewModel getTurboAuthViewModel();

    /** The turbo-auth screen's own view model (the sign-in by the phone or e-mail the app hands in). */
    com.yandex.passport.turboauth.TurboAuthViewModel createTurboAuthViewModel();

    LiteRegViewModel getLiteRegViewModel();

    SocialRegUsernameViewModel getSocialSecondStepViewModel();

    LiteRegistrationController getLiteRegistrationController();

    LiteViewModel getLiteViewModel();

    RegistrationSmsViewModel getRegistrationSmsViewModel();

    SuggestedAccountViewModel getSuggestedAccountViewModel();

    AuthTrackRouter getAuthTrackRouter();

    /**
     * Declared to return PasswordView, whatever its name suggests; callers receive that type.
     */
    PasswordView newPasswordViewModel();

    TotpViewModel getTotpViewModel();

    /** View model of the identifier (login) screen. */
    PasswordPresenterContract getPasswordPresenter();

    /**
     * DomikDesignProvider lives in this package, so it needs no import.
     */
    DomikDesignProvider getDomikDesignProvider();

    RegistrationViewModel getRegistrationViewModel();

    DomikRouterViewModel getDomikRouterViewModel();

    BindPhoneNumberViewModel getBindPhoneNumberViewModel();

    NeophonishAuthSmsPresenter getNeophonishAuthSmsPresenter();

    AuthBySmsPresenter getAuthBySmsPresenter();

    SocialRegStartViewModel getSocialRegStartViewModel();

    PhoneNumberViewModel getPhoneNumberViewModel();

    /**
     * Qualified so that this LiteRegViewModel stays apart from the imported one returned by
     * getLiteRegViewModel.
     */
    com.yandex.passport.a.u.i.domik.choosePassword.LiteRegViewModel getLiteRegPasswordViewModel();

    /**
     * DomikModule.createDomikFlowViewModel builds this type from the common view model, the
     * experiments schema and a DomikRouter, through DomikFlowViewModelFactory.
     */
    DomikFlowViewModel getDomikFlowViewModel();

    ChoosePasswordViewModel getChoosePasswordViewModel();

    /**
     * Of the accessors for social registration screens, this one alone uses the new prefix.
     */
    SocialRegPhoneViewModel newSocialRegPhoneViewModel();

    /** The accounts of this sign-in; the social registration screens offer "skip" only when there are some. */
    List<MasterAccount> getAccountsRepository();
}
