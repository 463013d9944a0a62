/*
 * Decides which Domik screen comes next and posts it as a BackStackItem on CommonViewModel's
 * show-fragment event, or posts the finished DomikResult, a phone-confirmation pair, an error, a
 * cancel or a finish request on the view model's other events. startFromExtras picks the first
 * screen from the auth card data, the extras and LoginProperties, and the screens then call the
 * public handle, finish and show methods as they complete. Account results from the auth,
 * registration and lite tracks pass through routeDomikResult, which may divert to social
 * registration or relogin before going on through handlePhoneConfirmation, showBindPhoneOrFinish
 * and finishWithNativeToBrowser. When isWebAmRequired holds and the caller allows it,
 * startAuthTrackFlow replaces the native screen with a web account-manager fragment that carries
 * the same track. Every field is final and set once in the constructor, and screens are passed as
 * lambdas or callables, so each fragment is built only when its factory is invoked.
 */
package com.yandex.passport.flow;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import kotlin.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.BindPhoneProperties;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.account.Uid;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.NativeToBrowserMode;
import com.yandex.passport.internal.parcelable.AccountSuggestResult;
import com.yandex.passport.internal.parcelable.AuthMethod;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.auth.model.TurboAuthParams;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.turboauth.TurboAuthFragment;
import com.yandex.passport.ui.sheet.BackStackItem;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.bindphone.number.BindPhoneNumberFragment;
import com.yandex.passport.bindphone.sms.BindPhoneSmsFragment;
import com.yandex.passport.core.ui.browser.Browser;
import com.yandex.passport.authlinks.AuthCardData;
import com.yandex.passport.a.u.i.smartlock.IdentifierFragment;
import com.yandex.passport.ui.domik.lite.LiteIntroFragment;
import com.yandex.passport.ui.domik.lite.LiteApplinkLandingFragment;
import com.yandex.passport.ui.domik.nativetobrowser.NativeToBrowserAuthFragment;
import com.yandex.passport.password.PasswordFragment;
import com.yandex.passport.internal.ui.domik.registration.RegistrationFragment;
import com.yandex.passport.accountselector.AccountSelectorFragment;
import com.yandex.passport.ui.domik.routing.AuthByTrackChecker;
import com.yandex.passport.impl.ui.domik.routing.start.SocialRegStartFragment;
import com.yandex.passport.internal.ui.domik.webam.AccountChangingFragmentCallable;
import com.yandex.passport.internal.ui.domik.webam.WebAmFragment;
import com.yandex.passport.internal.ui.domik.webam.WebAmUtils;
import com.yandex.passport.internal.ui.social.SocialFragment;
import com.yandex.passport.authbytrack.observe.EventLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Picks the next Domik screen and posts it, or the final result, to {@link CommonViewModel}.
 */
public final class DomikRouter {

  /**
   * Receives every navigation and result event this router emits.
   */
  public final CommonViewModel commonViewModel;
  public final ExperimentsSchema experimentsSchema;
  public final LoginProperties loginProperties;
  public final DomikStatefulReporter statefulReporter;
  /**
   * Accounts given at construction, used by showAccountsForUid; startFromExtras works from its own
   * list parameter instead.
   */
  public final List<MasterAccount> masterAccounts;
  public final EventReporter eventReporter;
  public final AppContextHelper contextUtils;
  public final AccountsProvider accountsRetriever;
  public final WebAmUtils webAmUtils;

  public DomikRouter(
      @NonNull CommonViewModel commonViewModel,
      @NonNull ExperimentsSchema experimentsSchema,
      @NonNull LoginProperties loginProperties,
      @NonNull DomikStatefulReporter statefulReporter,
      @NonNull List<? extends MasterAccount> masterAccounts,
      @NonNull EventReporter eventReporter,
      @NonNull AppContextHelper contextUtils,
      @NonNull AccountsProvider accountsRetriever,
      @NonNull WebAmUtils webAmUtils) {
    this.commonViewModel = commonViewModel;
    this.experimentsSchema = experimentsSchema;
    this.loginProperties = loginProperties;
    this.statefulReporter = statefulReporter;
    // The cast only narrows the wildcard type, so this field refers to the caller's list and later
    // changes to that list show through here.
    this.masterAccounts = (List<MasterAccount>) masterAccounts;
    this.eventReporter = eventReporter;
    this.contextUtils = contextUtils;
    this.accountsRetriever = accountsRetriever;
    this.webAmUtils = webAmUtils;
  }

