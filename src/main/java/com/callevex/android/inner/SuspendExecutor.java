package com.callevex.android.inner;

/**
 * Runs a task with the given continuation.
 */
public interface SuspendExecutor {
    /**
     * Returns an untyped result; the continuation is supplied by the caller.
     */
    Object execute(SuspendTask task, ResumeHandle continuation);
}
