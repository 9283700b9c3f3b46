/*
 * Holds one shared instance of this memberless class as INSTANCE.
 */
package com.callevex.android.inner;

public final class SingletonHolder2 {
   public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
}
