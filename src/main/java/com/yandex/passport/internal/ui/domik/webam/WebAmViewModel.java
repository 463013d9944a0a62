/*
 * Runs a web-based sign-in page inside the passport UI and turns what that page does into account
 * results. loadWebAmUrl builds the start URL from LoginProperties and the environment, adds query
 * parameters that depend on the chosen login type, and posts the URL to urlLiveData, or hands it
 * to phoneConfirmHelper for phone confirmation. handleRedirect then sorts each URL the page
 * navigates to into a WebAmResult. On an "ok" finish it pulls a Session_id cookie into
 * CookieCredentials and passes them to authResultProcessor. The `from` field is written by that
 * "ok" branch and read later by routeAuthTrack, so routing relies on the redirect having been
 * handled first. The screen observes the EventLiveData fields for progress, errors, SMS results
 * and finishing.
 */
package com.yandex.passport.internal.ui.domik.webam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportWebAmProperties;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.BindPhoneProperties;
import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.analytics.ReporterEvent;
import com.yandex.passport.auth.model.TurboAuthParams;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.a.validation.AuthHandler;
import com.yandex.passport.a.validation.ReturnUrlViewModel;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.gms.resolution.SocialAuthClient;
import com.yandex.passport.internal.sms.DeviceInfo;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikResultImpl;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.sso.signature.SmartLockSaver;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.authbytrack.observe.ThemeResolverKt;
import com.yandex.passport.support.misc.CookieUtils;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import dagger.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * ViewModel for the WebAm flow.
 */
public final class WebAmViewModel extends BaseDomikViewModel {

    // Hosts of the passport frontends.
    public static final Regex TRUSTED_HOST_PATTERN;

    static {
        // The Companion instance is created and discarded. The pattern must match the whole
        // lowercased host: the passport, passport-rc, passport-test, oauth or social subdomain,
        // followed by one of the listed country suffixes. A host with any extra label in front, or
        // an unlisted suffix, does not match.
        new Companion(null);
        TRUSTED_HOST_PATTERN = new Regex("^(?:passport(?:-rc|-test)?|oauth|social)\\.yandex\\.(?:ru|az|com\\.am|com\\.ge|co\\.il|kg|lv|lt|md|tj|tm|uz|fr|ee|ua|by|kz|com|com\\.tr)$");
    }

    /**
     * Assigned from the constructor and may be null. Both notifyListener methods check for null
     * before calling it.
     */
    public final SmartLockListener listener;
    public final EnvironmentUrlProviders clientChooser;
    public final Lazy<DeviceInfo> smsReceiver;
    public final DomikStatefulReporter statefulReporter;
    public final CommonViewModel commonViewModel;

    /**
     * Built in the constructor with urlLiveData wrapped in PostUriReference. loadWebAmUrl uses it
     * only for the PhoneConfirm login type, in place of posting the URL directly.
     */
    public final ReturnUrlViewModel phoneConfirmHelper;

    public final AccountsProperties properties;

    public final AppContextHelper contextUtils;

    public final DomikRouter domikRouter;

    /**
     * Exposed through getShowProgressLiveData. No method shown here posts to it.
     */
    public final EventLiveData<Boolean> showProgressLiveData;
    public final EventLiveData<Uri> urlLiveData;
    /**
     * Receives true from reportCrash and from onWebAmFinished(true), and the caller's flag from
     * setProgressVisible.
     */
    public final EventLiveData<Boolean> progressLiveData;

    /**
     * Passed to every WebAmJsApiHandler that createWebAmFlow builds, so all handlers signal
     * finishing through this one stream.
     */
    public final EventLiveData<Unit> finishLiveData;
    public final EventLiveData<IntentSender> intentSenderLiveData;

    /**
     * Passed into WebAmJsApiHandler. The view model itself never posts to it.
     */
    public final EventLiveData<String> errorLiveData;
    /**
     * Receives the SMS code, or "" on failure, from onActivityResult, and null from clearResult.
     * It is handed to WebAmJsApiHandler paired with PostAccountAction.
     */
    public final EventLiveData<String> resultLiveData;

    /**
     * Built in the constructor and registered with addCanceller. handleRedirect calls authorize on
     * it once a finish redirect with status "ok" yields a session cookie.
     */
    public final AuthHandler<BaseAuthTrack> authResultProcessor;
    /**
     * Null until handleRedirect sees an "ok" finish URL, then holds that URL's "from" query
     * parameter, which may itself be null. routeAuthTrack reads it for the success event and the
     * login action.
     */
    public String from;

    public final SocialAuthClient smartLockDelegate;

