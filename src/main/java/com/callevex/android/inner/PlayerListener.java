/*
 * Contract for sending messages and headers, closing, switching flow control with a flag, and
 * updating a window with an int and a long. sendMessage may throw t95.
 */
package com.callevex.android.inner;

public interface PlayerListener {

    void sendMessage(ByteCursor cursor) throws t95;

    void close();

    void setFlowControl(boolean z);

    void windowUpdate(int i, long j);

    void sendHeaders(AnimationSource source, IdGenerator idGenerator);
}
