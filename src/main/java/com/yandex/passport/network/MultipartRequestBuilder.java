/*
 * Turns the form builder into a multipart/form-data builder. Text fields and file parts both go
 * into one MultipartBody, and the inherited build posts that body because createBody is
 * overridden.
 */
package com.yandex.passport.network;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class MultipartRequestBuilder extends FormRequestBuilder {
   public final MultipartBody.Builder multipartBuilder = (new MultipartBody.Builder()).setType(MultipartBody.FORM);

   public final void addFilePart(String name, String fileName, MediaType mediaType, byte[] body) {
      this.multipartBuilder.addFormDataPart(name, fileName, RequestBody.create(mediaType, body));
   }

   @Override
   public void addFormField(String name, String value) {
      // The inherited addFormFields and addFormFieldValues call this method, so they also write
      // into the multipart body, still skipping nulls.
      if (value != null) {
         this.multipartBuilder.addFormDataPart(name, value);
      }

   }

   @Override
   public RequestBody createBody() {
      MultipartBody body = this.multipartBuilder.build();
      return body;
   }

   public MultipartRequestBuilder(String baseUrl) {
      super(baseUrl);
   }
}
