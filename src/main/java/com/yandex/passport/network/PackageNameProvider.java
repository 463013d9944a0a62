/*
 * Returns the package name of the application context kept by the given store, asking the context
 * again on every call.
 */
package com.yandex.passport.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PackageNameProvider extends Lambda<String> implements Function0<String> {
   public final ParserCookieStore cookieStore;

   @Override
   public final String invoke() {
      return this.cookieStore.appContext.getPackageName();
   }

   public PackageNameProvider(ParserCookieStore store) {
      super(0);
      this.cookieStore = store;
   }
}
