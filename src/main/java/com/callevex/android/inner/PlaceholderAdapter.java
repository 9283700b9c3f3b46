/*
 * Final subclass of AdapterBase that declares nothing of its own.
 */
package com.callevex.android.inner;

public final class PlaceholderAdapter extends AdapterBase {
}
