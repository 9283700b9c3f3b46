/*
 * Wraps either an HttpURLConnection (kind 0) or a ReleasableResource (any other kind) so that both
 * can be closed through Closeable. For the HTTP case, readErrorResponse turns a failed response
 * into a readable message. Both methods cast connection without checking, so kind must match the
 * wrapped object. readErrorResponse casts to HttpURLConnection whatever the kind.
 */
package com.callevex.android.inner;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ConnectionResource implements Closeable {
    public final int kind;
    public final Object connection;

public ConnectionResource(Object con,int kind) {
  	this.kind = kind;
	this.connection = con;
 }

    /** Returns null for a 2xx response, otherwise a message with the status code and the error body. */
    public String readErrorResponse() {
    HttpURLConnection connection = (HttpURLConnection)this.connection;
    boolean successful = false;

    try {
      // Integer division keeps only the status class, so 204 gives 2 and counts as success while
      // 404 gives 4. An IOException here leaves successful false, so the error path runs.
      successful = connection.getResponseCode() / 100 == 2;
    } catch (IOException ignored) {
    }

    if (successful) {
      return null;
    } else {
      try {
        StringBuilder header = new StringBuilder()
                .append("Unable to fetch ").append(connection.getURL()).append(". Failed with ").append(connection.getResponseCode()).append("\n");
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
        StringBuilder body = new StringBuilder();

        try {
          String line;
          while((line = reader.readLine()) != null) {
            body.append(line);
            body.append('\n');
          }
        } catch (Throwable e) {
          try {
            reader.close();
          } catch (Exception ignored) {
          }
          // The reader is closed before the failure is rethrown, so a failed read does not leave
          // the error stream open.
          throw e;
        }
        try {
          reader.close();
        } catch (Exception ignored) {
        }
        return header.append(body.toString()).toString();
      } catch (IOException e) {
        // An IOException raised while building the message ends up here, and its message is
        // returned in place of the error text.
        LottieLog.warnOnceWithThrowable("get error failed ", e);
        return e.getMessage();
      }
    }
  }

@Override
public final void close(){
  	// Kind 0 disconnects the HTTP connection; every other kind delegates to
  	// ReleasableResource.close.
  	switch (kind) {
      case 0:
      	((HttpURLConnection)this.connection).disconnect();
        return ;
        default:
        ((ReleasableResource)this.connection).close();
        return;
  	}
}

}