  /**
   * Turbo auth entry: the web account manager when it is required, otherwise the turbo auth screen
   * as a dialog that is not added to the back stack.
   */
  private void showAuthOrDialog() {
    if (isWebAmRequired()) {
      startAuthTrackFlow(AuthTrack.Companion.create(loginProperties), false, false);
      return;
    }
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(() -> TurboAuthFragment.companion.create(AuthTrack.Companion.create(loginProperties)), BindPhoneSmsFragment.TAG, false,
            BackStackItem.Transition.DIALOG));
  }

  /**
   * Entry point of Domik: picks the first screen from the extras and the login properties.
   *
   * @param extras         extras passed to this activity from client
   * @param account        favorite account
   * @param masterAccounts list of all accounts
   * @param authCardData   an object that identifies the authentication card that should be presented to user
   */
  public final void startFromExtras(@NonNull Bundle extras,
                                    @Nullable MasterAccount account,
                                    @NonNull List<? extends MasterAccount> masterAccounts,
                                    @Nullable AuthCardData authCardData) {
    // A missing relogin key counts as false.
    final boolean isRelogin = extras.getBoolean("is_relogin", false);
    final MasterAccount masterAccount = account; // read from the extras by the activity, null when absent
    // This key defaults to true when absent, so only an explicit false stops relogin from offering
    // another account.
    final boolean accountChangingAllowed = extras.getBoolean("is_account_changing_allowed", true);
    // Branch order sets priority: auth card, social configuration, turbo auth, relogin, a given
    // account, a social-registration uid, bind phone, registration only, credentials, the account
    // selector, and finally the identifier.
    if (authCardData != null) {
      showAuthCard(authCardData, account, masterAccounts);
    } else if (loginProperties.getSocialConfiguration() != null) {
      final PassportSocialConfiguration socialConfiguration = loginProperties.getSocialConfiguration();
      showSocial(false, SocialConfiguration.create(socialConfiguration), true, null);
    } else {
      final TurboAuthParams turboAuthParams = loginProperties.getTurboAuthParams();
      final TurboAuthParams emailTurboAuthParams = loginProperties.getTurboAuthParams();
      // Either a phone number or an email in the turbo auth parameters is enough to start turbo
      // auth.
      if ((turboAuthParams != null && turboAuthParams.getPhoneNumber() != null) ||
          (emailTurboAuthParams != null && emailTurboAuthParams.getEmail() != null)) {
        showAuthOrDialog();
      } else if (isRelogin) {
        startRelogin(masterAccount, accountChangingAllowed, false, true, true);
      } else if (masterAccount != null) {
        // A known account without the relogin flag skips every entry screen and is routed at once
        // as a carousel login.
        proceedWithDomikResult(DomikResult.Companion.create(masterAccount, null, PassportLoginAction.CAROUSEL));
      } else {
        final Uid uid = loginProperties.getSocialRegistrationProperties().getUid();
        if (uid != null) {
          // If the uid is not among the accounts, the flow falls back to the identifier instead of
          // failing.
          final MasterAccount foundAccount = findAccount(masterAccounts, uid);
          if (foundAccount != null) {
            showSocialRegistration(foundAccount, false, PassportLoginAction.EMPTY, null);
          } else {
            showIdentifierOrRegistration(false, true);
          }
        } else if (loginProperties.getBindPhoneProperties() != null) {
          BindPhoneProperties bindPhoneProperties = loginProperties.getBindPhoneProperties();
          final Uid bindPhoneAccountUid = bindPhoneProperties.getUid();
          // Binding a phone needs the target account on the device; otherwise the miss is logged
          // and the user starts from the identifier.
          MasterAccount bindPhoneAccount = findAccount(masterAccounts, bindPhoneAccountUid);
          if (bindPhoneAccount != null) {
            showBindPhone(loginProperties, false,
                DomikResult.Companion.create(bindPhoneAccount, null, PassportLoginAction.EMPTY), false, true);
          } else {
            Logger.report("Account with uid " + bindPhoneAccountUid + " not found");
            showIdentifierOrRegistration(false, true);
          }
        } else if (loginProperties.isRegistrationOnlyRequired()) {
          showRegistration(false, true);
        } else if (loginProperties.getUserCredentials() != null) {
          showIdentifierWithCredentials(false, loginProperties.getUserCredentials());
        } else if (!loginProperties.isAdditionOnlyRequired() &&
            loginProperties.getVisualProperties().isBackButtonHidden() && !masterAccounts.isEmpty()) {
          showAccountSelector(masterAccounts, false);
        } else {
          showIdentifierOrRegistration(false, true);
        }
      }
    }
  }

  /**
   * Wraps the bound account with the confirmed phone and lets the track's phone-edit flag decide
   * whether the native-to-browser checkbox may be offered.
   */
  public final void finishBindPhone(@NonNull BindPhoneTrack bindPhoneTrack) {
    finishWithNativeToBrowser(bindPhoneTrack,
        new PhoneDomikResult(bindPhoneTrack.getDomikResult(), bindPhoneTrack.getPhoneNumber()),
        bindPhoneTrack.isAllowPhoneEdit());
  }

  public final void proceedWithRegTrackResult(RegTrack regTrack, DomikResult domikResult) {
    handleRegTrackResult(regTrack, domikResult, true);
  }

  /**
   * The dialog variant needs all four conditions: a ru UI language, the AS_DIALOG experiment mode,
   * the account's user-info flag checked here, and an installed browser.
   */
  private boolean isRuAsDialog(@NonNull DomikResult domikResult) {
    return "ru".equals(contextUtils.getUiLanguage()) &&
           experimentsSchema.getNativeToBrowserExp() == NativeToBrowserMode.AS_DIALOG &&
           domikResult.getMasterAccount().getUserInfo().isYandexoid() &&
           !Browser.isBrowserMissing(contextUtils.applicationContext.getPackageManager());
  }

  /**
   * Evaluated again on each call from the router's own loginProperties, not from any properties
   * passed into a show method.
   */
  private boolean isWebAmRequired() {
    return webAmUtils.isWebAmAvailable(loginProperties);
  }

  public final void onDomikResult(DomikResult domikResult) {
    handleDomikResult(domikResult, true);
  }

  /**
   * The very end of account registration: posts the result to be sent to the client.
   *
   * @param regTrack    current registration track
   * @param domikResult successful result of some registration activity
   */
  public final void finishRegistration(@NonNull RegTrack regTrack, @NonNull DomikResult domikResult) {
    // Records the registration origin, then posts the result directly, skipping the
    // social-registration, phone-confirmation and bind-phone steps of routeDomikResult.
    statefulReporter.setRegOrigin(regTrack.getRegOrigin());
    commonViewModel.domikResultEvent.postValue(domikResult);
  }

  /**
   * Asks for phone confirmation only when the track holds a phone and the account has a non-empty
   * secondary display name; otherwise goes on to bind phone or finish. Tracks that are not an
   * AuthTrack still supply the phone, but the track itself is passed on as null.
   */
  private void handlePhoneConfirmation(@NonNull DomikResult domikResult, @Nullable BaseAuthTrack baseTrack,
                                       boolean addToBackStack) {
    final String phoneNumber;
    if (baseTrack != null) {
      phoneNumber = baseTrack.getPhoneNumber();
    } else {
      phoneNumber = null;
    }
    final AuthTrack authTrack = baseTrack instanceof AuthTrack ? (AuthTrack) baseTrack : null;
    if (phoneNumber != null && domikResult.getMasterAccount().getSecondaryDisplayName().length() > 0) {
      boolean isOtpLogin = false;
      if (authTrack != null) {
        final List<AuthMethod> authMethods = authTrack.getAuthMethods();
        if (authMethods != null) {
          isOtpLogin = authMethods.contains(AuthMethod.OTP);
        }
      }
      // the phone is not passed on for OTP logins
      commonViewModel.phoneConfirmationEvent.postValue(
          new Pair<>(new PhoneDomikResult(domikResult, !isOtpLogin ? phoneNumber : null), authTrack));
      return;
    }
    // The PhoneDomikResult here carries no phone, since no confirmation took place.
    showBindPhoneOrFinish(new PhoneDomikResult(domikResult, null), authTrack, addToBackStack);
  }

  /**
   * With a null track the result is always posted directly, because both native-to-browser screens
   * need the track.
   */
  private void finishWithNativeToBrowser(@Nullable BaseAuthTrack baseTrack,
                                         @NonNull DomikResult domikResult,
                                         boolean checkboxAllowed) {
    // The dialog check runs first and always passes checkboxAllowed as false; the checkbox variant
    // is tried only when the dialog conditions fail.
    if (isRuAsDialog(domikResult) && baseTrack != null) {
      showNativeToBrowser(baseTrack, domikResult, false);
    } else if (isRuAsCheckbox(checkboxAllowed) && baseTrack != null) {
      showNativeToBrowser(baseTrack, domikResult, checkboxAllowed);
    } else {
      commonViewModel.domikResultEvent.postValue(domikResult);
    }
  }

  /**
   * Like the dialog check but keyed to the AS_CHECKBOX mode and gated by the caller's
   * checkboxAllowed, with no user-info flag.
   */
  private boolean isRuAsCheckbox(boolean checkboxAllowed) {
    return checkboxAllowed &&
           "ru".equals(contextUtils.getUiLanguage()) &&
           experimentsSchema.getNativeToBrowserExp() == NativeToBrowserMode.AS_CHECKBOX &&
           !Browser.isBrowserMissing(contextUtils.applicationContext.getPackageManager());
  }

  /**
   * Builds a fresh registration track from a new auth track with the REGISTRATION origin.
   */
  private void showRegistration(boolean addToBackStack, boolean webAmAllowed) {
    showRegTrack(RegTrack.Companion.fromAuthTrack(AuthTrack.Companion.create(loginProperties),
        RegTrack.RegistrationOrigin.REGISTRATION), addToBackStack, webAmAllowed);
  }

  /**
   * The lambda converts the auth track to a lite track only when the fragment is created.
   */
  private void showLiteIntro(@NonNull AuthTrack authTrack, boolean addToBackStack) {
    if (isWebAmRequired()) {
      startAuthTrackFlow(LiteTrack.Companion.fromAuthTrack(authTrack), addToBackStack, false);
      return;
    }
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            () -> LiteIntroFragment.Companion.newInstance(LiteTrack.Companion.fromAuthTrack(authTrack)),
            LiteIntroFragment.TAG,
            addToBackStack));
  }

  /**
   * Any other AuthCardData subtype posts nothing, so no screen follows it.
   */
  private void showAuthCard(@NonNull AuthCardData authCardData, @Nullable MasterAccount account,
                            @NonNull List<? extends MasterAccount> accounts) {
    if (authCardData instanceof AuthCardData.ShowAuthCodeCardData) {
      AuthCardData.ShowAuthCodeCardData showAuthCodeCardData =
          (AuthCardData.ShowAuthCodeCardData) authCardData;
      showAuthCodeCard(showAuthCodeCardData.getUid(), showAuthCodeCardData.getUri());
    } else if (authCardData instanceof AuthCardData.AuthQrCardData) {
      AuthCardData.AuthQrCardData authQrCardData =
          (AuthCardData.AuthQrCardData) authCardData;
      showAuthQrCard(authQrCardData.getUri(), account, accounts);
    }
  }

  public final void finishAuthTrack(@Nullable AuthTrack authTrack, @NonNull DomikResult domikResult) {
    finishAuthTrackWith(authTrack, domikResult, true);
  }

  /**
   * The origin is updated only when the track has one, leaving any origin recorded earlier in
   * place.
   */
  public final void finishAuthTrackWith(@Nullable AuthTrack authTrack,
                                        @NonNull DomikResult domikResult,
                                        boolean addToBackStack) {
    if (authTrack != null) {
      RegTrack.RegistrationOrigin trackStatus = authTrack.getRegOrigin();
      if (trackStatus != null) {
        statefulReporter.setRegOrigin(trackStatus);
      }
    }
    routeDomikResult(domikResult, authTrack, addToBackStack);
  }

  public final void requestFinish() {
    commonViewModel.finishRequestEvent.postValue(true);
  }

  /**
   * Same routing as proceedWithRegTrack, but the caller chooses whether the next screen joins the
   * back stack.
   */
  public final void handleRegTrackResult(@NonNull RegTrack regTrack, @NonNull DomikResult domikResult,
                                         boolean addToBackStack) {
    statefulReporter.setRegOrigin(regTrack.getRegOrigin());
    routeDomikResult(domikResult, regTrack, addToBackStack);
  }

  public final void proceedWithRegTrack(@NonNull RegTrack regTrack, @NonNull DomikResult domikResult) {
    statefulReporter.setRegOrigin(regTrack.getRegOrigin());
    routeDomikResult(domikResult, regTrack, true);
  }

  public final void handleDomikResult(@NonNull DomikResult domikResult, boolean addToBackStack) {
    routeDomikResult(domikResult, null, addToBackStack);
  }

  /**
   * Records whether the lite flow came from authorization before routing, so the reporter holds it
   * for the screens that follow.
   */
  public final void handleLiteTrack(@NonNull LiteTrack liteTrack,
                                    @NonNull DomikResult domikResult,
                                    boolean fromAuthorize,
                                    boolean addToBackStack) {
    statefulReporter.setFromAuthorize(fromAuthorize);
    routeDomikResult(domikResult, liteTrack, addToBackStack);
  }

  /**
   * Goes straight to phone confirmation, skipping routeDomikResult's lite-account and
   * social-registration checks.
   */
  public final void handleCurrentTrackResult(@NonNull RegTrack track,
                                             @NonNull DomikResult domikResult) {
    handlePhoneConfirmation(domikResult, track, true);
  }

  /**
   * Skips phone confirmation entirely and goes to bind phone, or finishes.
   */
  public final void finishWithBindPhone(@NonNull DomikResult domikResult, @Nullable AuthTrack authTrack) {
    showBindPhoneOrFinish(domikResult, authTrack, true);
  }

  /**
   * Registers the same account instead, keeping back navigation only when the current track allows
   * it.
   */
  public final void skipSocialRegistration(@NonNull RegTrack currentTrack) {
    showRegistrationForAccount(currentTrack.getMasterAccount(), currentTrack.canGoBack(), true);
  }

  public final void showAccountsForUid(@NonNull AuthTrack currentTrack, @Nullable Uid uid) {
    // every account except the one with the given uid
    final ArrayList<MasterAccount> accounts = new ArrayList<>(masterAccounts.size());
    for (MasterAccount acc : masterAccounts) {
      if (uid != null && Objects.equals(uid, acc.getUid())) {
        continue;
      }
      accounts.add(acc);
    }

    // Example: with accounts A and B and the uid of A, the selector shows only B; with only A, the
    // list is empty and the identifier is shown without the web account manager.
    if (accounts.isEmpty()) {
      showIdentifierOrRegistration(true, false);
    } else {
      showAccountSelector(accounts, true);
    }
  }

  /**
   * Relogs into the bind-phone track's account without account switching, without adding to the
   * back stack and without the web account manager.
   */
  public final void showAccountsFromTrack(@NonNull BindPhoneTrack currentTrack) {
    startRelogin(currentTrack.getDomikResult().getMasterAccount(), false, false, true, false);
  }

  public final void handleRegTrackDefault(RegTrack regTrack) {
    handleRegTrack(regTrack, true);
  }

  public final void handleRegTrack(@NonNull RegTrack regTrack, boolean addToBackStack) {
    showRegTrack(regTrack, addToBackStack, false);
  }

  public final void proceedWithDomikResult(@NonNull DomikResult domikResult) {
    routeDomikResult(domikResult, null, true);
  }

  /**
   * The single routing point for account results: lite accounts under an exclude-lite filter and
   * accounts needing social registration are diverted; all others go to phone confirmation.
   */
  private void routeDomikResult(@NonNull DomikResult domikResult, @Nullable BaseAuthTrack baseTrack,
                                boolean addToBackStack) {
    // Example: an account of type 5 with excludeLite set, a password and a track without a phone
    // goes to relogin with relogin disallowed; if the track carries a phone or the account has no
    // password, it goes to social registration instead.
    if (domikResult.getMasterAccount().getAccountType() == 5 && loginProperties.getFilter().getExcludeLite()) {
      if (domikResult.getMasterAccount().getUserInfo().hasPassword() &&
          (baseTrack != null ? baseTrack.getPhoneNumber() : null) == null) {
        startRelogin(domikResult.getMasterAccount(), false, addToBackStack, false, false);
      } else {
        showSocialRegistration(domikResult.getMasterAccount(), addToBackStack, domikResult.getLoginAction(),
            baseTrack);
      }
    } else if (AuthByTrackChecker.isSocialRegistrationNeeded(loginProperties,
        experimentsSchema, domikResult.getMasterAccount())) {
      showSocialRegistration(domikResult.getMasterAccount(), addToBackStack, domikResult.getLoginAction(),
          baseTrack);
    } else {
      handlePhoneConfirmation(domikResult, baseTrack, addToBackStack);
    }
  }

  /**
   * Only an AuthTrack with phone editing allowed enables the checkbox, so registration and lite
   * tracks never offer it.
   */
  private void showBindPhoneOrFinish(@NonNull DomikResult domikResult, @Nullable AuthTrack authTrack,
                                     boolean addToBackStack) {
    final BindPhoneProperties bindPhoneProperties = loginProperties.getBindPhoneProperties();
    final boolean checkboxAllowed;
    if (authTrack != null && authTrack.isAllowPhoneEdit()) {
      checkboxAllowed = true;
    } else {
      checkboxAllowed = false;
    }
    // The bind-phone properties are rebuilt with the result account's uid inside a new
    // LoginProperties; the router's own loginProperties field stays unchanged, and the web account
    // manager is not offered at this step.
    if (bindPhoneProperties != null) {
      BindPhoneProperties.Builder bindPhoneBuilder = new BindPhoneProperties.Builder(bindPhoneProperties);
      bindPhoneBuilder.setUid(domikResult.getMasterAccount().getUid());
      BindPhoneProperties accountBindPhoneProperties = bindPhoneBuilder.build();
      LoginProperties.Builder propertiesBuilder = new LoginProperties.Builder(loginProperties);
      propertiesBuilder.setBindPhoneProperties(accountBindPhoneProperties);
      showBindPhone(propertiesBuilder.build(), addToBackStack, domikResult, checkboxAllowed, false);
    } else {
      finishWithNativeToBrowser(authTrack, domikResult, checkboxAllowed);
    }
  }

  /**
   * Always added to the back stack, so the user can return to the previous screen.
   */
  public final void showLiteTrack(@NonNull LiteTrack track) {
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            () -> LiteApplinkLandingFragment.Companion.newInstance(track),
            LiteApplinkLandingFragment.TAG,
            true));
  }

  /**
   * The holder lets the track be replaced after creation while the lambda, which reads the element
   * only when it runs, still sees the version with the phone copied in.
   */
  private void showSocialRegistration(MasterAccount account,
                                      boolean addToBackStack, PassportLoginAction loginAction,
                                      @Nullable BaseAuthTrack baseTrack) {
    final Ref.ObjectRef<RegTrack> regTrack = new Ref.ObjectRef<>();
    regTrack.element = RegTrack.Companion.create(loginProperties, account, loginAction);

    if (baseTrack != null) {
      String phone = baseTrack.getPhoneNumber();
      if (phone != null) {
        regTrack.element = regTrack.element.withPhoneNumber(phone);
      }
    }
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            () -> SocialRegStartFragment.Companion.create(regTrack.element),
            SocialRegStartFragment.class.getName(),
            addToBackStack));
  }

  /**
   * The loginProperties parameter shadows the field and is the one handed to the screen or web
   * track, while isWebAmRequired still checks the field.
   */
  private void showBindPhone(@NonNull LoginProperties loginProperties,
                             boolean addToBackStack,
                             @NonNull DomikResult domikResult,
                             boolean checkboxAllowed,
                             boolean webAmAllowed) {
    if (webAmAllowed && isWebAmRequired()) {
      startAuthTrackFlow(BindPhoneTrack.FACTORY.create(loginProperties,
          domikResult, checkboxAllowed), addToBackStack, false);
      return;
    }
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            new MasterAccountResultFragmentCallable(loginProperties, domikResult, checkboxAllowed),
            BindPhoneNumberFragment.TAG,
            addToBackStack));
  }

  /**
   * Opens the social flow for the auth method the track and experiments mark as enabled, skipping
   * the provider chooser.
   */
  public final void showSocialAuth(boolean addToBackStack, @NonNull AuthTrack authTrack) {
    final AuthMethod authMethod = new AvailableAuthMethods(authTrack, experimentsSchema).findEnabled();
    final SocialConfiguration socialConfiguration = authMethod.toSocialConfiguration();
    showSocial(addToBackStack, socialConfiguration, true, null);
  }

  /**
   * The factory receives this router, so the social screen can route its own result back through
   * it.
   */
  public final void showSocial(boolean addToBackStack, @NonNull SocialConfiguration selectedItem,
                               boolean skipChooser, @Nullable MasterAccount account) {
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            new SocialFragmentFactory(this, selectedItem, skipChooser, account),
            SocialFragment.FRAGMENT_TAG,
            addToBackStack,
            BackStackItem.Transition.NONE));
  }

  /**
   * The web account manager is used only when the caller allows it and it is required; otherwise
   * the native registration screen is shown.
   */
  private void showRegTrack(@NonNull RegTrack regTrack, boolean addToBackStack, boolean webAmAllowed) {
    if (webAmAllowed && isWebAmRequired()) {
      startAuthTrackFlow(regTrack, addToBackStack, false);
      return;
    }
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            new RegistrationFragmentFactory(regTrack),
            RegistrationFragment.FRAGMENT_TAG,
            addToBackStack));
  }

  /**
   * A missing track_id cancels the flow, because both the magic-link landing and the auth code
   * screen depend on it.
   */
  private void showAuthCodeCard(Uid uid, Uri uri) {
    final String trackId = uri.getQueryParameter("track_id");
    if (trackId == null) {
      Logger.reportError(new IllegalArgumentException("missing track_id in auth url"));
      commonViewModel.cancelEvent.postValue(new Object());
      return;
    }
    // The magic-link check comes before the account check, so a link opens even when the uid is
    // not among the device accounts; only a path segment exactly equal to magic-link matches.
    if (uri.getPathSegments().contains("magic-link")) {
      // a mailed sign-in link: the landing waits for the link's track to be confirmed, then signs in
      showLiteTrack(LiteTrack.Companion.create(AuthTrack.Companion.create(loginProperties).withTrackId(trackId)));
      return;
    }
    // The account is looked up again from the provider rather than the cached list, and a missing
    // account cancels the flow.
    if (accountsRetriever.getAccounts().getMasterAccount(uid) == null) {
      Logger.reportError(new IllegalStateException("Attempt to show auth card for removed account"));
      commonViewModel.cancelEvent.postValue(new Object());
      return;
    }
    final AuthTrack authTrack = AuthTrack.Companion.create(loginProperties).withTrackId(trackId);
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            new UriFragmentCallable(authTrack, uid, uri),
            "ShowAuthCodeFragment",
            false,
            BackStackItem.Transition.NONE));
  }

  /**
   * A missing track_id is reported and the method returns without posting a screen or a cancel
   * event.
   */
  private void showAuthQrCard(Uri uri, @Nullable MasterAccount account,
                              List<? extends MasterAccount> accounts) {
    final String trackId = uri.getQueryParameter("track_id");
    if (trackId == null) {
      Logger.reportError(new IllegalArgumentException("missing track_id in auth url"));
      return;
    }
    final AuthTrack authTrack = AuthTrack.Companion.create(loginProperties).withTrackId(trackId);
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            new MasterAccountUriFragmentCallable(authTrack, account, uri),
            "AuthQrFragment",
            false,
            BackStackItem.Transition.NONE));
  }

  /**
   * Prefills the registration track with the account and its normalized phone.
   */
  private void showRegistrationForAccount(MasterAccount account, boolean addToBackStack, boolean webAmAllowed) {
    showRegTrack(RegTrack.Companion.create(loginProperties, RegTrack.RegistrationOrigin.REGISTRATION)
        .withPhoneNumber(account.getNormalizedPhone())
        .withMasterAccount(account), addToBackStack, webAmAllowed);
  }

  /**
   * Registration takes precedence over the web account manager, which in turn takes precedence
   * over the native identifier.
   */
  public final void showIdentifierOrRegistration(boolean addToBackStack, boolean webAmAllowed) {
    if (AuthByTrackChecker.shouldRegister(loginProperties)) {
      showRegistration(addToBackStack, webAmAllowed);
    } else if (webAmAllowed && isWebAmRequired()) {
      startAuthTrackFlow(AuthTrack.Companion.create(loginProperties), addToBackStack, false);
    } else {
      showIdentifier(addToBackStack);
    }
  }

  /**
   * When the filter allows only phone-number accounts, registration replaces the identifier, and
   * the web account manager is not offered there.
   */
  public final void showIdentifier(boolean addToBackStack) {
    if (loginProperties.getFilter().getOnlyPhonish()) {
      showRegistration(addToBackStack, false);
    } else {
      commonViewModel.getShowFragmentEvent().postValue(
          new BackStackItem(
              new IdentifierFragmentFactory(this),
              IdentifierFragment.TAG,
              addToBackStack));
    }
  }

  /**
   * Opens the identifier screen with the given login and password already in the track.
   */
  private void showIdentifierWithCredentials(boolean addToBackStack, UserCredentials credentials) {
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            new AuthTrackFragmentCallable(AuthTrack.Companion.create(loginProperties)
                .withLogin(credentials.getLogin()).withPassword(credentials.getPassword()), null),
            IdentifierFragment.TAG,
            addToBackStack));
  }

  /**
   * The web path builds the same login, account and relogin data into a track and is the only path
   * that passes accountChangingAllowed on to the web account manager.
   */
  public final void showPassword(@NonNull String login, @Nullable MasterAccount account,
                                 boolean accountChangingAllowed, boolean reloginAllowed,
                                 boolean loginIsDisplayName, boolean addToBackStack, boolean webAmAllowed) {
    if (webAmAllowed && isWebAmRequired()) {
      startAuthTrackFlow(AuthTrack.Companion.create(loginProperties)
          .withLogin(login, loginIsDisplayName)
          .withMasterAccount(account)
          .withReloginAllowed(reloginAllowed), addToBackStack, accountChangingAllowed);
      return;
    }
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            new PasswordFragmentFactory(this, login, loginIsDisplayName, account, reloginAllowed,
                accountChangingAllowed),
            PasswordFragment.FRAGMENT_TAG,
            addToBackStack));
  }

  /**
   * Unlike the other screens, this one is delivered with setValue rather than postValue.
   */
  private void showAccountSelector(List<? extends MasterAccount> accounts, boolean addToBackStack) {
    final EventLiveData<BackStackItem> showFragmentEvent = commonViewModel.getShowFragmentEvent();
    showFragmentEvent.setValue(
        new BackStackItem(
            new AccountListFragmentCallable(this, accounts),
            AccountSelectorFragment.TAG,
            addToBackStack));
  }

  /**
   * Without an account, a non-empty login hint opens the password screen, and anything else opens
   * the identifier; accounts that are not ModernAccount are reported and also sent to the
   * identifier.
   */
  public final void startRelogin(@Nullable MasterAccount account, boolean accountChangingAllowed,
                                 boolean addToBackStack, boolean reloginAllowed, boolean webAmAllowed) {
    if (account == null) {
      final String loginHint = loginProperties.getLoginHint();
      if (!TextUtils.isEmpty(loginHint)) {
        showPassword(loginHint, null, accountChangingAllowed, reloginAllowed, false, addToBackStack,
            webAmAllowed);
      } else {
        showIdentifierOrRegistration(addToBackStack, webAmAllowed);
      }
    } else if (account instanceof ModernAccount) {
      final String login;
      final boolean loginIsDisplayName;
      // Team-environment accounts use the raw login; lite accounts fall back to the display name,
      // flagged as such, when the display login is null or empty; other accounts use the display
      // login.
      if (account.getUid().getEnvironment().isTeam()) {
        login = account.getLogin();
        loginIsDisplayName = false;
      } else if (account.isLite()) {
        final ModernAccount modernAccount = (ModernAccount) account;
        final CharSequence displayLogin = modernAccount.getUserInfo().displayLogin;
        if (displayLogin == null || displayLogin.length() == 0) {
          login = modernAccount.getUserInfo().displayName;
          loginIsDisplayName = true;
        } else {
          login = ((ModernAccount) account).getUserInfo().displayLogin;
          loginIsDisplayName = false;
        }
      } else {
        login = ((ModernAccount) account).getUserInfo().displayLogin;
        loginIsDisplayName = false;
      }
      final SocialConfiguration socialConfiguration = SocialConfiguration.Companion.fromAccountInfo(account);
      // A social account always goes to its provider, even when a login was found above.
      if (socialConfiguration != null) {
        showSocial(addToBackStack, socialConfiguration, true, account);
      } else if (account.getAccountType() == 6) {
        showIdentifierOrRegistration(addToBackStack, webAmAllowed);
      } else if (login != null) {
        showPassword(login, account, accountChangingAllowed, reloginAllowed, loginIsDisplayName, addToBackStack,
            webAmAllowed);
      } else if (account.getAccountType() == 10) {
        showRegistrationForAccount(account, false, webAmAllowed);
      } else {
        showIdentifierOrRegistration(addToBackStack, webAmAllowed);
      }
    } else {
      eventReporter.reportNonModernAccount();
      showIdentifierOrRegistration(addToBackStack, webAmAllowed);
    }
  }

  /**
   * Returns the first account whose uid equals the given one; a null uid only matches an account
   * whose uid is also null.
   */
  @Nullable
  private MasterAccount findAccount(List<? extends MasterAccount> accounts, Uid uid) {
    for (MasterAccount account : accounts) {
      if (Objects.equals(account.getUid(), uid)) {
        return account;
      }
    }
    return null;
  }

  public final void showLite(@NonNull AuthTrack authTrack, boolean addToBackStack) {
    showLiteIntro(authTrack, addToBackStack);
  }

  /**
   * At most one outcome runs, in this order: social login when the suggestion has a social
   * configuration, then instant auth, then full auth with the registration track, and otherwise
   * the not-allowed callback; for example, a suggestion allowing both instant and full auth only
   * triggers instant auth.
   */
  public final void onSuggestedAccountSelected(@NonNull RegTrack regTrack,
                                               @NonNull AccountSuggestResult.SuggestedAccount selectedSuggestedAccount,
                                               @NonNull Function0<Unit> instantAuthCallback,
                                               @NonNull Function0<Unit> authNotAllowedCallback,
                                               @NonNull Function1<? super RegTrack, Unit> fullAuthCallback) {
    final boolean instantAuthAllowed = selectedSuggestedAccount.isInstantAuthAllowed();
    final boolean fullAuthAllowed = selectedSuggestedAccount.isFullAuthAllowed();
    if (selectedSuggestedAccount.isSocial() && selectedSuggestedAccount.getSocialConfiguration() != null) {
      showSocial(true, SocialConfiguration.create(selectedSuggestedAccount.getSocialConfiguration()),
          true, null);
    } else if (instantAuthAllowed) {
      instantAuthCallback.invoke();
    } else if (fullAuthAllowed) {
      fullAuthCallback.invoke(regTrack);
    } else {
      authNotAllowedCallback.invoke();
    }
  }

  /** After a smart lock save with no login result to finish: back to the identifier with the track. */
  public final void route(boolean saved, @NonNull AuthTrack authTrack) {
    showIdentifierForTrack(authTrack);
  }

  /**
   * Added to the back stack with no transition, keeping the track's data on the identifier screen.
   */
  public final void showIdentifierForTrack(@NonNull AuthTrack authTrack) {
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            new AuthTrackFragmentCallable(authTrack, null),
            IdentifierFragment.TAG,
            true,
            BackStackItem.Transition.NONE));
  }

  /**
   * The SMS step is shown as a dialog and added to the back stack.
   */
  public final void showBindPhoneResult(@NonNull BindPhoneTrack bindPhoneTrack,
                                        @NonNull PhoneConfirmationResult.BindPhoneConfirmationResult result) {
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            () -> BindPhoneSmsFragment.newInstance(bindPhoneTrack, result),
            BindPhoneSmsFragment.TAG,
            true,
            BackStackItem.Transition.DIALOG));
  }

  /**
   * The error is posted before the identifier replaces the current screen, which is not added to
   * the back stack and never hands over to the web account manager.
   */
  public final void onError(@NonNull AuthError eventError) {
    commonViewModel.postError(eventError);
    showIdentifier(false);
  }

  /**
   * Always a dialog added to the back stack; the screen receives both the track and the finished
   * result, so it can still complete the login.
   */
  private void showNativeToBrowser(BaseAuthTrack baseTrack, DomikResult domikResult, boolean checkboxAllowed) {
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            new DomikResultFragmentCallable(baseTrack, domikResult, checkboxAllowed),
            NativeToBrowserAuthFragment.TAG,
            true,
            BackStackItem.Transition.DIALOG));
  }

  /** An action the native screens don't take: the track goes on in the web account manager. */
  public final void handleExternalAction(@NonNull AuthTrack authTrack) {
    // The web screen is added to the back stack and account switching is not offered.
    startAuthTrackFlow(authTrack, true, false);
  }

  /**
   * The one place that opens the web account manager: the track moves there unchanged, and every
   * caller except the password path passes false for account switching.
   */
  private void startAuthTrackFlow(BaseAuthTrack track, boolean addToBackStack, boolean accountChangingAllowed) {
    commonViewModel.getShowFragmentEvent().postValue(
        new BackStackItem(
            new AccountChangingFragmentCallable(track, accountChangingAllowed),
            WebAmFragment.Companion.getFragmentTag(),
            addToBackStack));
  }
}
