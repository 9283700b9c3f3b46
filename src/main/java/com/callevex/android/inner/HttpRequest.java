/*
 * Holds one request's url, method, headers, optional body and tag map. Cache control is parsed
 * from the headers on the first cacheControl call and kept in the one mutable field. newBuilder
 * hands the same values to a BindPhoneController with its own tag map, and toString prints method,
 * url, and headers and tags only when present.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
   public CacheControl cacheControl;
   public final RequestBody body;
   public final Headers headers;
   public final String method;
   public final Map tags;
   public final HttpUrl url;

   public HttpRequest(HttpUrl url, String method, Headers headers, RequestBody body, Map tags) {
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(method, "method");
      this.url = url;
      this.method = method;
      this.headers = headers;
      this.body = body;
      this.tags = tags;
   }

   /**
    * The first call parses the headers and stores the result; later calls return the stored object
    * without parsing again.
    */
   public final CacheControl cacheControl() {
      CacheControl control = this.cacheControl;
      if (control == null) {
         control = CacheControls.parse(this.headers);
         this.cacheControl = control;
      }

      return control;
   }

   public final BindPhoneController newBuilder() {
      BindPhoneController builder = new BindPhoneController();
      builder.tags = new LinkedHashMap();
      builder.url = this.url;
      builder.method = this.method;
      builder.body = this.body;
      Map tags = this.tags;
      // Giving the builder its own map means tags added through the builder do not change this
      // request's map; an empty map is simply replaced by a new LinkedHashMap.
      boolean empty = tags.isEmpty();
      Map copiedTags;
      if (empty) {
         copiedTags = new LinkedHashMap();
      } else {
         copiedTags = MapUtils.toMutableMap(tags);
      }

      builder.tags = copiedTags;
      builder.headers = this.headers.c();
      return builder;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Request{method=");
      builder.append(this.method);
      builder.append(", url=");
      builder.append(this.url);
      Headers headers = this.headers;
      // The headers section is left out entirely when there are no headers, giving for example
      // "Request{method=GET, url=...}".
      if (headers.size() != 0) {
         builder.append(", headers=[");
         int index = 0;
         Iterator iterator = headers.iterator();

         while(iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // Guards the running index against int overflow, the same check Kotlin's indexed
            // iteration makes.
            if (index < 0) {
               ListsKt.throwIndexOverflow();
               throw null;
            }

            KeyValuePair pair = (KeyValuePair)next;
            String name = (String)pair.first;
            String value = (String)pair.second;
            // A separator goes before every pair except the first, so two headers print as
            // "headers=[A:1, B:2]".
            if (index > 0) {
               builder.append(", ");
            }

            builder.append(name);
            builder.append(':');
            builder.append(value);
            index = nextIndex;
         }

         builder.append(']');
      }

      Map tags = this.tags;
      // Tags are printed only when the map has at least one entry.
      if (!tags.isEmpty()) {
         builder.append(", tags=");
         builder.append(tags);
      }

      builder.append('}');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
      return result;
   }
}
