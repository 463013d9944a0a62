/*
 * Password-entry screen of the sign-in flow. In onCreate it reads its arguments and builds a
 * ButtonsState from the available auth methods; onViewCreated then uses that state to decide which
 * of up to four action buttons, the password or one-time-code field and the forgot-password link
 * are shown. Each button click goes through getActionHandler to a function object that calls one
 * private handler, which reports the press and passes the current track to the PasswordView view
 * model. Forgot-password opens a web restore page under request code 102, and the cookie it
 * returns goes to the view model's auth processor. onCreate must run before onViewCreated,
 * reportScreenShown or the social action, because each throws when passwordScreenModel is unset.
 */
package com.yandex.passport.password;

import com.yandex.passport.analytics.AuthOutcomeStage;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.yandex.passport.R;
import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.account.Uid;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.NativeToBrowserMode;
import com.yandex.passport.internal.network.requests.BitmapLoader;
import com.yandex.passport.internal.ui.TextHelper.AccessibilityHelper;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.core.ui.browser.Browser;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.AvailableAuthMethods;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.PasswordScreenModelFactory;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.webcase.RestorePasswordWebCase;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordFragment extends BaseAuthFragment<PasswordView, AuthTrack> {

    /**
     * Shared factory that callers use to build configured instances through newInstance.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Assigned in the static initializer to this class's canonical name.
     */
    public static final String FRAGMENT_TAG;

    /**
     * Assigned in onViewCreated; getViewHolder fails while it is still null.
     */
    public PasswordViewHolder viewHolder;

    /**
     * Account passed to the account chooser from the options menu. Read from the arguments in
     * onCreate; it may be null.
     */
    public Uid uidForRelogin;
    /**
     * Pending avatar download, kept so onDestroyView can cancel it. Stays null when loadAvatar
     * finds no URL.
     */
    public CancelableRequest avatarRequest;
    /**
     * Taken from the global component in onCreate; loadAvatar throws if it was never set.
     */
    public BitmapLoader imageLoadingClient;
    /**
     * Built once in onCreate. The buttons, their click listeners, the screen analytics and the
     * social action all read it.
     */
    public PasswordScreenModelFactory.ButtonsState passwordScreenModel;
    public HashMap findViewCache;

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Builds the fragment through the base factory with PasswordFragmentFactory, then adds
         * three arguments to its bundle: the error to show, the UID for relogin and whether
         * account switching is allowed. onCreate and onCreateOptionsMenu read them back. The
         * bundle must already exist after baseNewInstance, or Preconditions fails. A null error or
         * uid is stored as null.
         */
        public final PasswordFragment newInstance(AuthTrack authTrack, Uid uid, boolean isAccountChangingAllowed, AuthError authError) {
            Intrinsics.checkNotNullParameter(authTrack, "authTrack");
            BaseAuthFragment baseFragment = PasswordFragment.access$baseNewInstance(authTrack, PasswordFragmentFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(baseFragment, "baseNewInstance(\n       \u2026 ) { PasswordFragment() }");
            PasswordFragment passwordFragment = (PasswordFragment) baseFragment;
            Bundle arguments = passwordFragment.getArguments();
            Preconditions.checkNotNull(arguments);
            Intrinsics.checkNotNullExpressionValue(arguments, "Preconditions.checkNotNull(fragment.arguments)");
            arguments.putParcelable("error_code", authError);
            arguments.putParcelable("uid_for_relogin", uid);
            arguments.putBoolean("is_account_changing_allowed", isAccountChangingAllowed);
            return passwordFragment;
        }
    }

    static {
        String canonicalName = PasswordFragment.class.getCanonicalName();
        // getCanonicalName returns null for anonymous or local classes, so it is checked before
        // being used as the tag.
        Intrinsics.checkNotNull(canonicalName);
        FRAGMENT_TAG = canonicalName;
    }

    /**
     * These static accessors let the listener and function classes in this package reach the
     * fragment's protected and private members.
     */
    public static final AuthTrack access$getCurrentTrack$p(PasswordFragment passwordFragment) {
        return passwordFragment.currentTrack;
    }

    public static final BaseAuthFragment access$baseNewInstance(BaseAuthTrack track, Callable fragmentFactory) {
        return BaseAuthFragment.baseNewInstance(track, fragmentFactory);
    }

    public static final void access$onAuthorizeByMagicLink(PasswordFragment passwordFragment) {
        passwordFragment.onAuthorizeByMagicLink();
    }

    public static final void access$onAuthorizeByPassword(PasswordFragment passwordFragment) {
        passwordFragment.onAuthorizeByPassword();
    }

    public static final void access$onAuthorizeBySms(PasswordFragment passwordFragment) {
        passwordFragment.onAuthorizeBySms();
    }

    public static final void access$onNeoPhonishRestore(PasswordFragment passwordFragment) {
        passwordFragment.onNeoPhonishRestore();
    }

    public static final void access$onSocialClick(PasswordFragment passwordFragment) {
        passwordFragment.onSocialClick();
    }

    private final void onAuthorizeByMagicLink() {
        // Reports the magic-link press, then hands the unchanged current track to the view model's
        // startSmsAuth.
        this.statefulReporter.onAuthMagicLinkPressed();
        ((PasswordView) this.viewModel).startSmsAuth(this.currentTrack);
    }

    private final void onAuthorizeByPassword() {
        this.statefulReporter.onNextPressed();
        // The password is read at click time; an empty field is still sent on.
        String password = getViewHolder().getPasswordEdit().getText().toString();
        boolean isChecked = getViewHolder().getNativeToBrowserCheckbox().isChecked();
        // Order matters. The checkbox state is stored back into currentTrack, but the password is
        // added only to the copy sent to startAuth2, so the stored track never keeps the password.
        this.currentTrack = this.currentTrack.withNativeToBrowserChecked(isChecked);
        ((PasswordView) this.viewModel).startAuth2(this.currentTrack.withPassword(password));
    }

    private final void onAuthorizeBySms() {
        // Reports the SMS choice, then starts registration on the view model with the current
        // track.
        this.statefulReporter.onUseSmsClick();
        ((PasswordView) this.viewModel).startRegistration(this.currentTrack);
    }

    private final void onNeoPhonishRestore() {
        ((PasswordView) this.viewModel).startNeophonishRestore(this.currentTrack);
    }

    private final void onSocialClick() {
        // Routes to the social sign-in screen using the configuration held in the button state. It
        // throws if onCreate has not built the state, or if the state holds no social
        // configuration.
        DomikRouter domikRouter = getDomikComponent().getDomikRouter();
        PasswordScreenModelFactory.ButtonsState state = this.passwordScreenModel;
        if (state != null) {
            SocialConfiguration socialConfiguration = state.getUid();
            Intrinsics.checkNotNull(socialConfiguration);
            domikRouter.showSocial(true, socialConfiguration, true, null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passwordScreenModel");
        throw null;
    }

    private final void setupNativeToBrowserCheckbox() {
        // The checkbox keeps its layout visibility unless the experiment asks for a checkbox and a
        // browser is installed. Only when it is actually shown is its display reported.
        if (this.experimentsSchema.getNativeToBrowserExp() == NativeToBrowserMode.AS_CHECKBOX) {
            Browser browser = Browser.INSTANCE;
            Activity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            PackageManager packageManager = requireActivity.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "requireActivity().packageManager");
            if (!browser.isBrowserMissing(packageManager)) {
                getViewHolder().getNativeToBrowserCheckbox().setVisibility(View.VISIBLE);
                this.analyticsHelper.reportNativeToBrowserCheckboxShown();
            }
        }
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.PASSWORD_ENTRY;
    }

    @Override
    public void reportScreenShown() {
        // Sends the screen together with the button state's analytics data, so it throws if
        // onCreate has not run yet.
        DomikStatefulReporter domikStatefulReporter = this.statefulReporter;
        DomikStatefulReporter.Screen screen = getStatefulScreen();
        PasswordScreenModelFactory.ButtonsState buttonsState = this.passwordScreenModel;
        if (buttonsState != null) {
            domikStatefulReporter.openScreen(screen, buttonsState.getAnalyticsData());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("passwordScreenModel");
            throw null;
        }
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // Only these three error codes are claimed by this screen; any other code returns false
        // and is left to other handling.
        return Intrinsics.areEqual("password.not_matched", errorCode) || Intrinsics.areEqual("password.empty", errorCode) || Intrinsics.areEqual("action.required_external_or_native", errorCode);
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 102 is the request code that openPasswordRestore uses, so only the restore page's result
        // is handled here. Every result, handled or not, still reaches the superclass.
        if (102 == requestCode) {
            // -1 is Activity.RESULT_OK. Any other result code, a missing intent or missing extras
            // counts as a cancelled password change.
            if (resultCode != -1 || data == null || data.getExtras() == null) {
                this.statefulReporter.onCancelChangePassword(getStatefulScreen());
            } else {
                CookieCredentials cookie = CookieCredentials.Companion.fromIntent(data);
                // The returned cookie is copied into the arguments bundle before authorizing, then
                // handed with the current track to the auth processor.
                requireArguments().putAll(cookie.toBundle());
                this.statefulReporter.onSuccessChangePassword(getStatefulScreen());
                ((PasswordView) this.viewModel).getAuthProcessor().authorize(this.currentTrack, cookie);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are required; newInstance supplies them.
        Preconditions.checkNotNull(arguments);
        Intrinsics.checkNotNullExpressionValue(arguments, "Preconditions.checkNotNull(arguments)");
        Bundle bundle = arguments;
        AuthError authError = (AuthError) bundle.getParcelable("error_code");
        if (authError != null) {
            ((PasswordView) this.viewModel).getErrorCodeEvent().setValue(authError);
        }
        // The error is removed after posting, so a recreated fragment that gets the same arguments
        // does not post it again.
        bundle.remove("error_code");
        this.uidForRelogin = (Uid) bundle.getParcelable("uid_for_relogin");
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(component, "DaggerWrapper.getPassportProcessGlobalComponent()");
        // The reporter and experiments are taken from the global component here because the button
        // state below is built from them.
        this.statefulReporter = component.getDomikStatefulReporter();
        this.experimentsSchema = component.getExperimentsSchema();
        BitmapLoader imageLoadingClient = component.getBitmapLoader();
        Intrinsics.checkNotNullExpressionValue(imageLoadingClient, "component.imageLoadingClient");
        this.imageLoadingClient = imageLoadingClient;
        AuthTrack track = this.currentTrack;
        ExperimentsSchema experimentsSchema = this.experimentsSchema;
        Intrinsics.checkNotNullExpressionValue(experimentsSchema, "experimentsSchema");
        AvailableAuthMethods availableAuthMethods = new AvailableAuthMethods(track, experimentsSchema);
        // The button set depends on three inputs: the available methods, whether the track has a
        // phone number, and whether social sign-in is enabled in the visual properties.
        PasswordScreenModelFactory passwordScreenModelFactory = new PasswordScreenModelFactory(availableAuthMethods, this.currentTrack.getPhoneNumber() != null, this.currentTrack.getProperties().getVisualProperties().isSocialAuthorizationEnabled());
        this.passwordScreenModel = passwordScreenModelFactory.createButtonsState();
        // Without this, the fragment would not receive onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_password, menu);
        // The choose-account item stays visible only when the hide flag is off and the argument
        // allows account changes; a missing argument defaults to false. Example: hide flag false
        // with argument true returns early and keeps the item; hide flag false with argument
        // false, or hide flag true, falls through and hides it.
        if (!this.currentTrack.getProperties().getVisualProperties().isChoosingAnotherAccountOnReloginButtonHidden()) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            if (arguments.getBoolean("is_account_changing_allowed", false)) {
                return;
            }
        }
        MenuItem findItem = menu.findItem(R.id.action_choose_account);
        Intrinsics.checkNotNullExpressionValue(findItem, "menu.findItem(R.id.action_choose_account)");
        findItem.setVisible(false);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout resource is chosen by the design provider, not fixed here.
        return inflater.inflate(getDomikComponent().getDomikDesignProvider().getPasswordLayout(), container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        CancelableRequest cancelableRequest = this.avatarRequest;
        // Cancels any pending avatar download before the view goes away.
        if (cancelableRequest != null) {
            cancelableRequest.cancel();
        }
        super.onDestroyView();
        // Runs after the superclass has torn down the view. It does nothing if the cache map was
        // never created.
        clearFindViewByIdCache();
    }

    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Other items go to the superclass. The choose-account item reports the outcome and routes
        // to the account list for uidForRelogin, which may be null.
        if (item.getItemId() != R.id.action_choose_account) {
            return super.onOptionsItemSelected(item);
        }
        this.statefulReporter.onScreenSuccess(AuthOutcomeStage.otherAccount);
        DomikRouter domikRouter = getDomikComponent().getDomikRouter();
        AuthTrack currentTrack = this.currentTrack;
        Intrinsics.checkNotNullExpressionValue(currentTrack, "currentTrack");
        domikRouter.showAccountsForUid(currentTrack, this.uidForRelogin);
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The holder must be created first, because every later step reads views through
        // getViewHolder.
        this.viewHolder = new PasswordViewHolder(view);
        TextView title = getViewHolder().getPrimaryDisplayName();
        TextView subtitle = getViewHolder().getSecondaryDisplayName();
        fillTitles(title, subtitle);
        ImageView avatar = getViewHolder().getAvatarImage();
        loadAvatar(avatar);
        getViewHolder().getForgotPasswordButton().setOnClickListener(new ForgotPasswordClickListener(this));
        // Each edit to the password field hides the error text.
        getViewHolder().getPasswordEdit().addTextChangedListener(new TextWatcherAdapter(new PasswordTextWatcher<>(this)));
        PasswordScreenModelFactory.ButtonsState buttonsState = this.passwordScreenModel;
        // Each optional button is shown only when the state defines it. Its listener captures the
        // same state and looks up the action again at click time.
        if (buttonsState != null) {
            getViewHolder().getNextButton().setText(buttonsState.getNextButton().getTitleRes());
            getViewHolder().getNextButton().setOnClickListener(new FirstActionClickListener(this, buttonsState));
            if (buttonsState.getSecondaryButton() != null) {
                getViewHolder().getSecondNextButton().setVisibility(View.VISIBLE);
                getViewHolder().getSecondNextButton().setText(buttonsState.getSecondaryButton().getTitleRes());
                getViewHolder().getSecondNextButton().setOnClickListener(new SecondActionClickListener(this, buttonsState));
            } else {
                // 8 is View.GONE, so an absent button takes no layout space.
                getViewHolder().getSecondNextButton().setVisibility(8);
            }
            if (buttonsState.getNeophonishRestoreButton() != null) {
                getViewHolder().getNeophonishRestoreButton().setVisibility(View.VISIBLE);
                getViewHolder().getNeophonishRestoreButton().setText(buttonsState.getNeophonishRestoreButton().getTitleRes());
                getViewHolder().getNeophonishRestoreButton().setOnClickListener(new ThirdActionClickListener(this, buttonsState));
            } else {
                getViewHolder().getNeophonishRestoreButton().setVisibility(8);
            }
            if (buttonsState.getSocialButton() != null) {
                getViewHolder().getSocialButton().setVisibility(View.VISIBLE);
                getViewHolder().getSocialButton().setText(buttonsState.getSocialButton().getTitleRes());
                // The icon is looked up in the mini-icon map by the state's social configuration.
                getViewHolder().getSocialButton().setIcon(SocialConfiguration.miniIcons.get(buttonsState.getUid().getSocialConfiguration()));
                getViewHolder().getSocialButton().setOnClickListener(new FourthActionClickListener(this, buttonsState));
            } else {
                getViewHolder().getSocialButton().setVisibility(8);
            }
            // Password or one-time-code mode keeps the input field. Otherwise both the field and
            // the forgot-password link are hidden with GONE.
            if (buttonsState.isPasswordOrOtp()) {
                // Accounts in a team environment get no forgot-password link.
                if (this.currentTrack.getProperties().getFilter().getPrimaryEnvironment().isTeam()) {
                    getViewHolder().getForgotPasswordButton().setVisibility(8);
                }
                if (buttonsState.isOtpAvailable()) {
                    getViewHolder().getPasswordLayout().setHint(getString(R.string.passport_totp_placeholder));
                    getViewHolder().getMessageText().setVisibility(8);
                    getViewHolder().getMessageText().setVisibility(View.VISIBLE);
                    // The login-and-phone message is used only when both are non-null. Otherwise
                    // the message uses the display name for the current UI language.
                    String string = (this.currentTrack.getLogin() == null || this.currentTrack.getPhoneNumber() == null) ? getString(R.string.passport_password_enter_text_yakey, this.currentTrack.getDisplayName(getString(R.string.passport_ui_language))) : getString(R.string.passport_password_enter_text_for_phone_w_login_yakey, this.currentTrack.getLogin(), this.currentTrack.getPhoneNumber());
                    getViewHolder().getMessageText().setText(string);
                    // The same text is announced for accessibility services.
                    AccessibilityHelper.INSTANCE.announce(view, string);
                } else {
                    getViewHolder().getPasswordLayout().setHint(getString(R.string.passport_password_enter_placeholder));
                    AccessibilityHelper accessibilityHelper = AccessibilityHelper.INSTANCE;
                    String string2 = getString(R.string.passport_enter_password);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.passport_enter_password)");
                    accessibilityHelper.announce(view, string2);
                }
            } else {
                getViewHolder().getPasswordLayout().setVisibility(8);
                getViewHolder().getForgotPasswordButton().setVisibility(8);
            }
            // The keyboard opens only on first creation, not when restoring saved state, and only
            // when there is a field to type into.
            if (savedInstanceState == null && buttonsState.isPasswordOrOtp()) {
                ViewUtils.showKeyboard(getViewHolder().getPasswordEdit(), null);
            }
            ButtonVisibilityObserver observer = new ButtonVisibilityObserver<>(this, buttonsState);
            // Button visibility follows keyboard changes only for the default UI, and only for as
            // long as the view lifecycle lasts.
            if (!getDomikComponent().getDomikDesignProvider().isCustomUi()) {
                this.sharedViewModel.keyboardShownData.observe(getViewLifecycleOwner(), observer);
            }
            setupNativeToBrowserCheckbox();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            // The screenshot disabler is bound to the view lifecycle, so it follows the view
            // rather than the whole fragment.
            viewLifecycleOwner.getLifecycle().addObserver(getViewHolder().getScreenshotDisabler());
            return;
        }
        // Reached only when onCreate did not build the button state.
        Intrinsics.throwUninitializedPropertyAccessException("passwordScreenModel");
        throw null;
    }

    /**
     * Throws before onViewCreated has assigned the holder.
     */
    public final PasswordViewHolder getViewHolder() {
        PasswordViewHolder passwordViewHolder = this.viewHolder;
        Intrinsics.checkNotNull(passwordViewHolder);
        return passwordViewHolder;
    }

    public static final Function0 access$getActionHandler(PasswordFragment passwordFragment, PasswordScreenModelFactory.ButtonsState.ButtonAction buttonAction) {
        return passwordFragment.getActionHandler(buttonAction);
    }

    public static final void access$hideError(PasswordFragment passwordFragment) {
        // Hides the shared error text; PasswordTextWatcher calls this on each password edit.
        passwordFragment.errorTextView.setVisibility(View.GONE);
    }

    public static final void access$openPasswordRestore(PasswordFragment passwordFragment, AuthTrack authTrack) {
        passwordFragment.openPasswordRestore(authTrack);
    }

    @Override
    public PasswordView createViewModel(PassportProcessGlobalComponent component) {
        // The view model comes from the auth flow component; the passed global component is only
        // null-checked.
        Intrinsics.checkNotNullParameter(component, "component");
        return getDomikComponent().newPasswordViewModel();
    }

    private final void loadAvatar(ImageView imageView) {
        String avatarUrl;
        // Uses the account's avatar when it exists and is not marked empty, otherwise the track's
        // own URL. With neither, no request is made.
        MasterAccount masterAccount = this.currentTrack.getMasterAccount();
        if (!(masterAccount == null || masterAccount.getAvatarUrl() == null || masterAccount.isAvatarEmpty())) {
            avatarUrl = masterAccount.getAvatarUrl();
        } else {
            avatarUrl = this.currentTrack.getAvatarUrl();
        }
        if (avatarUrl != null) {
            BitmapLoader bitmapLoader = this.imageLoadingClient;
            if (bitmapLoader != null) {
                // The request is kept so onDestroyView can cancel it; failures go to the error
                // logger.
                this.avatarRequest = bitmapLoader.loadBitmap(avatarUrl).prepare().start(new AvatarImageSetter(imageView), AvatarLoadErrorLogger.INSTANCE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageLoadingClient");
                throw null;
            }
        }
        // The placeholder is set on every call, right after any request is started.
        imageView.setImageResource(R.drawable.passport_next_avatar_placeholder);
    }

    @Override
    public void onLoadingChanged(boolean isInProgress) {
        // While loading, buttons are disabled, but only for the default UI. A custom UI leaves
        // them as they are.
        super.onLoadingChanged(isInProgress);
        if (!getDomikComponent().getDomikDesignProvider().isCustomUi()) {
            getViewHolder().setButtonsDisabled(isInProgress);
        }
    }

    private final void fillTitles(TextView textView, TextView textView2) {
        // A custom title replaces the display name and hides the subtitle. Otherwise the subtitle
        // shows the login, or is hidden when there is none.
        if (this.currentTrack.getCustomTitle() != null) {
            textView.setText(this.currentTrack.getCustomTitle());
            textView2.setVisibility(8);
            return;
        }
        textView.setText(this.currentTrack.getDisplayName(getString(R.string.passport_ui_language)));
        if (this.currentTrack.getLogin() != null) {
            textView2.setText(this.currentTrack.getLogin());
        } else {
            textView2.setVisibility(8);
        }
    }

    private final void openPasswordRestore(AuthTrack authTrack) {
        String identifierText;
        this.statefulReporter.onForgotPassword();
        // With a null login, null is passed to the restore page arguments.
        if (authTrack.getLogin() != null) {
            // trims leading and trailing characters up to and including the space
            CharSequence identifier = authTrack.getLogin();
            int end = identifier.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                // Any character at or below the space code counts as whitespace, tabs and newlines
                // included. Example: for " ab ", start moves to 1 and end to 2, giving "ab". An
                // empty or all-whitespace login ends with start past end and yields "".
                int diff = identifier.charAt(!startFound ? start : end) - ' ';
                boolean isWhitespace = diff <= 0;
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    end--;
                }
            }
            identifierText = identifier.subSequence(start, end + 1).toString();
        } else {
            identifierText = null;
        }
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        Environment environment = authTrack.getEnvironment();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Opens the web restore page with the track's environment and theme. Its result returns to
        // onActivityResult under request code 102.
        startActivityForResult(WebViewActivity.Companion.createIntent$default(companion, environment, requireContext, authTrack.getProperties().getTheme(), PaymentAuthType.WEB_RESTORE_PASSWORD, RestorePasswordWebCase.createArguments(identifierText), false, 32, null), 102);
    }

    private final Function0<Unit> getActionHandler(PasswordScreenModelFactory.ButtonsState.ButtonAction buttonAction) {
        // Maps each button action to a new function object bound to this fragment. An unmatched
        // value throws NoWhenBranchMatchedException.
        switch (buttonAction) {
            case PASSWORD:
                return new AuthorizeByPasswordFunction(this);
            case SMS:
                return new AuthorizeBySmsFunction(this);
            case MAGIC_LINK:
                return new AuthorizeByMagicLinkFunction(this);
            case NEO_PHONISH_RESTORE:
                return new NeoPhonishRestoreFunction(this);
            case SOCIAL:
                return new SocialClickFunction(this);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