    public final ExperimentsSchema experimentsSchema;

    public final ClientStorage analyticsHelper;

    public final AnalyticsTrackerWrapper appAnalyticsTracker;


    /**
     * loginHelper and personProfileHelper are not stored. They are used only to build
     * authResultProcessor and phoneConfirmHelper. Both helpers are registered with addCanceller so
     * their work stops together with this view model.
     */
    public WebAmViewModel(EnvironmentUrlProviders clientChooser, Lazy<DeviceInfo> smsReceiver,
                          DomikStatefulReporter statefulReporter, CommonViewModel commonViewModel,
                          LoginController loginHelper, DomikRouter domikRouter,
                          SocialAuthClient smartLockDelegate, ExperimentsSchema experimentsSchema,
                          AccountsProperties properties, ClientStorage analyticsHelper,
                          AnalyticsTrackerWrapper appAnalyticsTracker, SmartLockListener SmartLockListener,
                          PassportAccountActions personProfileHelper, AppContextHelper contextUtils) {
        super();
        this.clientChooser = clientChooser;
        this.smsReceiver = smsReceiver;
        this.statefulReporter = statefulReporter;
        this.commonViewModel = commonViewModel;
        this.domikRouter = domikRouter;
        this.smartLockDelegate = smartLockDelegate;
        this.experimentsSchema = experimentsSchema;
        this.properties = properties;
        this.analyticsHelper = analyticsHelper;
        this.appAnalyticsTracker = appAnalyticsTracker;
        this.listener = SmartLockListener;
        this.contextUtils = contextUtils;

        this.showProgressLiveData = new EventLiveData<Boolean>();
        this.urlLiveData = new EventLiveData<Uri>();
        this.finishLiveData = new EventLiveData<Unit>();
        this.intentSenderLiveData = new EventLiveData<IntentSender>();
        this.errorLiveData = new EventLiveData<String>();
        this.progressLiveData = new EventLiveData<Boolean>();
        this.resultLiveData = new EventLiveData<String>();
        // errorMapper is inherited from the base view model. The same mapper is given to
        // ReturnUrlViewModel below, so both helpers map errors the same way.
        AuthHandler<BaseAuthTrack> authHandler = new AuthHandler<>(loginHelper, this.errorMapper, new AuthCallbackReference(this), null, ErrorCode.WEBAM);
        addCanceller(authHandler);
        this.authResultProcessor = authHandler;

        final DomikErrors errors = this.errorMapper;
        ReturnUrlViewModel returnUrlViewModel = new ReturnUrlViewModel(
                clientChooser, personProfileHelper, errors,
                new PostUriReference(urlLiveData)
        );
        addCanceller(returnUrlViewModel);
        this.phoneConfirmHelper = returnUrlViewModel;

    }

    /**
     * Static bridges give other classes access to private members. This one forwards to
     * getLoginType unchanged.
     */
    public static final LoginType access$getLoginType(WebAmViewModel viewModel, LoginProperties loginProperties) {
        return viewModel.getLoginType(loginProperties);
    }

    public static final RegistrationType access$getRegistrationType(WebAmViewModel viewModel, LoginProperties loginProperties) {
        return viewModel.getRegistrationType(loginProperties);
    }

    public final EventLiveData<Boolean> getShowProgressLiveData() {
        return this.showProgressLiveData;
    }

    public final EventLiveData<Unit> getFinishLiveData() {
        return this.finishLiveData;
    }

    public final EventLiveData<IntentSender> getIntentSenderLiveData() {
        return this.intentSenderLiveData;
    }

    public final SocialAuthClient getSmartLockDelegate() {
        return this.smartLockDelegate;
    }

    public final EventLiveData<String> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final EventLiveData<Uri> getUrlLiveData() {
        return this.urlLiveData;
    }

    public final EventLiveData<Boolean> getProgressLiveData() {
        return this.progressLiveData;
    }

    /**
     * Calls acquire on the listener when one was injected, and does nothing otherwise.
     */
    public final void notifyListenerSuccess() {
        if (this.listener != null) {
            this.listener.acquire();
        }

    }

    /**
     * Calls release on the listener, the counterpart of notifyListenerSuccess, and does nothing
     * when the listener is null.
     */
    public final void notifyListenerFailure() {
        if (this.listener != null) {
            this.listener.release();
        }
    }

    /**
     * Reports a fallback event tagged "crash" before posting true to progressLiveData, so the
     * event is logged even if observers act on the progress value at once.
     */
    public final void reportCrash() {
        this.reportEvent(new ReporterEvent.FallbackEvent("crash"));
        this.progressLiveData.postValue(true);
    }

