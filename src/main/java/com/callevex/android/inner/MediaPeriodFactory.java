/*
 * Declares one method producing a MeasureResult from a measurable and constraints.
 */
package com.callevex.android.inner;

public interface MediaPeriodFactory extends BaseInterface {
    MeasureResult createPeriod(TableFactory factory, Measurable measurable, long constraints);
}
