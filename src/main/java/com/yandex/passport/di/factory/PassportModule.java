package com.yandex.passport.di.factory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.database.AppInfo;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.Network2;
import com.yandex.passport.database.PreferencesHelper;

/**
 * Every method builds a new object on each call and keeps no reference to it. Whether callers
 * share one instance depends on how the binding is scoped, not on this class.
 */
public class PassportModule {
  @NonNull
  public Clients provideContextInfo(@NonNull final Context context) {
    return new Clients(context);
  }

  @NonNull
  public Network2 provideSharedPrefs(@NonNull final Context context) {
    return new Network2(context);
  }

  @NonNull
  public PreferencesHelper provideDeviceInfo(@NonNull final Context context) {
    return new PreferencesHelper(context);
  }

  @NonNull
  public AppInfo provideContextInfoHolder(@NonNull final Clients appContextInfo) {
    return new AppInfo(appContextInfo);
  }
}
