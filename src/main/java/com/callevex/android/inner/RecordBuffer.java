/*
 * Holds an untyped ArrayList and a public size counter that is kept separately from the list.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class RecordBuffer {
  public final ArrayList items = new ArrayList();
  public int size;
}
