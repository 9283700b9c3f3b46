/*
 * Final subclass of vc3 that adds no members of its own.
 */
package com.callevex.android.inner;

public final class ViewHelper extends vc3 {
}
