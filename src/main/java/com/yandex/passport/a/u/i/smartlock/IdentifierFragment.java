/*
 * Identifier screen of the login flow, where the user enters a login or phone number. It can be
 * prefilled from the track or from a Smart Lock credential request. The entry is submitted to the
 * view model's loginProcessor; other buttons lead through the DomikRouter to registration, login
 * restore, social or phone sign-in. On view creation it wires listeners and, unless the track
 * already has a login, posts a Smart Lock request and hides the form behind a progress view. The
 * form comes back when onSmartLockResult arrives or when ShowSmartLockRunnable fires after 3
 * seconds. smartLockRequestSent survives recreation through saved state, and a Smart Lock result
 * that is not auto-login survives through the fragment arguments.
 */
package com.yandex.passport.a.u.i.smartlock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.AuthErrorStage;
import com.yandex.passport.core.analytics.LoginSource;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.core.ui.autocomplete.SocialButtons;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.identifier.viewmodel.ResultFactory;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.support.misc.DebugInfoDialog;
import com.yandex.passport.support.misc.DebugInfoProvider;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.support.misc.StringEncoder;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.a.validation.AuthRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

/**
 * Uses the password presenter as its view model and AuthTrack as the track passed between screens.
 * The inherited base fields used here are currentTrack, viewModel, sharedViewModel,
 * statefulReporter, nextButton and the message and error text views.
 */
public class IdentifierFragment extends BaseAuthFragment<PasswordPresenterContract, AuthTrack> {
  
  public static final String TAG;
  
  /**
   * Bound in onViewCreated and null before it, so any method touching it must only run once the
   * view exists.
   */
  @NonNull
  public EditText loginInput;
  
  /**
   * Built on the main looper, so the Smart Lock timeout runs on the UI thread and may touch views.
   */
  @NonNull
  public final Handler handler;
  
  @NonNull
  public DebugInfoDialog logoController;
  
  @NonNull
  public Button registerButton;
  
  /**
   * One shared instance, so removeTextChangedListener in updatePhoneFormatting can find and detach
   * the same object it attached.
   */
  public final PhoneNumberFormattingTextWatcher phoneNumberWatcher;
  
  /**
   * Posted by requestSmartLock as a timeout fallback; removed when a result arrives and in
   * onDestroyView.
   */
  public final Runnable smartLockRunnable;
  
  /**
   * Set once a Smart Lock request is posted, and written to the saved state so a recreated
   * fragment does not ask again.
   */
  public boolean smartLockRequestSent;
  
  @Nullable
  public SmartLockResult smartLockResult;
  
  /**
   * Shown instead of scrollView while a Smart Lock request is pending.
   */
  @NonNull
  public View progressView;
  
  @NonNull
  public View scrollView;
  
  @NonNull
  public SocialButtons socialButtons;
  
  /**
   * Hidden together with socialMessage when social auth is disabled or the keyboard flag is true.
   */
  @NonNull
  public ViewGroup socialButtonsContainer;
  
  @NonNull
  public View socialMessage;
  
  static {
    TAG = "com.yandex.passport.a.u.i.k.c";
  }
  
  /**
   * The runnable keeps a reference to this fragment, which is why it has to be removed from the
   * handler before the view is torn down.
   */
  public IdentifierFragment() {
    PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher();
    this.phoneNumberWatcher = phoneNumberFormattingTextWatcher;
    this.smartLockRequestSent = false;
    Looper looper = Looper.getMainLooper();
    Handler handler = new Handler(looper);
    this.handler = handler;
    ShowSmartLockRunnable showSmartLockRunnable = new ShowSmartLockRunnable(this);
    this.smartLockRunnable = showSmartLockRunnable;
  }
  
  /**
   * These static accessors are how ShowSmartLockRunnable reaches the fragment's views and its
   * Smart Lock check.
   */
  public static View getProgressView(IdentifierFragment paramIdentifierFragment) {
    return paramIdentifierFragment.progressView;
  }
  
  public static View getScrollView(IdentifierFragment paramIdentifierFragment) {
    return paramIdentifierFragment.scrollView;
  }
  
  public static EditText getLoginInput(IdentifierFragment paramIdentifierFragment) {
    return paramIdentifierFragment.loginInput;
  }
  
  public static boolean needsSmartLock(IdentifierFragment paramIdentifierFragment) {
    return paramIdentifierFragment.needSmartLock();
  }
  
  public static TextView getMessageView(IdentifierFragment paramIdentifierFragment) {
    return paramIdentifierFragment.messageTextView;
  }
  
