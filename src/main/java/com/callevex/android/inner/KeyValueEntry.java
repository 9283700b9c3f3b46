/*
 * Interface that exposes one entry's key and value.
 */
package com.callevex.android.inner;

public interface KeyValueEntry extends BaseInterface {

  public EntryKey getKey();

  public Object getValue();
}
