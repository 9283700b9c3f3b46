package com.callevex.android.inner;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Splits a written text into its lines, for the items of a video made from it.
 */
public final class TextSplitter {
    public static final Logger LOG = LoggerFactory.getLogger(TextSplitter.class);

    /**
     * One entry per line; "\n", "\r\n" and "\r" all end a line, and empty lines stay as empty
     * entries.
     */
    public static List<String> split(String text) {
        List<String> lines = Arrays.asList(text.split("\r\n|\n|\r", -1));
        LOG.debug("split {} chars into {} lines", text.length(), lines.size());
        return lines;
    }
}