  private void onNextButtonClick(View paramView) {
    submitLogin();
  }
  
  private void onRegistrationButtonClick(View paramView) {
    startRegistration();
  }
  
  /**
   * Reports the restore-login stage, then hands the DomikRouter a RegTrack built from the current
   * track with origin LOGIN_RESTORE.
   */
  private void onForgotLoginClick(View paramView) {
    this.statefulReporter.onForgotLogin();
    this.statefulReporter.onScreenSuccess(AuthErrorStage.restoreLogin);
    DomikRouter domikRouter = obtainViewModel().getDomikRouter();
    AuthTrack authTrack = this.currentTrack;
    RegTrack.RegistrationOrigin reason = RegTrack.RegistrationOrigin.LOGIN_RESTORE;
    domikRouter.handleRegTrackDefault(RegTrack.Companion.from(authTrack, reason));
  }
  
  /**
   * The clicked view tells SocialButtons which social configuration it stands for; start and
   * success are reported before the social screen opens.
   */
  private void onSocialClick(View paramView) {
    SocialConfiguration socialConfiguration = this.socialButtons.getConfiguration(paramView);
    this.statefulReporter.onSocialAuthStart(socialConfiguration);
    this.statefulReporter.onScreenSuccess(AuthErrorStage.social);
    obtainViewModel().getDomikRouter().showSocial(true, socialConfiguration, true, null);
  }
  
  /**
   * Phone sign-in takes the same REGISTRATION route as startRegistration, but without the
   * onIdentifierRegistration report.
   */
  private void onPhoneClick(View paramView) {
    this.statefulReporter.onScreenSuccess(AuthErrorStage.phone);
    DomikRouter domikRouter = obtainViewModel().getDomikRouter();
    AuthTrack authTrack = this.currentTrack;
    RegTrack.RegistrationOrigin reason = RegTrack.RegistrationOrigin.REGISTRATION;
    domikRouter.handleRegTrackDefault(RegTrack.Companion.from(authTrack, reason));
  }
  
  private void initForgotLogin(@NonNull View paramView) {
    Button button = (Button) paramView.findViewById(R.id.button_forgot_login);
    button.setOnClickListener(view -> onForgotLoginClick(view));
    // Team environments get no forgot-login button (8 is View.GONE).
    if (this.currentTrack.getProperties().getFilter().getPrimaryEnvironment().isTeam()) {
      button.setVisibility(8);
    }
  }
  
  private void updateHint(@NonNull View paramView) {
    // Ordinal 1 asks for a login only, ordinal 2 for a phone number only, anything else for either.
    int ordinal = this.currentTrack.getProperties().getVisualProperties().getIdentifierHintVariant().ordinal();
    int hintRes = ordinal != 1
        ? ordinal != 2 ? R.string.passport_credentials_login_or_phone_placeholder
        : R.string.passport_reg_account_enter_phone_number : R.string.passport_credentials_login_placeholder;
    ((TextInputLayout) paramView.findViewById(R.id.layout_login)).setHint(getString(hintRes));
  }
  
  /**
   * True when the filter does not exclude social accounts, or includes phonish accounts, or the
   * visual properties enable social auth. For example, excludeSocial=true, includePhonish=false
   * and the visual flag off give false.
   */
  private boolean isSocialAuthEnabled() {
    AccountFilter filter = this.currentTrack.getProperties().getFilter();
    return !filter.getExcludeSocial() || filter.getIncludePhonish()
        || this.currentTrack.getProperties().getVisualProperties().isSocialAuthorizationEnabled();
  }
  
  /**
   * True only when social auth is disabled and the keyboard is not suppressed for this context.
   * The timeout runnable and onSmartLockResult open the keyboard when it is true; onViewCreated
   * opens it when it is false.
   */
  private boolean needSmartLock() {
    boolean keyboardAllowed = !ViewUtils.isKeyboardSuppressed(requireContext());
    return isSocialAuthEnabled() ? false : keyboardAllowed;
  }
  
  // Phone number formatting is only applied while the input starts with "+".
  private void updatePhoneFormatting() {
    // Removing first keeps the watcher registered at most once across repeated calls.
    this.loginInput.removeTextChangedListener(this.phoneNumberWatcher);
    if (this.loginInput.getText().toString().startsWith("+")) {
      this.loginInput.addTextChangedListener(this.phoneNumberWatcher);
    }
  }
  
