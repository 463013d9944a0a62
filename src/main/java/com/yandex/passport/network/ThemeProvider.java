package com.yandex.passport.network;

import kotlin.d0.c.a;

public final class ThemeProvider extends kotlin.d0.d.m_2<String> implements a<String> {
   public static final ThemeProvider INSTANCE;

   /**
    * Always returns the light theme name. No other theme is chosen here.
    */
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
