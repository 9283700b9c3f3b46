/*
 * Exposes shared arrangement instances and the static routines that place children along one axis.
 * Each routine takes the children's sizes, sums them where needed, and writes each child's leading
 * offset into outPositions, which must be at least as long as sizes. Setting reverseInput fills
 * positions from the last index down, so the last child takes the leading edge. Positions with
 * fractional gaps are rounded with Math.round.
 */
package com.callevex.android.inner;

public abstract class SpacingArrangements {
    public static final CompositionStrategy HorizontalOrVertical = new CompositionStrategy(19);
    public static final ViewCompositionStrategies Top = new ViewCompositionStrategies(19);
    public static final TopArrangement Center = new TopArrangement();
    public static final ArrangementBottom Bottom = new ArrangementBottom();
    public static final AlignmentArrangement Start = new AlignmentArrangement(0);
    public static final AlignmentArrangement End = new AlignmentArrangement(3);

    public static final AlignmentArrangement CenterHorizontally = new AlignmentArrangement(2);

    static {
        new AlignmentArrangement(1);
    }

    /**
     * Returns an arrangement with the given spacing, the flag true and the alignment held by
     * ViewInteropLambda.
     */
    public static SpacedAlignedArrangement SpacedAligned(final float spacing) {
        return new SpacedAlignedArrangement(spacing, true, ViewInteropLambda.alignment);
    }

    /**
     * Centres the whole block: with 100 space and sizes {20, 30} the offset is 25, giving 25 and
     * 45; reversed, index 1 gets 25 and index 0 gets 55.
     */
    public static void arrangeCentered(final int availableSpace, final int[] sizes, final int[] outPositions, final boolean reverseInput) {
        int sum = 0;
        for (final int size : sizes) {
            sum += size;
        }
        // When the children overflow the space this start is negative, so the block sticks out
        // equally on both sides.
        float next = (availableSpace - sum) / 2.0f;
        if (!reverseInput) {
            for (int i = 0, length2 = sizes.length; i < length2; ++i) {
                outPositions[i] = Math.round(next);
                next += sizes[i];
            }
        } else {
            for (int j = sizes.length - 1; j > -1; --j) {
                outPositions[j] = Math.round(next);
                next += sizes[j];
            }
        }
    }

    /**
     * Packs children from 0 with no gaps; sizes {20, 30} give 0 and 20, and reversed give 30 and
     * 0.
     */
    public static void arrangeStart(final int[] sizes, final int[] outPositions, final boolean reverseInput) {
        int next = 0;
        if (!reverseInput) {
            for (int i = 0, length2 = sizes.length; i < length2; ++i) {
                outPositions[i] = next;
                next += sizes[i];
            }
        } else {
            for (int j = sizes.length - 1; j > -1; --j) {
                outPositions[j] = next;
                next += sizes[j];
            }
        }
    }

    /**
     * Packs children against the far end: total 100 with sizes {20, 30} starts at 50, giving 50
     * and 70.
     */
    public static void arrangeEnd(final int totalSize, final int[] sizes, final int[] outPositions, final boolean reverseInput) {
        int sum = 0;
        for (final int size : sizes) {
            sum += size;
        }

        int next = totalSize - sum;
        if (!reverseInput) {
            for (int i = 0, length2 = sizes.length; i < length2; ++i) {
                outPositions[i] = next;
                next += sizes[i];
            }
        } else {
            for (int j = sizes.length - 1; j > -1; --j) {
                outPositions[j] = next;
                next += sizes[j];
            }
        }
    }

    /**
     * Each child gets an equal share of the free space, half on each side: total 100, sizes {20,
     * 20} give gaps of 30 and positions 15 and 65.
     */
    public static void arrangeSpaceAround(final int totalSize, final int[] sizes, final int[] outPositions, final boolean reverseInput) {
        int sum = 0;
        for (final int size : sizes) {
            sum += size;
        }
        // The zero-length guard avoids dividing by zero; with no children nothing is written.
        final float spaceBetween = sizes.length == 0 ? 0.0f : (totalSize - sum) / (float) sizes.length;
        float next = spaceBetween / 2.0f;
        if (!reverseInput) {
            for (int i = 0, length2 = sizes.length; i < length2; ++i) {
                outPositions[i] = Math.round(next);
                next += (float) sizes[i] + spaceBetween;
            }
        } else {
            for (int j = sizes.length - 1; j > -1; --j) {
                outPositions[j] = Math.round(next);
                next += (float) sizes[j] + spaceBetween;
            }
        }
    }

    /**
     * No children means nothing to place, so it returns before any division.
     */
    public static void arrangeSpaceBetween(final int totalSize, final int[] sizes, final int[] outPositions, final boolean reverseInput) {
        if (sizes.length == 0) {
            return;
        }
        int sum = 0;
        for (final int size : sizes) {
            sum += size;
        }
        // Gaps go only between children: total 100, sizes {20, 20, 20} give gaps of 20 and
        // positions 0, 40, 80; max keeps a single child from dividing by zero.
        final float spaceBetween = (totalSize - sum) / (float) Math.max(sizes.length - 1, 1);
        // A lone child normally sits at 0, but when reversed it starts at the whole free space,
        // which is the far end.
        float next = (float) ((reverseInput && sizes.length == 1) ? spaceBetween : 0);
        if (!reverseInput) {

            for (int length2 = sizes.length, i = 0; i < length2; ++i) {
                outPositions[i] = Math.round(next);
                next += (float) sizes[i] + spaceBetween;
            }
        } else {
            for (int j = sizes.length - 1; j > -1; --j) {
                outPositions[j] = Math.round(next);
                next += (float) sizes[j] + spaceBetween;
            }
        }
    }

    /**
     * Puts equal gaps before, between and after children: total 100, sizes {20, 20} give three
     * gaps of 20 and positions 20 and 60.
     */
    public static void arrangeSpaceEvenly(final int totalSize, final int[] sizes, final int[] outPositions, final boolean reverseInput) {
        int sum = 0;
        for (final int size : sizes) {
            sum += size;
        }
        // With no children the divisor is 1 and the loops write nothing.
        final float spaceBetween = (totalSize - sum) / (float) (sizes.length + 1);
        float next = spaceBetween;
        if (!reverseInput) {
            for (int length2 = sizes.length, i = 0; i < length2; ++i) {
                outPositions[i] = Math.round(next);
                next += sizes[i] + spaceBetween;
            }
        } else {
            for (int j = sizes.length - 1; j > -1; --j) {
                outPositions[j] = Math.round(next);
                next += sizes[j] + spaceBetween;
            }
        }
    }
}