  /**
   * An empty login becomes a login.empty error and the processor is not called. If the text still
   * equals the stored Smart Lock login, the current track is reused; it is tagged SMART_LOCK with
   * uid and avatar only when a uid exists. Any other text starts a fresh track from the login
   * properties. Example: Smart Lock filled "alice" and the user typed "alice2", so the fresh-track
   * branch runs.
   */
  private void submitLogin() {
    this.statefulReporter.onNextPressed();
    String login = this.loginInput.getText().toString();
    if (StringEncoder.isEmpty(login)) {
      onStateUpdated(new AuthError("login.empty", null, 2, null));
    } else {
      SmartLockResult result = this.smartLockResult;
      if (result != null && TextUtils.equals(login, result.getLogin())) {
        AuthTrack authTrack = this.smartLockResult.getUid() != null
            ? this.currentTrack.withSource(LoginSource.SMART_LOCK).withUid(this.smartLockResult.getUid()).withAvatarUrl(this.smartLockResult.getAvatarUrl())
            : this.currentTrack;
        ((PasswordPresenterContract) this.viewModel).loginProcessor.authorize(authTrack.withLogin(this.smartLockResult.getLogin()));
      } else {
        AuthRouter interaction = ((PasswordPresenterContract) this.viewModel).loginProcessor;
        LoginProperties properties = this.currentTrack.getProperties();
        interaction.authorize(AuthTrack.Companion.create(properties).withLogin(login));
      }
    }
  }
  
  private void requestSmartLock() {
    // This guard stops recreation, or a second onViewCreated, from posting another request.
    if (this.smartLockRequestSent) {
      return;
    }
    // A login already on the track is prefilled instead of asking Smart Lock.
    if (this.currentTrack.getLogin() != null) {
      this.loginInput.setText(this.currentTrack.getLogin());
      EditText editText = this.loginInput;
      // Puts the cursor after the prefilled login.
      editText.setSelection(editText.length());
      return;
    }
    // The input stays unfocusable until onSmartLockResult or the timeout runnable makes it
    // focusable again.
    this.loginInput.setFocusable(false);
    // The request goes out through the shared view model; the answer comes back on
    // sharedViewModel.smartLockResult, which onViewCreated observes.
    this.sharedViewModel.smartLockRequest.postValue(true);
    this.progressView.setVisibility(0);
    // 4 is View.INVISIBLE, so the form keeps its layout space while hidden.
    this.scrollView.setVisibility(4);
    this.smartLockRequestSent = true;
    // Falls back to manual input if no Smart Lock result arrives in time.
    this.handler.postDelayed(this.smartLockRunnable, 3000L);
  }
  
  /**
   * Needs socialButtonsContainer and socialMessage to be bound first. When social auth is
   * disabled, the whole social area is hidden immediately.
   */
  private void setupSocialButtons() {
    this.socialButtons = new SocialButtons(this.socialButtonsContainer, this.currentTrack.getProperties().getFilter(),
        this.currentTrack.getProperties().getVisualProperties().isSocialAuthorizationEnabled());
    this.socialButtons.setOnSocialClickListener(view -> onSocialClick(view));
    this.socialButtons.setOnPhoneClickListener(view -> onPhoneClick(view));
    if (!isSocialAuthEnabled()) {
      this.socialMessage.setVisibility(8);
      this.socialButtonsContainer.setVisibility(8);
    }
  }
  
  /**
   * Reports the registration choice, then routes a RegTrack with origin REGISTRATION.
   */
  private void startRegistration() {
    this.statefulReporter.onIdentifierRegistration();
    this.statefulReporter.onScreenSuccess(AuthErrorStage.registration);
    DomikRouter domikRouter = obtainViewModel().getDomikRouter();
    AuthTrack authTrack = this.currentTrack;
    RegTrack.RegistrationOrigin reason = RegTrack.RegistrationOrigin.REGISTRATION;
    domikRouter.handleRegTrackDefault(RegTrack.Companion.from(authTrack, reason));
  }
  
  @Override
  @NonNull
  public DomikStatefulReporter.Screen getStatefulScreen() {
    return DomikStatefulReporter.Screen.IDENTIFIER;
  }
  
