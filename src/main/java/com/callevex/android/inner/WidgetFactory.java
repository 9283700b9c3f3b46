/*
 * Creates an ExtraMarkerBase from a constraint context, widget parameters and a scheduler.
 */
package com.callevex.android.inner;

public interface WidgetFactory {
    ExtraMarkerBase create(ConstraintContext constraintContext, WidgetParams params, Scheduler scheduler);
}
