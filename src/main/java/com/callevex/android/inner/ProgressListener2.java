/*
 * Change source returning a listener tied to a two-argument progress callback.
 */
package com.callevex.android.inner;

public interface ProgressListener2 extends ChangeSource {
    ProgressListener2 onProgressChange(TwoArgInvoker onProgressChanged);
}
