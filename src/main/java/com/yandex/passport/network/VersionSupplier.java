package com.yandex.passport.network;

import kotlin.d0.c.a;

public final class VersionSupplier extends kotlin.d0.d.m_2<String> implements a<String> {
   public static final VersionSupplier INSTANCE;

   /**
    * Fixed version string. It changes only when this literal is edited.
    */
   @Override
   public final String invoke() {
      return "7.23.0";
   }

   static {
      VersionSupplier instance = new VersionSupplier();
      INSTANCE = instance;
   }

   public VersionSupplier() {
      super(0);
   }
}
