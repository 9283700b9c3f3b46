package com.callevex.android.inner;

import com.google.gson.Gson;

import java.sql.Timestamp;
import java.util.Date;

/**
 * A {@link TypeAdapterFactory} that handles {@link Timestamp}s by delegating to the {@link
 * java.util.Date} type adapter.
 */
public class TimestampTypeAdapterFactory implements TypeAdapterFactory {

  @Override
  public  <T> ValueAdapter<T> create( Gson gson,  TypeToken<T> type) {
    // Returning null lets Gson try other factories; only exactly Timestamp matches, not
    // subclasses.
    if (type.rawType != Timestamp.class) {
      return null;
    }
    ValueAdapter<Date> dateTypeAdapter = gson.getAdapter(new TypeToken<Date>(Date.class));
    // The cast holds because T is Timestamp at this point.
    return (ValueAdapter<T>) new TimestampAdapter(dateTypeAdapter);
  }
}
