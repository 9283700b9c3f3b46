/*
 * Declares one method that reports a count as an int.
 */
package com.callevex.android.inner;

public interface Countable {

    int getCount();

}
