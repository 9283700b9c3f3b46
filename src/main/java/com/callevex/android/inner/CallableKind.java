/*
 * Lists four declaration kinds, each with a fixed code from 0 to 3 that getCode returns.
 */
package com.callevex.android.inner;

/**
 * Represents callable member's declaration kind
 */
public enum CallableKind implements CodeHolder
{
	DECLARATION (0),
	FAKE_OVERRIDE (1),
	DELEGATION (2),
	SYNTHESIZED (3);

	private CallableKind (int code) {
		this.code = code;
	}

	public final int code;

	@Override
	public final int getCode() {
		return this.code;
	}
}
