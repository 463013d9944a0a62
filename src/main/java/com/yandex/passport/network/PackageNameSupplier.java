/*
 * Supplies the application's package name, read from the store's application context each time
 * invoke runs, so it needs no state of its own.
 */
package com.yandex.passport.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PackageNameSupplier extends Lambda<String> implements Function0<String> {
   public final ParserCookieStore parserCookieStore$delegate;

   @Override
   public final String invoke() {
      return this.parserCookieStore$delegate.appContext.getPackageName();
   }

   public PackageNameSupplier(ParserCookieStore store) {
      super(0);
      this.parserCookieStore$delegate = store;
   }
}
