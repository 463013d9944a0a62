/*
 * Hands out the current token from the store's token storage, reading it again on each call.
 */
package com.yandex.passport.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TokenProvider extends Lambda<String> implements Function0<String> {
   public final ParserCookieStore cookieStore;

   @Override
   public final String invoke() {
      String token = this.cookieStore.tokenStorage.getToken();
      // A missing token becomes an empty string, so callers always get a non-null value.
      if (token == null) {
         token = "";
      }

      return token;
   }

   public TokenProvider(ParserCookieStore store) {
      super(0);
      this.cookieStore = store;
   }
}