    /**
     * Posts null, which is distinct from the empty string that onActivityResult posts for a failed
     * or codeless result.
     */
    public final void clearResult() {
        this.resultLiveData.postValue(null);
    }

    public static final Lazy<DeviceInfo> access$getSmsReceiver$p(WebAmViewModel viewModel) {
        return viewModel.smsReceiver;
    }

    /**
     * Both conditions must hold for Neophonish: the account filter includes phonish accounts and
     * the experiment flag is on. Otherwise the result is Portal.
     */
    private final RegistrationType getRegistrationType(LoginProperties accountProperties) {
        return (accountProperties.getFilter().getIncludePhonish() && this.experimentsSchema.isTurnNeophonishRegOn()) ? RegistrationType.Neophonish : RegistrationType.Portal;
    }

    public static final void access$routeAuthTrack(WebAmViewModel viewModel, BaseAuthTrack authTrack, MasterAccount masterAccount) {
        viewModel.routeAuthTrack(authTrack, masterAccount);
    }

    /**
     * Each call builds a new handler that shares this view model's live data, reporter and router.
     * The activity is also captured by EulaTextProvider and FinishActivityAction, so the handler
     * should not outlive that activity.
     */
    public final WebAmJsApiHandler createWebAmFlow(Activity activity, SmartLockSaver smartLockSaver, BaseAuthTrack authTrack) {

        return new WebAmJsApiHandler(
            activity, this.smsReceiver, this.statefulReporter,
            this.commonViewModel, smartLockSaver,
            this.properties, this.analyticsHelper, authTrack,
            this.appAnalyticsTracker, this.domikRouter, this.finishLiveData,
            this.experimentsSchema, new AuthResultCallback(this, authTrack),
            new Pair<Function0<Unit>, EventLiveData<String>>(new PostAccountAction(this), resultLiveData),
            errorLiveData,
            new EulaTextProvider(activity, this.properties),
            new FinishActivityAction(activity)
        );

    }

    /**
     * A true status only shows progress. A false status posts an AuthError with the "webam.failed"
     * code to the shared commonViewModel instead of to errorLiveData.
     */
    public final void onWebAmFinished(boolean status) {
        if (status) {
            this.progressLiveData.postValue(true);
        } else {
            this.commonViewModel.postError(new AuthError("webam.failed", null, 2, null));
        }

    }

    // Account restoration pages on a passport host: opened outside WebAm, cancelling it.
    private final boolean isRestorationUrl(Uri url) {

        // A URL with no scheme passes this check, while any scheme other than https returns false.
        // The host must match TRUSTED_HOST_PATTERN and the lowercased path must begin with
        // /restoration/semi_auto or /restoration/twofa. For example, https on a passport-test host
        // with path /Restoration/TwoFA/start returns true. A missing host or path returns false.
        String loc = null;
        String scheme = url.getScheme();
        if (scheme != null) {
            Locale locale = Locale.US;
            loc = scheme.toLowerCase(locale);
        }
        if (loc != null && !Intrinsics.areEqual((Object) loc, (Object) "https")) {
            return false;
        }

        String host = url.getHost();
        if (host != null) {

            Locale locale = Locale.US;
            host = host.toLowerCase(locale);

            String path = url.getPath();
            if (path != null) {
                path = path.toLowerCase(locale);
                boolean isTrustedHost = TRUSTED_HOST_PATTERN.matches(host);
                boolean isRestoration = StringsKt.startsWith(path, "/restoration/semi_auto", false) || StringsKt.startsWith(path, "/restoration/twofa", false);
                return !isTrustedHost ? false : isRestoration;
            }
        }

        return false;
    }

