/*
 * Stateless supplier that returns the same hard-coded version string on every call; the static
 * INSTANCE is the one shared object.
 */
package com.yandex.passport.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VersionProvider extends Lambda<String> implements Function0<String> {
   public static final VersionProvider INSTANCE;

   @Override
   public final String invoke() {
      return "7.23.0";
   }

   static {
      VersionProvider instance = new VersionProvider();
      INSTANCE = instance;
   }

   public VersionProvider() {
      super(0);
   }
}
