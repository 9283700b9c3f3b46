/*
 * Exposes one JWTService, created at class load, as the static Companion field.
 */
package com.callevex.android.inner;

public abstract class Constants4 {
	public static final JWTService Companion = new JWTService();
}
