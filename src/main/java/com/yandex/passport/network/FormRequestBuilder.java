/*
 * Builds an OkHttp POST request with a form-encoded body. Fields collect in formBuilder. build
 * first sets the URL from the inherited URL builder and then posts whatever createBody returns, so
 * a subclass can change the body format by overriding addFormField and createBody.
 */
package com.yandex.passport.network;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FormRequestBuilder extends UrlRequestBuilder {
   public final FormBody.Builder formBuilder = new FormBody.Builder();

   @Override
   public Request build() {
      this.getRequestBuilder().url(this.getUrlBuilder().build());
      this.getRequestBuilder().post(this.createBody());
      Request request = this.getRequestBuilder().build();
      return request;
   }

   public void addFormField(String name, String value) {
      // Null values are dropped, so optional fields can be passed in without checks.
      if (value != null) {
         this.formBuilder.add(name, value);
      }

   }

   /**
    * Each value becomes its own field under the same name: x with [a, null, b] gives x=a&x=b.
    */
   public final void addFormFieldValues(String name, List<String> values) {
      Iterator<String> iterator = values.iterator();

      while(iterator.hasNext()) {
         String value = iterator.next();
         this.addFormField(name, value);
      }

   }

   /**
    * Goes through addFormField, so null map values are skipped and any override of that method
    * applies.
    */
   public final void addFormFields(Map<String, String> map) {
      Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, String> entry = iterator.next();
         this.addFormField(entry.getKey(), entry.getValue());
      }

   }

   public final void addFormFieldMap(Map<String, String> map) {
      addFormFields(map);
   }

   public RequestBody createBody() {
      RequestBody body = this.formBuilder.build();
      return body;
   }

   public FormRequestBuilder(String baseUrl) {
      super(baseUrl);
   }
}
