/*
 * Maps a string to a float: the value is cast to String and checked for null, then passed with the
 * default to the converter. The numeric result is returned as a boxed Float.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
public final class StringToFloatMapper implements Function1 {
   public final CallbackDispatcher3 converter;
   public final float defaultValue;

   public StringToFloatMapper(CallbackDispatcher3 converter, float defaultValue) {
      this.converter = converter;
      this.defaultValue = defaultValue;
   }

   @Override
public final Object invoke(Object value) {
      String string = (String)value;
      Intrinsics.checkNotNullExpressionValue(string, "value");
      return (float)((Number)this.converter.invoke(string, this.defaultValue)).floatValue();
   }
}
