/*
 * Drives the browser step for a DomikResult, which the fragment must set through setDomikResult
 * before other calls. startAuth asks a ReturnUrlViewModel to load a URL for the result's account
 * uid, the UI locale and the browser return URL. The loaded URI comes back through
 * UriObtainedAction into uriLiveData, and the fragment opens it. Each ending (cancel, return,
 * failure, success or error) posts the same stored DomikResult to the shared CommonViewModel, and
 * all of them except cancel also report an event. Any method that reads the result throws
 * UninitializedPropertyAccessException if it was never set.
 */
package com.yandex.passport.ui.domik.nativetobrowser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.a.validation.ReturnUrlViewModel;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.core.ui.browser.Browser;
import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.authbytrack.observe.EventLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NativeToBrowserViewModel extends BaseDomikViewModel {
    /**
     * Null until the fragment's createViewModel sets it.
     */
    public DomikResult domikResult;
    public final AppContextHelper contextUtils;
    public final CommonViewModel commonViewModel;
    public final EventReporter reporter;
    /**
     * Carries each loaded return URI to UriObserver. Only onUriObtainingSuccess posts to it.
     */
    public final EventLiveData<Uri> uriLiveData;
    /**
     * Created in the constructor, passed to addCanceller, and given the base error mapper. Its
     * success callback is UriObtainedAction.
     */
    public final ReturnUrlViewModel clientChooserController;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public NativeToBrowserViewModel(EnvironmentUrlProviders environmentUrlProviders, PassportAccountActions accountUpdater, AppContextHelper appContextHelper, CommonViewModel commonViewModel2, EventReporter eventReporter) {
        Intrinsics.checkNotNullParameter(environmentUrlProviders, "clientChooser");
        Intrinsics.checkNotNullParameter(accountUpdater, "personProfileHelper");
        Intrinsics.checkNotNullParameter(appContextHelper, "contextUtils");
        Intrinsics.checkNotNullParameter(commonViewModel2, "commonViewModel");
        Intrinsics.checkNotNullParameter(eventReporter, "reporter");
        this.contextUtils = appContextHelper;
        this.commonViewModel = commonViewModel2;
        this.reporter = eventReporter;
        this.uriLiveData = new EventLiveData<>();
        // errorMapper is a base-class field, and the super constructor runs first, so it is
        // already set at this point.
        DomikErrors domikErrors = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(domikErrors, "errors");
        ReturnUrlViewModel returnUrlViewModel = new ReturnUrlViewModel(environmentUrlProviders, accountUpdater, domikErrors, new UriObtainedAction(this));
        addCanceller(returnUrlViewModel);
        this.clientChooserController = returnUrlViewModel;
    }

    public final void setDomikResult(DomikResult domikResult2) {
        Intrinsics.checkNotNullParameter(domikResult2, "<set-?>");
        this.domikResult = domikResult2;
    }

    public final EventLiveData<Uri> getUriLiveData() {
        return this.uriLiveData;
    }

    /**
     * Ends the step with the stored result, without reporting any event.
     */
    public final void onBrowserCancelled() {
        MutableLiveData<DomikResult> mutableLiveData;
        CommonViewModel commonViewModel2 = this.commonViewModel;
        mutableLiveData = commonViewModel2.domikResultData;
        DomikResult domikResult2 = this.domikResult;
        if (domikResult2 != null) {
            mutableLiveData.postValue(domikResult2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("domikResult");
            throw null;
        }
    }

    public final void onReturnFromBrowser() {
        MutableLiveData<DomikResult> mutableLiveData;
        // The cancel event is reported before the result is posted.
        this.reporter.reportNativeToBrowserCancelled();
        CommonViewModel commonViewModel2 = this.commonViewModel;
        mutableLiveData = commonViewModel2.domikResultData;
        DomikResult domikResult2 = this.domikResult;
        if (domikResult2 != null) {
            mutableLiveData.postValue(domikResult2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("domikResult");
            throw null;
        }
    }

    public final void onReturnFailed() {
        MutableLiveData<DomikResult> mutableLiveData;
        // A fixed error code marks any browser return that is neither RESULT_OK with data nor
        // RESULT_CANCELED.
        this.reporter.reportNativeToBrowserError("return_from_browser_failed");
        CommonViewModel commonViewModel2 = this.commonViewModel;
        mutableLiveData = commonViewModel2.domikResultData;
        DomikResult domikResult2 = this.domikResult;
        if (domikResult2 != null) {
            mutableLiveData.postValue(domikResult2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("domikResult");
            throw null;
        }
    }

    public final void reportBrowserOpened() {
        // Called by the fragment right after the confirmation dialog is shown.
        this.reporter.reportNativeToBrowserPromptShown();
    }

    public final void startAuth(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.reporter.reportNativeToBrowserStarted();
        ReturnUrlViewModel returnUrlViewModel = this.clientChooserController;
        DomikResult domikResult2 = this.domikResult;
        if (domikResult2 != null) {
            // The uid comes from the stored result's master account. The URI does not return from
            // this call; it arrives through UriObtainedAction.
            returnUrlViewModel.loadReturnUrl(domikResult2.getMasterAccount().getUid(), this.contextUtils.getUiLocale(), Browser.getReturnUrl(context));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("domikResult");
            throw null;
        }
    }

    public final void handleResult(Context context, Intent intent) {
        MutableLiveData<DomikResult> mutableLiveData;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Uri data = intent.getData();
        // A missing data URI and an invalid one both lead to returnurl.malformed. onError reports
        // that code and then ends the step with the stored result.
        if (data == null) {
            onError(new AuthError("returnurl.malformed", null, 2, null));
            return;
        }
        Intrinsics.checkNotNullExpressionValue(data, "it");
        // Only a URI accepted by Browser.isValidReturnUrl is reported as success.
        if (Browser.isValidReturnUrl(context, data)) {
            this.reporter.reportNativeToBrowserSuccess();
            CommonViewModel commonViewModel2 = this.commonViewModel;
            mutableLiveData = commonViewModel2.domikResultData;
            DomikResult domikResult2 = this.domikResult;
            if (domikResult2 != null) {
                mutableLiveData.postValue(domikResult2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("domikResult");
                throw null;
            }
        } else {
            onError(new AuthError("returnurl.malformed", null, 2, null));
        }
    }

    public static final void onUriObtainingSuccess(NativeToBrowserViewModel nativeToBrowserViewModel, Uri uri) {
        // postValue hands the URI to the main thread, so the loader may call back from any thread.
        nativeToBrowserViewModel.uriLiveData.postValue(uri);
    }

    public final void onError(AuthError authError) {
        MutableLiveData<DomikResult> mutableLiveData;
        Intrinsics.checkNotNullParameter(authError, "error");
        // Only the error code is reported. The step then continues with the stored result, the
        // same as on every other ending.
        this.reporter.reportNativeToBrowserError(authError.getErrorCode());
        CommonViewModel commonViewModel2 = this.commonViewModel;
        mutableLiveData = commonViewModel2.domikResultData;
        DomikResult domikResult2 = this.domikResult;
        if (domikResult2 != null) {
            mutableLiveData.postValue(domikResult2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("domikResult");
            throw null;
        }
    }
}
