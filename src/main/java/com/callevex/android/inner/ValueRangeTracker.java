/*
 * Tracks a current pair of values and a windowed index. Construction wraps both starting values in
 * LoadCounter objects and builds a WindowedIndex whose two sizes depend on the variant. update
 * checks the first value, writes it to its counter and to the window, and then stores the second
 * value.
 */
package com.callevex.android.inner;

public final class ValueRangeTracker {
    public final int variant;
    public final LoadCounter primary;
    public final LoadCounter secondary;
    public final WindowedIndex tracker;
    public boolean flagged;
    public Object tag;

    public ValueRangeTracker(int first, int second, int variant) {
        this.variant = variant;
        this.primary = SizeModifiers.counterOf(first);
        this.secondary = SizeModifiers.counterOf(second);
        int windowSize;
        // Variant 1 uses 30 and 100; variant 0 and any other value use 90 and 200, so for example
        // variant 5 builds WindowedIndex(first, 90, 200).
        switch (this.variant) {
            case 0:
            default:
                windowSize = 90;
                break;
            case 1:
                windowSize = 30;
        }

        int extraCount;
        switch (this.variant) {
            case 0:
            default:
                extraCount = 200;
                break;
            case 1:
                extraCount = 100;
        }

        this.tracker = new WindowedIndex(first, windowSize, extraCount);
    }

    public final void update(int primaryVal, int secondaryVal) {
        int primaryVal2 = primaryVal;

        switch (this.variant) {
            case 0:
                // The int is widened to float for this check, so only negative values throw; for
                // -1 the message reads "Index should be non-negative (-1)".
                if (!(primaryVal >= 0.0F)) {
                    String message = "Index should be non-negative (" + primaryVal2 + ')';
                    throw new IllegalArgumentException(message.toString());
                }

                this.primary.setValue(primaryVal2);
                this.tracker.updateIndex(primaryVal2);
                this.secondary.setValue(secondaryVal);
                break;
            default:
                if (!(primaryVal >= 0.0F)) {
                    String message = "Index should be non-negative (" + primaryVal2 + ')';
                    throw new IllegalArgumentException(message.toString());
                }

                this.primary.setValue(primaryVal2);
                this.tracker.updateIndex(primaryVal2);
                this.secondary.setValue(secondaryVal);
                break;
        }

    }
}
