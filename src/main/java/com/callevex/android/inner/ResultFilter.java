/*
 * Filter contract called with a text range and matched item, plus a result getter.
 */
package com.callevex.android.inner;

public interface ResultFilter {
    Object getResult();

    boolean onFilter(CharSequence charSequence, int start, int end, MatchedItem item);
}
