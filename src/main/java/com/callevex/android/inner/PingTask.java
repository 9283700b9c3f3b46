/*
 * Fires when a stream's watchdog times out: the stream is closed later with code 9, and the
 * connection sends one extra ping unless an earlier one is still unanswered.
 */
package com.callevex.android.inner;

import java.net.SocketTimeoutException;

public final class PingTask extends WatchdogTimeout {
    public final FrameStream stream;

    public PingTask(FrameStream stream) {
        this.stream = stream;
    }

    @Override
    public void sendPing() {
        stream.closeLater(9);
        FrameConnection connection = stream.connection;
        long unanswered;
        boolean last;
        synchronized (connection) {
            unanswered = connection.degradedPongsReceived;
            long nextSequence = connection.degradedPingsSent;
            // A ping goes out only if every one sent has been answered: with 3 sent and 3
            // received, the fourth is sent, while with 4 sent and 3 received, none is.
            last = unanswered >= nextSequence;
            if (last) {
                connection.degradedPingsSent = nextSequence + 1;
                connection.degradedPongDeadlineNs = System.nanoTime() + 1_000_000_000L;
            }
        }
        if (last) {
            TaskQueue taskRunner = connection.writerQueue;
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(connection.connectionName);
            nameBuilder.append(" ping");
            taskRunner.schedule(new ConnectionTask(0, nameBuilder.toString(), connection), 0L);
        }
    }

    public void throwIfTimedOut() throws SocketTimeoutException {
        if (exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
