/*
 * Callback contract for a Loadable's load lifecycle: started, completed with a count, canceled
 * with a released flag, or failed. The error callback gets the IOException and an error count and
 * must return a LoadErrorResponse to the caller.
 */
package com.callevex.android.inner;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadCanceled(Loadable loadable, long elapsedMs, long durationMs, boolean released);

    void onLoadCompleted(Loadable loadable, long elapsedMs, long durationMs, int count);

    LoadErrorResponse onLoadError(Loadable loadable, long elapsedMs, long durationMs, IOException error, int errorCount);

    void onLoadStarted(Loadable loadable, long elapsedMs, long durationMs);
}
