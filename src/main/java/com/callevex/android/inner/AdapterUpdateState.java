/*
 * Holds a RecyclerView with a mutable start index, item count, scroll position and dirty flag.
 */
package com.callevex.android.inner;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUpdateState {
  public RecyclerView recyclerView;
  public int startIndex;
  public int itemCount;
  public int scrollPosition;
  public boolean isDirty;
}
