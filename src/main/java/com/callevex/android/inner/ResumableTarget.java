/*
 * Extends Resumable with two resume calls that take a value and a CancelCallback, a cancel
 * attempt, and a token completion.
 */
package com.callevex.android.inner;

public interface ResumableTarget extends Resumable {
    void completeResume(Object obj, CancelCallback callback);

    ConditionToken tryResume(Object obj, CancelCallback callback);

    boolean tryCancel(Throwable th);

    void finishResume(Object token);
}
