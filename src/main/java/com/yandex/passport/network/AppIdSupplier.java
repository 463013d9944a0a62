package com.yandex.passport.network;

import com.yandex.passport.support.misc.ClassLoaderHolder;

import kotlin.d0.c.a;

public final class AppIdSupplier extends kotlin.d0.d.m_2<String> implements a<String> {
   public final ParserCookieStore parserCookieStore$delegate;

   /**
    * The app id is looked up through ClassLoaderHolder on every call and is not cached here.
    */
   @Override
   public final String invoke() {
      return ClassLoaderHolder.getAppId(this.parserCookieStore$delegate.appContext);
   }

   public AppIdSupplier(ParserCookieStore store) {
      super(0);
      this.parserCookieStore$delegate = store;
   }
}
