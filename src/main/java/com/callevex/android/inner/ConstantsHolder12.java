package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
public abstract class ConstantsHolder12 {
   public static final ComposableLambda instance;

   static {
      ComposableLambdaHelper helper = ComposableLambdaHelper.INSTANCE;
      // One shared lambda, created once at class initialisation.
      instance = new ComposableLambda(-613212334, helper, false);
   }
}
