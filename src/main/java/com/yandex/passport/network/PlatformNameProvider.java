package com.yandex.passport.network;

import kotlin.d0.c.a;

public final class PlatformNameProvider extends kotlin.d0.d.m_2<String> implements a<String> {
   public static final PlatformNameProvider INSTANCE;

   /**
    * Returns a fixed platform name. It holds no state, so one shared instance is enough.
    */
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
