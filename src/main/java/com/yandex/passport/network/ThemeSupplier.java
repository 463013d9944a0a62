package com.yandex.passport.network;

import kotlin.d0.c.a;

public final class ThemeSupplier extends kotlin.d0.d.m_2<String> implements a<String> {
   public static final ThemeSupplier INSTANCE;

   /**
    * Always returns the light theme name. No other theme is chosen here.
    */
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
