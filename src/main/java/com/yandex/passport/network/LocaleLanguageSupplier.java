/*
 * Returns the language code of the locale that the store's LocaleHelper derives from the
 * application's resource configuration.
 */
package com.yandex.passport.network;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.yandex.passport.accounts.util.LocaleHelper;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocaleLanguageSupplier extends Lambda<String> implements Function0<String> {
   public final ParserCookieStore parserCookieStore$delegate;

   @Override
   public final String invoke() {
      // Resources and configuration are looked up fresh on every invoke, so the answer tracks
      // configuration changes; a resolved locale of en-US gives "en".
      LocaleHelper localeHelper = this.parserCookieStore$delegate.localeHelper;
      Resources resources = this.parserCookieStore$delegate.appContext.getResources();
      Configuration configuration = resources.getConfiguration();
      Locale locale = localeHelper.getLocale(configuration);
      return locale.getLanguage();
   }

   public LocaleLanguageSupplier(ParserCookieStore store) {
      super(0);
      this.parserCookieStore$delegate = store;
   }
}
