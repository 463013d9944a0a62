/*
 * Shared, stateless supplier of the language code of the JVM default locale. The locale is read at
 * each call, so later locale changes show up; INSTANCE is the single reusable object.
 */
package com.yandex.passport.network;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LanguageProvider extends Lambda<String> implements Function0<String> {
   public static final LanguageProvider INSTANCE;

   @Override
   public final String invoke() {
      Locale locale = Locale.getDefault();
      return locale.getLanguage();
   }

   static {
      LanguageProvider instance = new LanguageProvider();
      INSTANCE = instance;
   }

   public LanguageProvider() {
      super(0);
   }
}
