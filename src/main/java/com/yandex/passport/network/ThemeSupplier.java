/*
 * Always returns the constant theme name "light"; the one INSTANCE built in the static block is
 * reused by every caller.
 */
package com.yandex.passport.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeSupplier extends Lambda<String> implements Function0<String> {
   public static final ThemeSupplier INSTANCE;

   @Override
   public final String invoke() {
      return "light";
   }

   static {
      ThemeSupplier instance = new ThemeSupplier();
      INSTANCE = instance;
   }

   public ThemeSupplier() {
      super(0);
   }
}
