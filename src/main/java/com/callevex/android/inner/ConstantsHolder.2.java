package com.callevex.android.inner;

public abstract class ConstantsHolder {
   /**
    * Only holds the shared LoginGuard instance.
    */
   public static final LoginGuard Companion = new LoginGuard();
}