    /**
     * Builds the page URL, adds the environment suffix to the authority, and adds query parameters
     * only when the scheme starts with "http", which covers https. Any other scheme posts the bare
     * URL. The isRelogin argument becomes the "editable" parameter for Relogin.
     */
    @RequiresApi(17)
    public final void loadWebAmUrl(Context context, BaseAuthTrack authTrack, boolean isRelogin) {

        LoginProperties loginProperties = authTrack.getProperties();
        WebUrlBuilder urlBuilder = this.clientChooser.requireUrlBuilder(authTrack.requireEnvironment());
        Uri.Builder uriBuilder = urlBuilder.buildAmUriBuilder(context, loginProperties.getWebAmProperties(), this.experimentsSchema);
        uriBuilder = applyEnvironmentSuffix(uriBuilder, authTrack.requireEnvironment());
        Uri uri = uriBuilder.build();
        String scheme = uri.getScheme();
        if (scheme != null && StringsKt.startsWith(scheme, "http", false)) {
            LoginType loginType = this.getLoginType(loginProperties);
            RegistrationType registrationType = this.getRegistrationType(loginProperties);
            PassportWebAmProperties webAmProperties = loginProperties.getWebAmProperties();
            // Yields "dark" only when the resolved theme is DARK and ignoreDarkThemeFallback is
            // not set. If ignoreDarkThemeFallback is set, the result is "light" whatever the
            // resolved theme is.
            String theme = (webAmProperties != null && webAmProperties.ignoreDarkThemeFallback())
                    || ThemeResolverKt.resolveTheme(loginProperties.getTheme(), context) != PassportTheme.DARK ? "light" : "dark";

            // Values in this list may be null or blank. The loop further down drops them, so
            // adding a pair here does not guarantee it reaches the URL.
            ArrayList<Pair> queryParams = new ArrayList<>();
            AccountFilterUtils.addAll(queryParams, new Pair[]{
                    TuplesKt.to("theme", theme),
                    TuplesKt.to("source", loginProperties.getSource()),
                    TuplesKt.to("nosocial", Boolean.valueOf(!loginProperties.getVisualProperties().isSocialAuthorizationEnabled())),
                    TuplesKt.to("auth_type", AccountFilterUtils.buildFilterTypes(loginProperties)),
                    TuplesKt.to("mode", loginType.toString()),
                    TuplesKt.to("reg_type", registrationType.toString()),
                    TuplesKt.to("device_name", Build.MODEL)});

            // uuid is added only when the analytics storage has one.
            String uuid = this.analyticsHelper.getUuid();
            if (uuid != null) {
                queryParams.add(TuplesKt.to("uuid", uuid));
            }


            Pair[] pairs;
            Object temp;
            // Registration and Phonish fall to the default branch and add nothing beyond the
            // common parameters.
            switch (loginType) {
                // getLoginType picks PhoneConfirm only when BindPhoneProperties is non-null, but
                // each read here still guards against null.
                case PhoneConfirm:
                    pairs = new Pair[3];
                    BindPhoneProperties bindPhoneProperties = loginProperties.getBindPhoneProperties();
                    Uid uid = bindPhoneProperties != null ? bindPhoneProperties.getUid() : null;
                    if (uid != null) {
                        temp = uid.getValue();
                    } else {
                        temp = null;
                    }

                    pairs[0] = TuplesKt.to("uid", temp);
                    bindPhoneProperties = loginProperties.getBindPhoneProperties();
                    pairs[1] = TuplesKt.to("phone", bindPhoneProperties != null ? bindPhoneProperties.getPhoneNumber() : null);
                    bindPhoneProperties = loginProperties.getBindPhoneProperties();
                    pairs[2] = TuplesKt.to("editable", bindPhoneProperties != null ? Boolean.valueOf(bindPhoneProperties.isPhoneEditable()) : null);
                    AccountFilterUtils.addAll(queryParams, pairs);
                    break;
                case Turbo:
                    pairs = new Pair[4];
                    TurboAuthParams params = loginProperties.getTurboAuthParams();
                    pairs[0] = TuplesKt.to("firstName", params != null ? params.getFirstName() : null);
                    params = loginProperties.getTurboAuthParams();
                    pairs[1] = TuplesKt.to("lastName", params != null ? params.getLastName() : null);
                    params = loginProperties.getTurboAuthParams();
                    pairs[2] = TuplesKt.to("email", params != null ? params.getEmail() : null);
                    params = loginProperties.getTurboAuthParams();
                    pairs[3] = TuplesKt.to("phone", params != null ? params.getPhoneNumber() : null);
                    AccountFilterUtils.addAll(queryParams, pairs);
                    break;
                case Relogin:
                    String loginHint = null;
                    // Any track that is not an AuthTrack is replaced with null, so the login hint
                    // then comes only from the properties.
                    if (!(authTrack instanceof AuthTrack)) {
                        authTrack = (BaseAuthTrack) null;
                    }
                    AuthTrack authTrack2 = (AuthTrack) authTrack;
                    // Hint priority: first the track's login, when it is not a display name; then
                    // the selected account name; then the properties' login hint.
                    if (authTrack2 != null && !authTrack2.isLoginDisplayName() && authTrack2.getLogin() != null) {
                        loginHint = authTrack2.getLogin();
                    } else {
                        loginHint = loginProperties.getSelectedAccountName();
                        if (loginHint == null) {
                            loginHint = loginProperties.getLoginHint();
                        }
                    }

                    pairs = new Pair[3];
                    Uid selectedUid = loginProperties.getSelectedUid();
                    pairs[0] = TuplesKt.to("uid", selectedUid != null ? Long.valueOf(selectedUid.getValue()) : null);
                    pairs[1] = TuplesKt.to("login", loginHint);
                    // Sent even when false, because a Boolean turns into the non-blank string
                    // "false".
                    pairs[2] = TuplesKt.to("editable", isRelogin);
                    AccountFilterUtils.addAll(queryParams, pairs);
                    break;
                case Auth:
                    ArrayList<Pair> arrayList = queryParams;
                    arrayList.add(TuplesKt.to("login", loginProperties.getLoginHint()));
                    break;
                default:
                    break;
            }

            // Each value goes through toString, and pairs whose value is null or blank are
            // skipped. For example, uid=null is omitted, a login of "  " is omitted, and
            // editable=false becomes editable=false in the query.
            for (Pair pair : queryParams) {
                Object value = pair.getSecond();
                String str;
                if (value == null) {
                    str = null;
                } else {
                    str = value.toString();
                }
                boolean isBlank = str == null || StringsKt.isBlank(str);

                if (!isBlank) {
                    uriBuilder.appendQueryParameter((String) pair.getFirst(), str);
                }
            }

            uri = uriBuilder.build();
            // On this branch BindPhoneProperties is non-null, because getLoginType returned
            // PhoneConfirm. The finished URI goes through phoneConfirmHelper with the account uid
            // and the UI locale, rather than straight to urlLiveData.
            if (loginType == LoginType.PhoneConfirm) {
                ReturnUrlViewModel returnUrlViewModel = this.phoneConfirmHelper;
                BindPhoneProperties bindPhoneProperties = loginProperties.getBindPhoneProperties();
                Uid uid = bindPhoneProperties.getUid();
                Locale locale = this.contextUtils.getUiLocale();
                returnUrlViewModel.loadReturnUrl(uid, locale, uri);
            } else {
                this.urlLiveData.postValue(uri);
            }
        } else {
            // For a non-http scheme, the suffixed URL is posted without any theme, mode or account
            // parameters.
            this.urlLiveData.postValue(uriBuilder.build());
        }


    }

