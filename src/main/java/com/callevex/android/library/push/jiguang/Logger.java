/*
 * Static wrappers over android.util.Log at five levels, each passing the tag and message through
 * only while LOG_ENABLE is true.
 */
package com.callevex.android.library.push.jiguang;

import android.util.Log;

public class Logger {
	/**
	 * This is a compile-time constant, so setting it false turns every wrapper into a no-op.
	 */
	private static final boolean LOG_ENABLE = true;

	public static void i(String tag, String msg) {
		if (LOG_ENABLE)
			Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (LOG_ENABLE)
			Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (LOG_ENABLE)
			Log.d(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (LOG_ENABLE)
			Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (LOG_ENABLE)
			Log.e(tag, msg);
	}
}
