/*
 * Entry points that create a URL, form or multipart builder for a base URL, let the caller's block
 * configure it, and return the built request. The block must make all its changes before it
 * returns, because build runs right after.
 */
package com.yandex.passport.network;

import okhttp3.Request;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RequestBuildersKt {
   static {
      new RequestBuildersKt();
   }

   public static final Request buildRequest(String baseUrl, Function1<? super UrlRequestBuilder, Unit> block) {
      UrlRequestBuilder builder = new UrlRequestBuilder(baseUrl);
      block.invoke(builder);
      return builder.build();
   }

   public static final Request buildFormRequest(String baseUrl, Function1<? super FormRequestBuilder, Unit> block) {
      FormRequestBuilder builder = new FormRequestBuilder(baseUrl);
      block.invoke(builder);
      return builder.build();
   }

   public static final Request buildMultipartRequest(String baseUrl, Function1<? super MultipartRequestBuilder, Unit> block) {
      // Although typed as FormRequestBuilder, build still calls the overridden createBody, so the
      // body sent is multipart.
      FormRequestBuilder builder = new MultipartRequestBuilder(baseUrl);
      ((Function1) block).invoke(builder);
      return builder.build();
   }
}