    /**
     * Only RC and TESTING change the URL: the "-rc" or "-test" suffix is passed to a
     * PassportAuthorityBuilder made from the current authority, and its resulting builder is
     * returned. Other environments, or a URL with no authority, return the given builder
     * unchanged.
     */
    private final Uri.Builder applyEnvironmentSuffix(Uri.Builder builder, Environment environment) {
        Uri.Builder newBuilder = builder;
        Uri uri = builder.build();
        String oldAuthority = uri.getAuthority();
        if (oldAuthority != null) {
            PassportAuthorityBuilder authorityBuilder = new PassportAuthorityBuilder(oldAuthority, builder);
            if (Intrinsics.areEqual((Object) environment, Environment.RC)) {
                newBuilder = authorityBuilder.invoke("-rc");
            } else if (Intrinsics.areEqual((Object) environment, Environment.TESTING)) {
                newBuilder = authorityBuilder.invoke("-test");
            }
        }

        return newBuilder;
    }

    public final void reportEvent(ReporterEvent event) {
        this.statefulReporter.onEvent(event);

    }

    /**
     * The first matching rule wins, in this order: bind-phone properties, turbo params,
     * registration only, prefer phonish, no selected account, and otherwise Relogin. For example,
     * properties with both a selected uid and turbo params give Turbo, not Relogin.
     */
    private final LoginType getLoginType(LoginProperties loginProperties) {

        return (loginProperties.getBindPhoneProperties() != null) ? LoginType.PhoneConfirm :
            (loginProperties.getTurboAuthParams() != null) ? LoginType.Turbo :
                loginProperties.isRegistrationOnlyRequired() ? LoginType.Registration :
                    loginProperties.getVisualProperties().isPreferPhonishAuth() ? LoginType.Phonish :
                        (loginProperties.getSelectedUid() == null && loginProperties.getSelectedAccountName() == null) ? LoginType.Auth :
                            LoginType.Relogin;
    }

