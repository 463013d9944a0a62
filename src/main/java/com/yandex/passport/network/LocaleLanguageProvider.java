/*
 * Gives the language code of the locale that the store's LocaleHelper picks from the application's
 * current resource configuration.
 */
package com.yandex.passport.network;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.yandex.passport.accounts.util.LocaleHelper;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocaleLanguageProvider extends Lambda<String> implements Function0<String> {
   public final ParserCookieStore cookieStore;

   @Override
   public final String invoke() {
      // The configuration is fetched on each call rather than kept, so a change of app locale
      // shows up on the next invoke; a resolved ru-RU locale yields "ru".
      LocaleHelper localeHelper = this.cookieStore.localeHelper;
      Resources resources = this.cookieStore.appContext.getResources();
      Configuration configuration = resources.getConfiguration();
      Locale locale = localeHelper.getLocale(configuration);
      return locale.getLanguage();
   }

   public LocaleLanguageProvider(ParserCookieStore store) {
      super(0);
      this.cookieStore = store;
   }
}
