package com.yandex.passport.network;

import kotlin.d0.c.a;

/**
 * Returns a fixed platform name. It holds no state, so one shared instance is enough.
 */
public final class PlatformNameSupplier extends kotlin.d0.d.m_2<String> implements a<String> {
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
