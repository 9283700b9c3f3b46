/*
 * Abstract subclass that passes a Fragment and a name straight to FragmentStateException's
 * constructor.
 */
package com.callevex.android.inner;

public abstract class FragmentPagerBase2 extends FragmentStateException {
   public FragmentPagerBase2(androidx.fragment.app.Fragment activity, String name) {
      super(activity, name);
   }
}
