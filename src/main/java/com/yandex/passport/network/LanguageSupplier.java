/*
 * Returns the language of Locale.getDefault() as it stands at each call; a default locale of ru-RU
 * gives "ru". The static INSTANCE serves every caller.
 */
package com.yandex.passport.network;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LanguageSupplier extends Lambda<String> implements Function0<String> {
   public static final LanguageSupplier INSTANCE;

   @Override
   public final String invoke() {
      Locale locale = Locale.getDefault();
      return locale.getLanguage();
   }

   static {
      LanguageSupplier instance = new LanguageSupplier();
      INSTANCE = instance;
   }

   public LanguageSupplier() {
      super(0);
   }
}