    /**
     * The checks run in order: internal pages, restoration pages, non-passport URLs, and then the
     * finish path. Internal pages such as legal ones are not on passport hosts, so checking them
     * after isExternalUrl would turn them into Finished.
     */
    @RequiresApi(17)
    public final WebAmResult handleRedirect(Context context, BaseAuthTrack authTrack, String url) {

        WebUrlBuilder urlBuilder = this.clientChooser.requireUrlBuilder(authTrack.requireEnvironment());
        // Only the path of this URI is compared below. A redirect to the login URL's path plus
        // "/finish" counts as a finish whatever its host or query.
        Uri finishUri = Uri.parse(urlBuilder.getWebLoginUrl(context, authTrack.getProperties().getWebAmProperties())).buildUpon().appendPath("finish").build();
        Uri uri = Uri.parse(url);
        if (isInternalUrl(context, uri)) {
            return (WebAmResult) (new WebAmResult.ExternalUrl(uri, false));
        } else if (isRestorationUrl(uri)) {
            return (WebAmResult) (new WebAmResult.ExternalUrl(uri, true));
        } else if (isExternalUrl(uri)) {
            return WebAmResult.Finished.INSTANCE;
        } else {
            // An https passport URL whose path is not the finish path is left to the page as
            // Unrecognized.
            if (!Intrinsics.areEqual((Object) finishUri.getPath(), (Object) uri.getPath())) {
                return WebAmResult.Unrecognized.INSTANCE;
            } else {
                // A missing status, or any value other than cancel, ok or error, skips the switch.
                // It is then logged and returned as ShowError with an empty message.
                String status = uri.getQueryParameter("status");
                if (status != null) {
                    switch (status) {
                        case "cancel":
                            Logger.debug("WebAm cancel");
                            this.reportEvent(ReporterEvent.CanceledEvent.instance);
                            return WebAmResult.Cancelled.INSTANCE;
                        case "ok":
                            Logger.debug("WebAm success");
                            // from is stored before the cookie is read, so it is set even when
                            // cookie extraction fails and Cancelled is returned.
                            this.from = uri.getQueryParameter("from");
                            CookieCredentials cookieSession = this.extractSession(authTrack.requireEnvironment(), url);
                            if (cookieSession == null) {
                                reportEvent(ReporterEvent.CookieFetchFailedEvent.instance);
                                return WebAmResult.Cancelled.INSTANCE;
                            } else {
                                reportEvent(ReporterEvent.CookieFetchSucceededEvent.instance);

                                AuthTrack updatedTrack = null;
                                // For a non-AuthTrack, authorize receives a null track. An
                                // AuthTrack is copied with the redirect's track_id, which may
                                // itself be null.
                                if (!(authTrack instanceof AuthTrack)) {
                                    authTrack = (BaseAuthTrack) null;
                                }

                                AuthTrack temp = (AuthTrack) authTrack;
                                if (temp != null) {
                                    updatedTrack = temp.withTrackId(uri.getQueryParameter("track_id"));
                                } else {
                                    updatedTrack = null;
                                }
                                this.authResultProcessor.authorize(updatedTrack, cookieSession);

                                return WebAmResult.Success.INSTANCE;
                            }

                        case "error":
                            Logger.debug(new StringBuilder().append("WebAm error ").append(uri.getQuery()).toString());
                            String errors = uri.getQueryParameter("errors");

                            this.reportEvent(new ReporterEvent.ErrorEvent(errors != null ? errors : "N/A"));
                            // If errorShownToUser is true the page has already shown the error, so
                            // Cancelled is returned. If it is false or absent, ShowError carries
                            // the errors parameter, which may be null even though the report uses
                            // "N/A".
                            return !uri.getBooleanQueryParameter("errorShownToUser", false) ? (WebAmResult) (new WebAmResult.ShowError(errors)) : WebAmResult.Cancelled.INSTANCE;
                        default:
                            break;
                    }
                }

                Logger.error(new IllegalArgumentException(url));

                return (WebAmResult) (new WebAmResult.ShowError(""));
            }
        }
    }

    /**
     * Reads the cookie string stored for the redirect URL. Credentials are created from the whole
     * cookie string only if it contains a Session_id value. No cookies, or cookies without
     * Session_id, give null.
     */
    private final CookieCredentials extractSession(Environment environment, String url) {

        String cookie = CookieUtils.getCookie2(url);
        if (cookie != null) {
            String sessionId = CookieUtils.getCookieValue(cookie, "Session_id");
            if (sessionId == null) {
                return null;
            } else {
                return CookieCredentials.CookieSessionFactory.create(environment, url, cookie);
            }
        }

        return null;
    }

