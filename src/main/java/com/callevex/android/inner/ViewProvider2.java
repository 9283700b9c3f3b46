/*
 * Single-method interface that supplies a TaskFuture through getView.
 */
package com.callevex.android.inner;

public interface ViewProvider2 {
    TaskFuture getView();
}
