/*
 * Android constraint helper that stores a barrier type and resolves the direction-relative types
 * before the layout pass. Margin and gone-widget settings are read from and written to the shared
 * barrierWidget, so it must be assigned before those accessors are used.
 */
package com.callevex.android.inner;

import android.content.Context;

public final class BarrierHelper extends ConstraintHelper {
    public int type;
    public int resolvedType;
    public Barrier barrierWidget;

    public boolean getAllowsGoneWidget() {
        return this.barrierWidget.allowsGoneWidget;
    }

    public int getMargin() {
        return this.barrierWidget.margin;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public final void updateConstraints(ConstraintWidget constraintWidget, boolean isRtl) {
        // For example, type 5 resolves to 1 when isRtl is true and to 0 otherwise, and type 6 does
        // the reverse; any other type is copied unchanged.
        int type = this.type;
        this.resolvedType = type;
        // types 5 and 6 (start/end) resolve to 0 or 1 depending on layout direction
        if (isRtl) {
            if (type == 5) {
                this.resolvedType = 1;
            } else if (type == 6) {
                this.resolvedType = 0;
            }
        } else if (type == 5) {
            this.resolvedType = 0;
        } else if (type == 6) {
            this.resolvedType = 1;
        }
        // The resolved value reaches the widget only when it is a Barrier; other widgets are left
        // alone.
        if (constraintWidget instanceof Barrier) {
            ((Barrier) constraintWidget).resolvedType = this.resolvedType;
        }
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.barrierWidget.allowsGoneWidget = allowsGoneWidget;
    }

    public void setDpMargin(int dp) {
        // Converts dp to pixels and rounds to nearest by adding 0.5 before truncating, so 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        this.barrierWidget.margin = (int) ((((float) dp) * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public void setMargin(int margin) {
        this.barrierWidget.margin = margin;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BarrierHelper(Context context) {
        super(context);
    }
}
