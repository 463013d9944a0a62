/*
 * Supplies the fixed theme name "light" on every call, regardless of any device setting; the
 * static INSTANCE is the shared object.
 */
package com.yandex.passport.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeProvider extends Lambda<String> implements Function0<String> {
   public static final ThemeProvider INSTANCE;

   @Override
   public final String invoke() {
      return "light";
   }

   static {
      ThemeProvider instance = new ThemeProvider();
      INSTANCE = instance;
   }

   public ThemeProvider() {
      super(0);
   }
}
