/*
 * An IOException that wraps a cause and carries an integer error code.
 */
package com.callevex.android.inner;

import java.io.IOException;

public final class ErrorCodeException extends IOException{
	public final int errorCode;
	public ErrorCodeException(int errorCode, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
		
	}
}
