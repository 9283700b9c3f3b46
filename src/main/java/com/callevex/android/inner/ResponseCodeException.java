package com.callevex.android.inner;

import java.util.Map;

/**
 * Exception that keeps the response code in a field and in its message, as "Response code: N". The
 * map argument is not stored.
 */
public final class ResponseCodeException extends BaseException {
    public final int responseCode;

    public ResponseCodeException(int responseCode, ErrorType errorType, Map map) {
        super("Response code: " + responseCode, errorType, 2004);
        this.responseCode = responseCode;
    }
}
