/*
 * Returns the constant platform name "android" on every call. The static block builds the one
 * shared INSTANCE, so callers need not create their own.
 */
package com.yandex.passport.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlatformNameSupplier extends Lambda<String> implements Function0<String> {
   public static final PlatformNameSupplier INSTANCE;

   @Override
   public final String invoke() {
      return "android";
   }

   static {
      PlatformNameSupplier instance = new PlatformNameSupplier();
      INSTANCE = instance;
   }

   public PlatformNameSupplier() {
      super(0);
   }
}