    /**
     * Sends the success event with the stored from, builds one result with the login action parsed
     * from it, and dispatches by track type. RegTrack with a null origin has to be tested before
     * the general RegTrack case. BindPhoneTrack finishes without the result, and any other type is
     * only logged.
     */
    private final void routeAuthTrack(BaseAuthTrack authTrack, MasterAccount masterAccount) {

        DomikResultImpl domikResult;
        reportEvent(new ReporterEvent.SuccessEvent(this.from));
        domikResult = DomikResult.DomikResultFactory.createDomikResult(masterAccount, null, this.parseLoginAction(this.from), null, 8, null);
        if (authTrack instanceof LiteTrack) {
            this.domikRouter.handleLiteTrack((LiteTrack) authTrack, domikResult, true, false);
        } else if (authTrack instanceof RegTrack && ((RegTrack) authTrack).getRegOrigin() == null) {
            // a social account's registration
            this.domikRouter.handleDomikResult(domikResult, false);
        } else if (authTrack instanceof RegTrack) {
            this.domikRouter.handleRegTrackResult((RegTrack) authTrack, domikResult, false);
        } else if (authTrack instanceof AuthTrack) {
            this.domikRouter.finishAuthTrackWith((AuthTrack) authTrack, domikResult, false);
        } else if (authTrack instanceof BindPhoneTrack) {
            this.domikRouter.finishBindPhone((BindPhoneTrack) authTrack);
        } else {
            Logger.error(new IllegalArgumentException());
        }

    }

    /**
     * Matching ignores case because from is lowercased with Locale.US. For example,
     * "Magic_Link_Auth" gives MAGIC_LINK and "SmartLock" gives PASSWORD. A null or unlisted value
     * stays EMPTY.
     */
    private final PassportLoginAction parseLoginAction(String from) {
        String lowerFrom = null;
        String loc = from;
        if(loc != null) {
            Locale locale = Locale.US;
            lowerFrom = loc.toLowerCase(locale);
        }

        PassportLoginAction result = PassportLoginAction.EMPTY
                ;
        if (lowerFrom != null) {
            switch(lowerFrom) {
                case("login"):
                case("captcha"):
                case("external_action_webview"):
                case("smartlock"):
                    result = PassportLoginAction.PASSWORD;
                    break;
                case ("magic_link_reg"):
                case ("magic_link_auth"):
                    result = PassportLoginAction.MAGIC_LINK;
                    break;
                case("registration"):
                    result = PassportLoginAction.REGISTRATION;
                    break;
                case ("auth_neo_phonish"):
                    result = PassportLoginAction.LOGIN_RESTORE;
                    break;
                case ("reg_neo_phonish"):
                    result = PassportLoginAction.REG_NEO_PHONISH;
                    break;
                case ("auth_by_sms"):
                    result = PassportLoginAction.SMS;
                    break;
            }
        }
        return result;

    }

    /**
     * -1 is Activity.RESULT_OK. Any other result code posts "". On success the lazy DeviceInfo is
     * resolved here and its code is posted, or "" when it returns none, so observers never receive
     * null from this method.
     */
    public final void onActivityResult(int resultCode, Intent data) {
        if(resultCode != -1) {
            this.resultLiveData.postValue("");
        } else {
            String smsCode = this.smsReceiver.get().getSmsCode(resultCode, data);
            EventLiveData<String> liveData = this.resultLiveData;
            String value = smsCode;
            if(smsCode == null) {
                value = "";
            }

            liveData.postValue(value);
        }
    }

    /**
     * Each call reports a fallback event tagged "webam", whether the progress is being shown or
     * hidden.
     */
    public final void setProgressVisible(boolean isProgressVisible) {
        this.reportEvent(new ReporterEvent.FallbackEvent("webam"));
        this.progressLiveData.postValue(isProgressVisible);
    }

    // Non-https urls and hosts other than the passport frontends.
    private final boolean isExternalUrl(Uri url) {
        // Unlike the other URL checks, a missing scheme counts as external here. Only https URLs
        // whose host matches TRUSTED_HOST_PATTERN are not external. For example, http on a
        // passport host, or https with no host, returns true.
        String loc = null;
        String scheme = url.getScheme();
        if (scheme != null) {
            Locale locale = Locale.US;
            loc = scheme.toLowerCase(locale);
        }
        if (!Intrinsics.areEqual((Object) loc, (Object) "https")) {
            return true;
        }

        String host = url.getHost();
        if (host != null) {
            Locale locale = Locale.US;
            host = host.toLowerCase(locale);
            return !TRUSTED_HOST_PATTERN.matches(host);
        }

        return true;
    }

