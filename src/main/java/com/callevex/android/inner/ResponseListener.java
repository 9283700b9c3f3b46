/*
 * Receives numbered responses, stream steps and a completion signal; onResponse may throw
 * ParserException.
 */
package com.callevex.android.inner;

public interface ResponseListener {

  void onResponse(int seq, ByteReader reader) throws ParserException;

  void onStream(
      TimestampTracker frameSelector, AnimationSource owner, IdGenerator parser);

  void onComplete();
}
