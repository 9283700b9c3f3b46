/*
 * Declares one operation that takes a SplitConfig and an input character sequence and yields an
 * Iterator.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public interface TokenSplitter {
   Iterator split(SplitConfig config, CharSequence input);
}
