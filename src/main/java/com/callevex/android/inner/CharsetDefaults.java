/*
 * Reads the platform default charset name once and records whether it is one of four Japanese
 * encoding names.
 */
package com.callevex.android.inner;

import java.nio.charset.Charset;

public abstract class CharsetDefaults {
	public static final String DEFAULT_CHARSET = Charset.defaultCharset().name();
	/**
	 * The match ignores case and covers both the underscore and hyphen spellings.
	 */
	public static final boolean IS_JAPANESE_CHARSET =
			"SJIS".equalsIgnoreCase(DEFAULT_CHARSET) || "EUC_JP".equalsIgnoreCase(DEFAULT_CHARSET)
			|| "Shift_JIS".equalsIgnoreCase(DEFAULT_CHARSET) || "EUC-JP".equalsIgnoreCase(DEFAULT_CHARSET);
}
