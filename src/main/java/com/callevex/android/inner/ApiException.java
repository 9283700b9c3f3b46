/*
 * Checked exception that carries an ObservableWrapper response together with either a wrapped
 * cause or a message, so handlers can read the response.
 */
package com.callevex.android.inner;

public final class ApiException extends Exception {

    public final ObservableWrapper response;

    public ApiException(Exception exc, ObservableWrapper response) {
        super(exc);
        this.response = response;
    }

    public ApiException(String str, ObservableWrapper response) {
        super(str);
        this.response = response;
    }
}
