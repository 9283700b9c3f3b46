/*
 * Declares the two outcomes of a string load: a String result or an IOException.
 */
package com.callevex.android.inner;

import java.io.IOException;

public interface StringLoadCallback {

    void onSuccess(String result);

    void onFail(IOException exception);
}
