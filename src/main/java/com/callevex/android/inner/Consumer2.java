/*
 * Declares one callback that receives a value of any type.
 */
package com.callevex.android.inner;

public interface Consumer2 {
   void accept(Object value);
}
