package com.yandex.passport.network;

import com.yandex.passport.support.misc.ClassLoaderHolder;

import kotlin.d0.c.a;

public final class AppIdProvider extends kotlin.d0.d.m_2<String> implements a<String> {
   public final ParserCookieStore cookieStore;

   /**
    * The app id is looked up through ClassLoaderHolder on every call and is not cached.
    */
   @Override
   public final String invoke() {
      return ClassLoaderHolder.getAppId(this.cookieStore.appContext);
   }

   public AppIdProvider(ParserCookieStore store) {
      super(0);
      this.cookieStore = store;
   }
}
