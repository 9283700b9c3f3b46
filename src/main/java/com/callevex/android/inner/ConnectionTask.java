/*
 * Task run against connection q13 that takes one of three paths, chosen by the mode given at
 * construction. It calls w.o or w.p with the stored stream id and error code, or it removes the
 * stream id from y. Every path returns -1.
 */
package com.callevex.android.inner;

import java.io.IOException;

public final class ConnectionTask extends fe7 {
    public final int mode;
    public final q13 connection;
    public final int streamId;
    public final int errorCode;

    public ConnectionTask(String str, q13 connection, int i, int i2, int i3) {
        super(str, true);
        this.mode = i3;
        this.connection = connection;
        this.streamId = i;
        this.errorCode = i2;
    }

    @Override // com.callevex.android.inner.fe7
    public final long a() {
        // Mode 0 calls w.o with the flag true. Mode 1 removes from y. Any other value, negative
        // ones included, calls w.p.
        switch (this.mode) {
            case 0:
                q13 connection = this.connection;
                int streamId = this.streamId;
                int errorCode = this.errorCode;
                try {
                    boolean zIn = true;
                    connection.w.o(streamId, errorCode, zIn);
                    return -1;
                } catch (IOException e) {
                    // The IOException does not propagate. It is passed to connection.a with both
                    // codes set to 2, and the task still returns -1.
                    connection.a(2, 2, e);
                    return -1;
                }
            case 1:
                // The removal happens while this thread holds the connection's monitor.
                synchronized (this.connection) {
                    this.connection.y.remove(this.streamId);
                }
                return -1;
            default:
                q13 connection2 = this.connection;
                try {
                    // keeps the IOException handler below valid for javac
                    if (false) {
                        throw (IOException) null;
                    }
                    int i2 = this.streamId;
                    int i3 = this.errorCode;
                    connection2.w.p(i2, i3);
                    return -1;
                } catch (IOException e2) {
                    // Failure here is handled the same way as in mode 0.
                    connection2.a(2, 2, e2);
                    return -1;
                }
        }
    }
}
