/*
 * Fetches a URL with a blocking OkHttp GET and returns the response body as a stream. openStream
 * and openResponse build the request, run it through execute, which rejects unsuccessful statuses,
 * and report start, end or error to NetworkLogger. Both methods log any Throwable and return null.
 * openUrl serves the INetworkFileManager interface on top of openStream and throws instead of
 * returning null. The body stream stays open after return, so the caller reads and closes it.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.basics.service.third.network.logger.NetworkLogger;
import com.callevex.android.file.manager.INetworkFileManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UrlFetcher implements INetworkFileManager {
   public static final UrlFetcherCompanion Companion = new UrlFetcherCompanion();
   public static final Logger log = LoggerFactory.getLogger(UrlFetcher.class);
   /**
    * Built once in the constructor and shared by every request.
    */
   public final OkHttpClient client;

   public final InputStream openStream(String url) {
      Intrinsics.checkNotNullParameter(url, "url");

      try {
         NetworkLogger.INSTANCE.onStart(UrlFetcher.class, url);
         Request.Builder builder = new Request.Builder();
         builder.url(url);
         builder.method("GET", null);
         Request request = builder.build();
         ResponseBody body = execute(request).body();
         // A null body gives null rather than an exception, and the onEnd below marks the arrival
         // of the response, not the end of the download.
         InputStream stream = body != null ? body.byteStream() : null;
         NetworkLogger.INSTANCE.onEnd(UrlFetcher.class, url);
         return stream;
      } catch (Throwable it) {
         String message = it.getMessage();
         if (message == null) {
            // Falls back to the class name so the error log always has text.
            message = it.getClass().getName();
         }

         NetworkLogger.INSTANCE.onEndError(UrlFetcher.class, url, message);
         log.error("openUrl", it);
         return null;
      }
   }

   public final DataHolder openResponse(String url) {
      Intrinsics.checkNotNullParameter(url, "url");

      try {
         NetworkLogger.INSTANCE.onStart(UrlFetcher.class, url);
         Request.Builder builder = new Request.Builder();
         builder.url(url);
         builder.method("GET", null);
         Request request = builder.build();
         ResponseBody body = execute(request).body();
         DataHolder result;
         if (body != null) {
            InputStream stream = body.byteStream();
            // OkHttp reports -1 when the length is unknown.
            long contentLength = body.contentLength();
            result = new DataHolder();
            result.contentLength = contentLength;
            result.bodyStream = stream;
         } else {
            result = null;
         }

         NetworkLogger.INSTANCE.onEnd(UrlFetcher.class, url);
         return result;
      } catch (Throwable it) {
         String message = it.getMessage();
         if (message == null) {
            message = it.getClass().getName();
         }

         NetworkLogger.INSTANCE.onEndError(UrlFetcher.class, url, message);
         log.error("openUrl", it);
         return null;
      }
   }

   // An error status closes the response and throws, so no error page is taken for the file.
   private Response execute(Request request) throws IOException {
      Response response = this.client.newCall(request).execute();
      if (!response.isSuccessful()) {
         response.close();
         throw new IOException("HTTP " + response.code());
      }
      return response;
   }

   public UrlFetcher() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      TimeUnit unit = TimeUnit.SECONDS;
      // Allows five minutes each for connect, read and write. With retries turned off, a failed
      // connection comes back at once as null.
      builder.connectTimeout(300L, unit);
      builder.readTimeout(300L, unit);
      builder.writeTimeout(300L, unit);
      builder.retryOnConnectionFailure(false);
      this.client = builder.build();
   }

   /**
    * The file managers' form of openStream: a failed open throws instead of giving null.
    */
   @Override
   public InputStream openUrl(String url) {
      InputStream stream = openStream(url);
      if (stream == null) {
         throw new IllegalStateException("openUrl failed: " + url);
      }
      return stream;
   }
}
