/*
 * Shared splitter constants for LF and CRLF line endings, plus a literal LF delimiter.
 */
package com.callevex.android.inner;

public abstract class LineSplitters {
    public static final SplitConfig LF_SPLIT = SplitConfig.of("\n");
    public static final SplitConfig CRLF_SPLIT = SplitConfig.of("\r\n");
    public static final LiteralSplitter LF_DELIMITER = new LiteralSplitter("\n");
}
