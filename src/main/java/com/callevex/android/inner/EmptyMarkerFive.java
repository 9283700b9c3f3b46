/*
 * Final class with no members besides the implicit default constructor.
 */
package com.callevex.android.inner;

public final class EmptyMarkerFive {

}
