/*
 * Value holder pairing a TextBoxPlan with a text size in pixels, compared by content.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class SubtitleTextBoxFit {
    public final TextBoxPlan plan;
    public final float textSizePx;

    public SubtitleTextBoxFit(TextBoxPlan plan, float textSizePx) {
        this.plan = plan;
        this.textSizePx = textSizePx;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubtitleTextBoxFit)) {
            return false;
        }
        final SubtitleTextBoxFit other = (SubtitleTextBoxFit) o;
        if (!Intrinsics.areEqual(this.plan, other.plan)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, which matches
        // Float.hashCode below.
        return Float.compare(this.textSizePx, other.textSizePx) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines plan's hash times 31 with the size's hash, so equal fits hash alike.
        int result = this.plan.hashCode() * 31;
        result = Float.hashCode(this.textSizePx) + result;
        return result;
    }

    @Override
    public final String toString() {
        return "CinemaSubtitleTextBoxFit(plan=" + this.plan + ", textSizePx=" + this.textSizePx + ")";
    }
}
