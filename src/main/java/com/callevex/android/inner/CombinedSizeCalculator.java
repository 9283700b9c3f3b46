/*
 * Computes an elevation value for an ElevatedFabImpl in one of three modes. Mode 0 adds the hover
 * offset, mode 1 adds the press offset, and any other mode returns the base elevation alone.
 */
package com.callevex.android.inner;

public final class CombinedSizeCalculator extends ElevationCalculator {
    public final int mode;
    public final ElevatedFabImpl source;

    public CombinedSizeCalculator(final ElevatedFabImpl elevatedFab, final int mode) {
        super(elevatedFab);
        this.mode = mode;
        this.source = elevatedFab;
    }

    @Override
    public final float calculate() {
        switch (this.mode) {
            case 0:
                ChipMotionController chip = this.source;
                // For example, elevation 6 with hoverOffset 2 gives 8. Mode 1 with pressOffset 4
                // would give 10.
                return chip.elevation + chip.hoverOffset;
            case 1:
                ChipMotionController chip2 = this.source;
                return chip2.elevation + chip2.pressOffset;
            default:
                return this.source.elevation;
        }
    }
}
