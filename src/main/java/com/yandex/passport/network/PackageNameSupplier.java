package com.yandex.passport.network;

import kotlin.d0.c.a;

public final class PackageNameSupplier extends kotlin.d0.d.m_2<String> implements a<String> {
   public final ParserCookieStore parserCookieStore$delegate;

   /**
    * The package name is read from the store's context on every call and is not cached.
    */
   @Override
   public final String invoke() {
      return this.parserCookieStore$delegate.appContext.getPackageName();
   }

   public PackageNameSupplier(ParserCookieStore store) {
      super(0);
      this.parserCookieStore$delegate = store;
   }
}
