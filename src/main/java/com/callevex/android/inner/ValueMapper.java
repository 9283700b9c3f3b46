/*
 * Extends Marker7 with one method that maps an object to another object.
 */
package com.callevex.android.inner;

public interface ValueMapper extends Marker7 {
   Object mapValue(Object value);
}
