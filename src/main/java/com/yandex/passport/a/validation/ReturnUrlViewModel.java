/*
 * Builds an authorization URL for a return URL. loadReturnUrl fills LoginProperties with the uid,
 * the return URL string and the domain for the locale in the uid's environment. It then sets
 * isLoading to true and starts a UriTask, which asks PassportAccountActions for the URL and passes
 * it to callback, or posts an error mapped by BaseErrorMap. The task clears isLoading.
 */
package com.yandex.passport.a.validation;

import android.net.Uri;

import com.yandex.passport.account.Uid;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.auth.model.LoginProperties;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.BaseErrorMap;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnUrlViewModel extends BaseViewModel {
  public final EnvironmentUrlProviders clientChooser;
  public final PassportAccountActions personProfileHelper;
  public final BaseErrorMap errors;
  public final Function1<Uri, Unit> callback;

  public ReturnUrlViewModel(EnvironmentUrlProviders environmentUrlProviders, PassportAccountActions passportAccountActions, BaseErrorMap baseErrorMap, Function1<? super Uri, Unit> callback) {
    Intrinsics.checkNotNullParameter(environmentUrlProviders, "clientChooser");
    Intrinsics.checkNotNullParameter(passportAccountActions, "personProfileHelper");
    Intrinsics.checkNotNullParameter(baseErrorMap, "errors");
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.clientChooser = environmentUrlProviders;
    this.personProfileHelper = passportAccountActions;
    this.errors = baseErrorMap;
    this.callback = (Function1<Uri, Unit>) callback;
  }

  public final void loadReturnUrl(Uid uid, Locale locale, Uri uri) {
    Intrinsics.checkNotNullParameter(uid, "uid");
    Intrinsics.checkNotNullParameter(locale, "locale");
    Intrinsics.checkNotNullParameter(uri, "returnUrl");
    LoginProperties.Builder builder = new LoginProperties.Builder();
    builder.setUid(uid);
    String returnUrl = uri.toString();
    Intrinsics.checkNotNullExpressionValue(returnUrl, "returnUrl.toString()");
    builder.setReturnUrl(returnUrl);
    // The domain lookup and builder steps run on the calling thread, so a failure here throws to
    // the caller instead of reaching errorLiveData, and isLoading is not yet set.
    String tld = this.clientChooser.requireUrlBuilder(uid.getEnvironment()).getDomainForLocale(locale);
    Intrinsics.checkNotNullExpressionValue(tld, "clientChooser.getFronten\u2026vironment).getTld(locale)");
    builder.setTld(tld);
    LoginProperties build = builder.build();
    this.isLoading.postValue(true);
    CancelableRequest task = AsyncTaskFactory.fromRunnable(new UriTask(this, build));
    Intrinsics.checkNotNullExpressionValue(task, "Task.executeAsync {\n    \u2026)\n            }\n        }");
    addCanceller(task);
  }

  /**
   * Used by UriTask to post the error mapped through BaseErrorMap.
   */
  public static final void postError(ReturnUrlViewModel returnUrlViewModel, Exception exc) {
    returnUrlViewModel.errorLiveData.postValue(returnUrlViewModel.errors.exceptionToErrorCode(exc));
  }
}
