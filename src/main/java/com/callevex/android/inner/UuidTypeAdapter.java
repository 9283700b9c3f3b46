/*
 * Converts UUIDs to and from JSON strings. A null token reads as null, and any other token is read
 * as a string and parsed with UUID.fromString. Writes emit the string form of the UUID, or null.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.util.UUID;

public class UuidTypeAdapter extends ValueAdapter {

  @Override
  public final Object read(JsonTokenReader in) {
    // token 9 is a JSON null
    if (in.peek() == 9) {
      in.nextNull();
      return null;
    } else {
      String str = in.nextString();
      try {
        UUID uuid = UUID.fromString(str);
        return uuid;
      } catch (IllegalArgumentException e) {
        // A malformed string becomes an AppException that names the input and the reader path and
        // keeps the parse error as its cause.
        throw new AppException("Failed parsing '" + str + "' as UUID; at path " + in.getPath(true), e);
      }
    }
  }

  @Override
  public final void write(JsonTokenWriter out, Object value) throws IOException {
    UUID uuid = (UUID) value;
    out.writeValue(uuid == null ? null : uuid.toString());
  }
}
