/*
 * Reads the token from the store's token storage on every invoke. A null token is turned into an
 * empty string, so the supplier never returns null.
 */
package com.yandex.passport.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TokenSupplier extends Lambda<String> implements Function0<String> {
   public final ParserCookieStore parserCookieStore$delegate;

   @Override
   public final String invoke() {
      String token = this.parserCookieStore$delegate.tokenStorage.getToken();
      if (token == null) {
         token = "";
      }

      return token;
   }

   public TokenSupplier(ParserCookieStore store) {
      super(0);
      this.parserCookieStore$delegate = store;
   }
}
