/*
 * Supplies the app id on demand: each invoke passes the application context held by the given
 * store to ClassLoaderHolder.getAppId, so no result is cached.
 */
package com.yandex.passport.network;

import com.yandex.passport.support.misc.ClassLoaderHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppIdProvider extends Lambda<String> implements Function0<String> {
   public final ParserCookieStore cookieStore;

   @Override
   public final String invoke() {
      return ClassLoaderHolder.getAppId(this.cookieStore.appContext);
   }

   public AppIdProvider(ParserCookieStore store) {
      super(0);
      this.cookieStore = store;
   }
}
