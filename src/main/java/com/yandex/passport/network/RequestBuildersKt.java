package com.yandex.passport.network;

import okhttp3.Request;

public final class RequestBuildersKt {
   static {
      new RequestBuildersKt();
   }

   /**
    * The block fills a fresh builder before build() runs, so everything it adds ends up in the one
    * returned Request.
    */
   public static final Request buildRequest(String baseUrl, kotlin.d0.c.l_2<? super UrlRequestBuilder, kotlin.w> block) {
      UrlRequestBuilder builder = new UrlRequestBuilder(baseUrl);
      block.invoke(builder);
      return builder.build();
   }

   public static final Request buildFormRequest(String baseUrl, kotlin.d0.c.l_2<? super FormRequestBuilder, kotlin.w> block) {
      FormRequestBuilder builder = new FormRequestBuilder(baseUrl);
      block.invoke(builder);
      return builder.build();
   }

   public static final Request buildMultipartRequest(String baseUrl, kotlin.d0.c.l_2<? super MultipartRequestBuilder, kotlin.w> block) {
      // The variable's type is FormRequestBuilder, but build() dispatches to the multipart
      // createBody.
      FormRequestBuilder builder = new MultipartRequestBuilder(baseUrl);
      ((kotlin.d0.c.l_2) block).invoke(builder);
      return builder.build();
   }
}
