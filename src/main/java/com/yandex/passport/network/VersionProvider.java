package com.yandex.passport.network;

import kotlin.d0.c.a;

public final class VersionProvider extends kotlin.d0.d.m_2<String> implements a<String> {
   public static final VersionProvider INSTANCE;

   /**
    * Fixed version string. It changes only when this literal is edited.
    */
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
