/*
 * Receiving-side contract: cancel with a cause, poll, receive via select, or iterate elements.
 */
package com.callevex.android.inner;

import java.util.concurrent.CancellationException;

public interface ReceiveChannel {
  void cancel(CancellationException cause);

  Object poll();

  Object selectReceive(SuspendBlock receiveMode);

  ElementIterator iterator();
}
