/*
 * Wraps an OkHttp Request.Builder and HttpUrl.Builder to assemble requests. The constructor seeds
 * the URL from a base address and sets a User-Agent header; callers then add path segments, query
 * parameters and headers, and build joins the URL into the request. Subclasses reach both builders
 * through the getters and override build to attach a body.
 */
package com.yandex.passport.network;

import android.net.Uri;

import com.yandex.passport.support.misc.UserAgentConstants;

import java.util.Iterator;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import kotlin.text.StringsKt;

public class UrlRequestBuilder {
   public final Request.Builder requestBuilder;

   public final HttpUrl.Builder urlBuilder;

   public final Request.Builder getRequestBuilder() {
      return this.requestBuilder;
   }

   public final HttpUrl.Builder getUrlBuilder() {
      return this.urlBuilder;
   }

   public Request build() {
      // The URL has to be set before building, since Request.Builder rejects a request without
      // one.
      this.requestBuilder.url(this.urlBuilder.build());
      Request request = this.requestBuilder.build();
      return request;
   }

   public final void addHeader(String name, String value) {
      // header replaces any earlier value with the same name, including the default User-Agent;
      // null values are ignored.
      if (value != null) {
         this.requestBuilder.header(name, value);
      }

   }

   /**
    * For example, "/1/bundle/x" is added as the three segments 1, bundle and x after the host.
    */
   public final void appendPath(String path) {
      HttpUrl.Builder builder = this.urlBuilder;
      String segments = path;
      // Segments are appended relative to the base URL, so a leading slash is dropped
      if (StringsKt.startsWith(path, "/", false)) {
         segments = path.substring(1);
      }

      builder.addPathSegments(segments);
   }

   public final void addQueryParameter(String name, String value) {
      // Repeating a name adds another parameter rather than replacing the first; null values are
      // skipped.
      if (value != null) {
         this.urlBuilder.addQueryParameter(name, value);
      }

   }

   public final void setPath(String path) {
      appendPath(path);
   }

   public final void addParam(String name, String value) {
      addQueryParameter(name, value);
   }

   public final void addQueryParameters(Map<String, String> map) {
      Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, String> entry = iterator.next();
         this.addQueryParameter(entry.getKey(), entry.getValue());
      }

   }

   public UrlRequestBuilder(String baseUrl) {
      super();
      this.requestBuilder = (new Request.Builder()).header("User-Agent", UserAgentConstants.USER_AGENT_HEADER_VALUE);
      this.urlBuilder = new HttpUrl.Builder();
      // Only the host, the port and the scheme are taken from the base URL; the path and query
      // come from later calls.
      Uri baseUri = Uri.parse(baseUrl);
      HttpUrl.Builder hostBuilder = this.urlBuilder;
      String host = baseUri.getHost();
      hostBuilder.host(host);
      // Uri.getPort returns -1 when no port is given, and in that case the scheme's default port
      // stays in place.
      if (baseUri.getPort() > 0) {
         this.urlBuilder.port(baseUri.getPort());
      }

      HttpUrl.Builder schemeBuilder = this.urlBuilder;
      String scheme = baseUri.getScheme();
      schemeBuilder.scheme(scheme);
   }
}