    // Pages opened outside WebAm without cancelling it: YouTube, legal and support pages, "about", EULA.
    private final boolean isInternalUrl(Context context, Uri url) {
        // A missing scheme passes, and any other non-https scheme returns false. The video-site
        // pattern is checked against the host alone, before the path is looked at, so any path on
        // such a host matches. The remaining rules each need a non-null path.
        String loc = null;
        String scheme = url.getScheme();
        if (scheme != null) {
            Locale locale = Locale.US;
            loc = scheme.toLowerCase(locale);
        }
        if (loc != null && !Intrinsics.areEqual((Object) loc, (Object) "https")) {
            return false;
        }

        String host = url.getHost();
        if (host != null) {
            Locale locale = Locale.US;
            host = host.toLowerCase(locale);
            if (new Regex("^(?:[a-z0-9]\\.)*youtube\\.[a-z]+$").matches(host)) {
                return true;
            }

            String path = url.getPath();
            if (path != null) {
                path = path.toLowerCase(locale);
                // On the bare country domains, only paths that start with /legal/ or /support/
                // count. Other paths on the same host fall through to the later checks.
                if (new Regex("^yandex\\.(?:ru|az|com\\.am|com\\.ge|co\\.il|kg|lv|lt|md|tj|tm|uz|fr|ee|ua|by|kz|com|com\\.tr)$")
                        .matches(host) && (StringsKt.startsWith(path, "/legal/", false)
                        || StringsKt.startsWith(path, "/support/", false))) {
                    return true;
                }
                // On the id subdomain, the path only has to start with /about, so /about and
                // /aboutanything both qualify.
                if (new Regex("^id.yandex\\.(?:ru|az|com\\.am|com\\.ge|co\\.il|kg|lv|lt|md|tj|tm|uz|fr|ee|ua|by|kz|com|com\\.tr)$")
                        .matches(host) && StringsKt.startsWith(path, "/about", false)) {
                    return true;
                }
                // A new EulaTextProvider is built on each call, from the current context and
                // properties.
                if (new EulaTextProvider(context, this.properties).isEulaUrl(url)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The outcomes handleRedirect can return. Outcomes that carry no data are singletons, so they
     * can be compared by identity, while ExternalUrl and ShowError compare by value.
     */
    public abstract static class WebAmResult {
        public WebAmResult(DefaultConstructorMarker marker) {
        }

        public static final class Unrecognized extends WebAmResult {
            public static final WebAmResult.Unrecognized INSTANCE = new Unrecognized();

            public Unrecognized() {
                super(null);
            }
        }

        public static final class Finished extends WebAmResult {
            public static final WebAmResult.Finished INSTANCE = new Finished();

            public Finished() {
                super(null);
            }
        }

        /**
         * cancel is true for restoration pages, which leave the flow, and false for internal
         * pages, which are opened while the flow stays open.
         */
        public static final class ExternalUrl extends WebAmResult {

            public final Uri url;
            public final boolean cancel;

            public ExternalUrl(Uri url, boolean cancel) {
                super(null);
                this.url = url;
                this.cancel = cancel;
            }


            public final boolean getCancel() {
                return this.cancel;
            }

            public final Uri getUrl() {
                return this.url;
            }

            /**
             * Two instances are equal when their URLs are equal, null included, and their cancel
             * flags match.
             */
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof WebAmResult.ExternalUrl) {
                        WebAmResult.ExternalUrl that = (WebAmResult.ExternalUrl) other;
                        if (Intrinsics.areEqual(this.url, that.url) && this.cancel == that.cancel) {
                            return true;
                        }
                    }

                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Uri url = this.url;
                // Example: a URL with hash h and cancel true gives h * 31 + 1. A null URL with
                // cancel false gives 0.
                int result = (url != null ? url.hashCode() : 0) * 31;
                int cancelHash = this.cancel ? 1 : 0;
                return result + cancelHash;
            }

            @Override
            public String toString() {
                return "ExternalUrl(url=" + this.url + ", cancel=" + this.cancel + ")";
            }
        }

        public static final class Cancelled extends WebAmResult {
            public static final WebAmResult.Cancelled INSTANCE = new WebAmResult.Cancelled();

            public Cancelled() {
                super(null);
            }
        }

        public static final class Success extends WebAmResult {
            public static final WebAmResult.Success INSTANCE = new WebAmResult.Success();

            public Success() {
                super(null);
            }
        }

        /**
         * error is null when an error redirect has no errors parameter, and "" when the finish URL
         * carries an unknown or missing status.
         */
        public static final class ShowError extends WebAmResult {

            public final String error;

            public ShowError(String error) {
                super(null);
                this.error = error;
            }

            public final String getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof WebAmResult.ShowError) {
                        WebAmResult.ShowError that = (WebAmResult.ShowError) other;
                        if (Intrinsics.areEqual((Object) this.error, (Object) that.error)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                String error = this.error;
                return error != null ? error.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "ShowErrorAndClose(error=" + this.error + ")";
            }
        }
    }

    /**
     * Has no members. The static initializer creates one instance and does not keep it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
