/*
 * Holds two shared split configurations built once in the static initializer, one splitting on ':'
 * and one on '*', plus a cursor, a position and a list of parts for each instance.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class SeparatorParser
{
    public static final SplitConfig colonSplitter;
    public static final SplitConfig starSplitter;
    public int cursor;
    public final ArrayList parts = new ArrayList<>();
    public int position = 0;

    static {
        SingleCharMatcher singleCharMatcher = new SingleCharMatcher(':');

        colonSplitter = new SplitConfig(new ProxyHolder(singleCharMatcher));
        SingleCharMatcher starMatcher = new SingleCharMatcher('*');

        starSplitter = new SplitConfig(new ProxyHolder(starMatcher));
    }
}
