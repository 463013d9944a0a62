/*
 * Stateless supplier that always answers with the fixed platform name "android". The single
 * INSTANCE created in the static block can be shared by every caller.
 */
package com.yandex.passport.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlatformNameProvider extends Lambda<String> implements Function0<String> {
   public static final PlatformNameProvider INSTANCE;

   @Override
   public final String invoke() {
      return "android";
   }

   static {
      PlatformNameProvider instance = new PlatformNameProvider();
      INSTANCE = instance;
   }

   public PlatformNameProvider() {
      super(0);
   }
}
