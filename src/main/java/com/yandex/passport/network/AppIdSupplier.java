/*
 * Produces the app id lazily: every invoke reads the store's application context and hands it to
 * ClassLoaderHolder.getAppId, so the value is computed again on each call.
 */
package com.yandex.passport.network;

import com.yandex.passport.support.misc.ClassLoaderHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppIdSupplier extends Lambda<String> implements Function0<String> {
   public final ParserCookieStore parserCookieStore$delegate;

   @Override
   public final String invoke() {
      return ClassLoaderHolder.getAppId(this.parserCookieStore$delegate.appContext);
   }

   public AppIdSupplier(ParserCookieStore store) {
      super(0);
      this.parserCookieStore$delegate = store;
   }
}
