/*
 * Subclass of ObjectHolder3 that passes 2 to its superclass and stores neither constructor
 * argument.
 */
package com.callevex.android.inner;

public final class TwoArgLambda extends ObjectHolder3 {
   public TwoArgLambda(Object first, Object second) {
      super(2);
   }
}
