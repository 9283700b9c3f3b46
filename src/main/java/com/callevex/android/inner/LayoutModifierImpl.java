/*
 * Layout modifier whose measure step is handed entirely to the settable three-argument function,
 * which receives the scope, the child and the constraints boxed in Size2; toString shows that
 * function.
 */
package com.callevex.android.inner;

public final class LayoutModifierImpl extends BaseEntry implements MeasuringModifier {
   /**
    * Must be set before measure runs, and its result must be a MeasureOutcome.
    */
   public TernaryFunction measureBlock;

   @Override
   public final MeasureOutcome measure(TableFactory scope, MeasurableChild measurable, long constraints) {
      return (MeasureOutcome)this.measureBlock.invoke(scope, measurable, new Size2(constraints));
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("LayoutModifierImpl(measureBlock=");
      builder.append(this.measureBlock);
      builder.append(')');
      return builder.toString();
   }
}
