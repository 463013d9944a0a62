/*
 * A binding factory for mailish accounts that keeps the account in uid2 and passes it, with the
 * reporter and extras, to every view model it builds. Traced through the base dispatch, only
 * provider type ordinal 0 yields a view model: an IntentSocialBinding when a native intent exists,
 * otherwise ExternalBrowserMethod or DefaultSocialBinding by isBrowserRequired. Ordinals 1 and 2
 * reach factories that throw IllegalStateException.
 */
package com.yandex.passport.internal.ui.mailpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.login.method.BaseLoginViewModel;
import com.yandex.passport.login.method.DefaultSocialBinding;
import com.yandex.passport.login.method.ExternalBrowserMethod;
import com.yandex.passport.login.method.IntentSocialBinding;

public class MailishSocialBinding extends BaseSocialBinding {
  @NonNull
  public final SocialAuthReporter socialHelper;
  @NonNull
  public final MasterAccount uid2;

  public MailishSocialBinding(
    @NonNull LoginProperties loginProperties,
    @NonNull SocialConfiguration account,
    @NonNull EnvironmentUrlProviders authRouter,
    @NonNull SocialAuthReporter socialHelper,
    @NonNull Context context,
    boolean useNativeSocial,
    @NonNull MasterAccount uid2,
    @Nullable Bundle extras) {
    // With null as the base uid, createBinding never forwards a type-12 login to the native intent
    // lookup.
    super(loginProperties, account, authRouter, context, useNativeSocial, null, extras);
    this.socialHelper = socialHelper;
    this.uid2 = uid2;
  }

  @Override
  @NonNull
  public BaseLoginViewModel createBrowserBindingForIntent(@NonNull Intent intent) {
    // Reached for ordinal 0 when a native intent exists; the intent is wrapped as given.
    return new IntentSocialBinding(intent, this.account, this.loginProperties, this.socialHelper, this.uid2, this.extras);
  }

  @Override
  @NonNull
  public BaseLoginViewModel createProviderBinding() {
    // Reached for ordinal 2 without a native intent.
    throw new IllegalStateException("Mailish accounts can't be used in social binding");
  }

  @Override
  @NonNull
  public BaseLoginViewModel createSecondProviderBinding() {
    // Reached for ordinal 1 without a native intent.
    throw new IllegalStateException("Mailish accounts can't be used in social binding");
  }

  @Override
  @NonNull
  public BaseLoginViewModel createFallbackBinding() {
    // Used for ordinal 0 without a native intent when isBrowserRequired is false.
    return new DefaultSocialBinding(this.account, this.loginProperties, this.socialHelper, this.uid2, this.extras);
  }

  @Override
  @NonNull
  public BaseLoginViewModel createIntentBinding(@NonNull Intent intent) {
    // Reached for ordinal 1 when a native intent exists.
    throw new IllegalStateException("Mailish accounts can't be used in social binding");
  }

  @Override
  @NonNull
  public BaseLoginViewModel createMailBinding() {
    // Used for ordinal 0 without a native intent when isBrowserRequired is true; the only factory
    // here that also gets authRouter.
    return new ExternalBrowserMethod(this.account, this.loginProperties, this.authRouter, this.socialHelper, this.uid2, this.extras);
  }
}
