/*
 * Mutable box holding an enabled flag, a kind, a value and a float width and height.
 */
package com.callevex.android.inner;

public  final class TypedValueBox {
   public boolean enabled;
    public int kind;
    public Object value;
    public  float width;
    public  float height;


}
