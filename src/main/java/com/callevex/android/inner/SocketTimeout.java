package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Watchdog for one socket. When the timeout fires, it closes the socket, which makes threads
 * blocked in I/O on that socket fail. newTimeoutException builds the timeout error that callers
 * report.
 */
public final class SocketTimeout extends TimeoutWatchdog {
    public final Socket socket;

    public SocketTimeout(Socket socket){
        this.socket = socket;
    }

    @Override
    public final void timedOut(){
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            Logger logger = PlatformLog.logger;
            Level level = Level.WARNING;
            StringBuilder stringBuilder = new StringBuilder("Failed to close timed out socket ");
            stringBuilder.append(socket);
            logger.log(level, stringBuilder.toString(), e);
        } catch (AssertionError assertionError) {
            // An AssertionError is logged and swallowed only when isSocketNameError accepts it;
            // any other AssertionError is rethrown.
            if (Intrinsics.isSocketNameError(assertionError)) {
                Logger assertionLogger = PlatformLog.logger;
                Level assertionLevel = Level.WARNING;
                StringBuilder assertionMessage = new StringBuilder("Failed to close timed out socket ");
                assertionMessage.append(socket);
                assertionLogger.log(assertionLevel, assertionMessage.toString(), assertionError);
                return;
            }
            throw assertionError;
        }
    }

    /**
     * Always returns a new SocketTimeoutException with the message "timeout", keeping the given
     * IOException as its cause when one is passed.
     */
    public final IOException newTimeoutException(IOException cause){
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if(cause != null){
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }
}