  @Override
  public void onCreate(@Nullable Bundle paramBundle) {
    super.onCreate(paramBundle);
    if (paramBundle != null) {
      // The flag is read here, not only in onViewStateRestored, because requestSmartLock runs from
      // onViewCreated, which comes before onViewStateRestored.
      this.smartLockRequestSent = paramBundle.getBoolean("smartlock-request-sent", false);
    }
    this.analyticsHelper = DaggerWrapper.getPassportProcessGlobalComponent().getEventReporter();
    // The error given to newInstance, if any, is replayed through the view model's errorCodeEvent.
    AuthError authError = (AuthError) requireArguments().getParcelable("error-code");
    if (authError != null)
      ((PasswordPresenterContract)this.viewModel).getErrorCodeEvent().setValue(authError); 
    Bundle bundle = requireArguments();
    // Null unless onSmartLockResult earlier copied a non-auto-login result into the arguments.
    this.smartLockResult = SmartLockResult.Companion.fromBundle(bundle);
  }
  
  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle) {
    // The layout comes from the design provider, so every variant must contain the ids looked up
    // in onViewCreated.
    return paramLayoutInflater.inflate(obtainViewModel().getDomikDesignProvider().getLoginLayout(), paramViewGroup, false);
  }
  
  @Override
  public void onDestroyView() {
    Handler handler = this.handler;
    Runnable runnable = this.smartLockRunnable;
    // Cancelling the timeout stops it from touching views of a destroyed hierarchy.
    handler.removeCallbacks(runnable);
    DebugInfoDialog debugInfoDialog = this.logoController;
    debugInfoDialog.cancelLoading();
    super.onDestroyView();
  }
  
  @Override
  public void onSaveInstanceState(@NonNull Bundle paramBundle) {
    boolean bool = this.smartLockRequestSent;
    paramBundle.putBoolean("smartlock-request-sent", bool);
    super.onSaveInstanceState(paramBundle);
  }
  
  @Override
  public void onViewCreated(@NonNull View paramView, @Nullable Bundle paramBundle) {
    super.onViewCreated(paramView, paramBundle);
    this.loginInput = (EditText) paramView.findViewById(R.id.edit_login);
    this.socialButtonsContainer = (ViewGroup) paramView.findViewById(R.id.scroll_social_buttons);
    this.socialMessage = paramView.findViewById(R.id.text_social_message);
    this.scrollView = paramView.findViewById(R.id.scroll_view);
    this.progressView = paramView.findViewById(R.id.progress_common);
    this.registerButton = (Button) paramView.findViewById(R.id.action_registration);
    ImageView imageView = (ImageView) paramView.findViewById(R.id.passport_auth_yandex_logo);
    // Each edit clears the error text and schedules updatePhoneFormatting.
    this.loginInput.addTextChangedListener(new TextWatcherAdapter(editable -> onLoginChanged(paramView, editable)));
    this.nextButton.setOnClickListener(view -> onNextButtonClick(view));
    this.registerButton.setOnClickListener(view -> onRegistrationButtonClick(view));
    initForgotLogin(paramView);
    // requestSmartLock relies on loginInput, progressView and scrollView, which are bound above.
    requestSmartLock();
    setupSocialButtons();
    updateHint(paramView);
    setupAuthMessage(paramView);
    setupYandexLogo(imageView);
    // A true value hides the social area, as handled in onSocialVisibilityChanged.
    this.sharedViewModel.keyboardShownData.observe(getViewLifecycleOwner(), hidden -> onSocialVisibilityChanged(hidden));
    this.sharedViewModel.smartLockResult.observe(getViewLifecycleOwner(), result -> onSmartLockResult(result));
    ((PasswordPresenterContract) this.viewModel).authTrackLiveData.observe(getViewLifecycleOwner(), authTrack -> onAccountNotFound(authTrack));
    // The keyboard opens right away only when needSmartLock is false; otherwise the Smart Lock
    // result or the timeout decides.
    if (!needSmartLock())
      ViewUtils.showKeyboard(this.loginInput, this.messageTextView); 
  }
  
  @Override
  public void onViewStateRestored(@Nullable Bundle paramBundle) {
    super.onViewStateRestored(paramBundle);
    if (paramBundle != null) {
      // Reads the same saved bundle and key as onCreate, so the flag gets the same value both
      // times.
      this.smartLockRequestSent = paramBundle.getBoolean("smartlock-request-sent", false);
    } 
  }
  
  private void setupAuthMessage(@NonNull View paramView) {
    ViewUtils.setTextOrHide((TextView) paramView.findViewById(R.id.text_message), this.currentTrack.getProperties().getVisualProperties().getAuthMessage());
  }
  
  @NonNull
  public static IdentifierFragment newInstance(@NonNull AuthTrack paramAuthTrack, @Nullable AuthError paramAuthError) {
    IdentifierFragment fragment = (IdentifierFragment) BaseAuthFragment.baseNewInstance(paramAuthTrack, ResultFactory.INSTANCE);
    Bundle arguments = fragment.getArguments();
    Preconditions.checkNotNull(arguments);
    arguments.putParcelable("error-code", paramAuthError);
    return fragment;
  }
  
  @Override
  public PasswordPresenterContract createViewModel(@NonNull PassportProcessGlobalComponent paramComponent) {
    // Returns the password presenter held by the shared view model instead of building a new one.
    return obtainViewModel().getPasswordPresenter();
  }
  
  private void onLoginChanged(View paramView, Editable paramEditable) {
    this.errorTextView.setVisibility(View.GONE);
    // Posting delays the watcher swap until the current text-change callback has returned.
    paramView.post(() -> updatePhoneFormatting());
  }
  
  /**
   * The argument is the keyboard-shown flag: a true value, or disabled social auth, hides both
   * social views.
   */
  private void onSocialVisibilityChanged(Boolean paramHidden) {
    boolean socialEnabled = isSocialAuthEnabled();
    boolean visible = socialEnabled && !paramHidden;
    this.socialMessage.setVisibility(visible ? 0 : 8);
    this.socialButtonsContainer.setVisibility(visible ? 0 : 8);
  }
  
  private void setupYandexLogo(@NonNull ImageView paramImageView) {
    DebugInfoProvider debugInfoProvider = DaggerWrapper.getPassportProcessGlobalComponent().getDebugInfoProvider();
    this.logoController = new DebugInfoDialog(debugInfoProvider);
    this.logoController.attachTapListener(paramImageView);
  }
  
  private void onSmartLockResult(@NonNull SmartLockResult paramSmartLockResult) {
    // The timeout is cancelled first, so the fallback cannot run after a result has arrived.
    this.handler.removeCallbacks(this.smartLockRunnable);
    this.statefulReporter.onSmartlockImportSuccess(getStatefulScreen());
    this.loginInput.setFocusable(true);
    this.loginInput.setFocusableInTouchMode(true);
    this.loginInput.setEnabled(true);
    // An auto-login result is authorized at once, with source SMART_LOCK and its uid if present.
    // Any other result is stored and copied into the arguments, so fromBundle in onCreate can
    // restore it after recreation. With no login, the keyboard opens only if needSmartLock allows
    // it.
    if (paramSmartLockResult.getLogin() != null) {
      this.loginInput.setText(paramSmartLockResult.getLogin());
      EditText editText = this.loginInput;
      editText.setSelection(editText.length());
      if (paramSmartLockResult.isAutoLogin()) {
        AuthTrack authTrack = this.currentTrack.withLogin(paramSmartLockResult.getLogin()).withSource(LoginSource.SMART_LOCK);
        AuthTrack trackWithUid = paramSmartLockResult.getUid() != null ? authTrack.withUid(paramSmartLockResult.getUid()) : authTrack;
        ((PasswordPresenterContract) this.viewModel).loginProcessor.authorize(trackWithUid);
      } else {
        this.smartLockResult = paramSmartLockResult;
        requireArguments().putAll(paramSmartLockResult.toBundle());
      }
    } else if (needSmartLock()) {
      ViewUtils.showKeyboard(this.loginInput, this.messageTextView);
    }
    // Every path ends with the form shown in place of the progress view.
    this.progressView.setVisibility(8);
    this.scrollView.setVisibility(0);
    setHasOptionsMenu(true);
  }
  
  private void onAccountNotFound(@NonNull AuthTrack paramAuthTrack) {
    // Addition-only flows show an account-not-found error instead of moving to registration.
    if (paramAuthTrack.getProperties().isAdditionOnlyRequired()) {
      onStateUpdated(new AuthError("fake.account.not_found.login", null, 2, null));
    } else {
      RegistrationRouter registrationRouter = obtainViewModel().getRegistrationRouter();
      // The login is cleared on the track handed to registration with origin
      // REGISTRATION_ACCOUNT_NOT_FOUND.
      AuthTrack authTrack = paramAuthTrack.withLogin(null);
      RegTrack.RegistrationOrigin reason = RegTrack.RegistrationOrigin.REGISTRATION_ACCOUNT_NOT_FOUND;
      obtainViewModel().getDomikRouter().handleRegTrackDefault(RegTrack.Companion.from(authTrack, reason));
    }
  }
  
  @Override
  public boolean shouldHandleError(@NonNull String paramErrorCode) {
    // This screen handles every error code itself.
    return true;
  }
  
  public boolean isFirstScreen() {
    return true;
  }
}
