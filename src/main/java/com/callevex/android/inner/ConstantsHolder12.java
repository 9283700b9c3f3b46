/*
 * Builds one ComposableLambda at class load around ComposableLambdaHelper.INSTANCE, under a fixed
 * key and with tracking off, and shares it.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
public abstract class ConstantsHolder12 {
   public static final ComposableLambda instance;

   static {
      ComposableLambdaHelper helper = ComposableLambdaHelper.INSTANCE;
      instance = ComposableLambdaKt.composableLambdaInstance(-613212334, false, helper);
   }
}
