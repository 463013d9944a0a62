package com.yandex.passport.network;

import kotlin.d0.c.a;

public final class TokenProvider extends kotlin.d0.d.m_2<String> implements a<String> {
   public final ParserCookieStore cookieStore;

   @Override
   public final String invoke() {
      String token = this.cookieStore.tokenStorage.getToken();
      // A missing token becomes an empty string, so callers never get null.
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
