/*
 * Decodes RSS-14 barcodes one scan row at a time. decodePair reads the left half, then the row is
 * reversed so the same code reads the right half. findGuardPattern finds four runs,
 * decodeFinderPattern classifies them against the finder table, and decodeDataCharacter decodes
 * the outside and inside characters. Pairs accumulate across calls until reset. A result is built
 * only from a left and right pair, each seen more than once, whose checksum passes modulo 79.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Map;

public final class Rss14Reader extends OneDReader {
    /**
     * Outside tables are indexed by group = (12 - evenSum) / 2. evenSum can only be 4, 6, 8, 10 or
     * 12, which gives groups 4 down to 0 and explains the five entries.
     */
    public static final int[] OUTSIDE_WIDTHS = { 1, 10, 34, 70, 126 };
    /**
     * Inside tables are indexed by (10 - oddSum) / 2. oddSum 4 to 10 gives groups 3 down to 0,
     * hence four entries.
     */
    public static final int[] INSIDE_WIDTHS  = { 4, 20, 48, 81 };
    public static final int[] OUTSIDE_VALUE_OFFSETS  = { 0, 161, 961, 2015, 2715 };
    public static final int[] INSIDE_VALUE_OFFSETS   = { 0, 336, 1036, 1516 };
    /**
     * An entry here is read as the widest even element, and the widest odd element is 9 minus it.
     * Example: outside group 2 gives 4 and 5.
     */
    public static final int[] OUTSIDE_CHECKSUM_WEIGHTS = { 8, 6, 4, 3, 1 };
    public static final int[] INSIDE_CHECKSUM_WEIGHTS  = { 2, 4, 6, 8 };
    /**
     * Nine four-run finder shapes, each totalling 14 modules. The index of the first row that
     * matches is passed as the first GradientSpec argument.
     */
    public static final int[][] FINDER_PATTERN_TABLE = {
        { 3, 8, 2, 1 },
        { 3, 5, 5, 1 },
        { 3, 3, 7, 1 },
        { 3, 1, 9, 1 },
        { 2, 7, 4, 1 },
        { 2, 5, 6, 1 },
        { 2, 3, 8, 1 },
        { 1, 5, 7, 1 },
        { 1, 3, 9, 1 }
    };

    public final ArrayList leftPairs = new ArrayList<>();
    public final ArrayList rightPairs = new ArrayList<>();

    /**
     * Merges a pair by value. If an equal value is already stored, its count is raised instead of
     * adding a duplicate. A null pair from a failed decodePair is skipped.
     */
    public static void addPair(ArrayList pairs, Pair pair) {
        if (pair == null) {
            return;
        }
        
        for (Pair other : (ArrayList<Pair>) pairs) {
            if (other.value == pair.value) {
                other.count++;
                return;
            }
        }
        pairs.add(pair);
    }

    @Override
    public final Result decodeRow(int rowNumber, FixedBitSet row, Map hints)
            throws DecodeException {
        Pair leftPair = decodePair(row, false, rowNumber, hints);
        addPair(this.leftPairs, leftPair);
        // Reversing lets decodePair read the right half as a left half. The second reverse
        // restores the caller's row, which reverse changes in place.
        row.reverse();
        Pair rightPair = decodePair(row, true, rowNumber, hints);
        addPair(this.rightPairs, rightPair);
        row.reverse();
        
        for (Pair left : (ArrayList<Pair>) leftPairs) {
            int leftCount = left.count;
            GradientSpec leftFinderPattern = left.finderPattern;
            // Only pairs whose count addPair has raised above 1 are combined, which filters out
            // one-off misreads.
            if (leftCount > 1) {
                for (Pair right : (ArrayList<Pair>) rightPairs) {
                    int rightCount = right.count;
                    GradientSpec rightFinderPattern = right.finderPattern;
                    if (rightCount > 1) {
                        int left2 = left.checksumPortion;
                        int right2 = right.checksumPortion;
                        int checkSumPortion = 16 * right2 + left2;

                        int rightFinderPatternValue = rightFinderPattern.value;
                        int leftFinderPatternValue = leftFinderPattern.value;

                        int checkSumModules = 79;
                        // With finder values 0 to 8, 9 × left + right spans 0 to 80. The two
                        // decrements fold this to 0 to 78, the range of % 79. Example: left 1,
                        // right 0 gives 9, which becomes 8.
                        int checkSumValue = 9 * leftFinderPatternValue + rightFinderPatternValue;
                        if (checkSumValue > 72)
                            checkSumValue--;
                        if (checkSumValue > 8)
                            checkSumValue--;
                        if (checkSumPortion % checkSumModules == checkSumValue) {
                            // The combined number is left-padded with zeros to 13 digits, so a sum
                            // of 3 becomes 0000000000003.
                            long sum = left.value * 4537077L + right.value;
                            String prefix = String.valueOf(sum);
                            StringBuilder buffer = new StringBuilder(14);
                            for (int i1 = 13 - prefix.length(); i1 > 0; i1--) {
                                buffer.append('0');
                            }
                            buffer.append(prefix);

                            // Mod-10 check digit with weight 3 on even indexes and 1 on odd
                            // indexes. For 0000000000003, only index 12 counts: 3 × 3 = 9, so the
                            // digit is 1 and the text ends "31". A remainder of 0 gives 10, which
                            // is folded to 0.
                            int checksum = 0;
                            for (int i2 = 0; i2 < 13; i2++) {
                                int digit = buffer.charAt(i2) - '0';
                                checksum += (i2 & 0x01) == 0 ? 3 * digit : digit;
                            }

                            checksum = 10 - checksum % 10;
                            if (checksum == 10) {
                                checksum = 0;
                            }

                            buffer.append(checksum);

                            ResultPoint[] leftPoints = leftFinderPattern.resultPoints;
                            ResultPoint[] rightPoints = rightFinderPattern.resultPoints;
                            return new Result(buffer.toString(), null, 
                                new ResultPoint[] { leftPoints[0], leftPoints[1], rightPoints[0], rightPoints[1] }, BarcodeFormat.RSS_14);
                        }
                    }
                }
            }
        }
        // Thrown when no combination passes; the stored pairs remain for later rows.
        throw DecodeException.INSTANCE;
    }

    public final DataCharacter decodeDataCharacter(FixedBitSet row, GradientSpec pattern, boolean outsideChar) throws DecodeException {
        // Works in shared scratch arrays (counters, widths and fractions), so an instance decodes
        // one character at a time.
        int[] counters = this.dataCharacterCounters;
        for (int x = 0; x < counters.length; x++) {
            counters[x] = 0;
        }

        // The outside character is read backwards from the finder start. The inside character is
        // read forward from the finder end and then flipped, so index 0 is farthest from the
        // finder in both cases.
        if (outsideChar) {
            PatternUtils.recordPatternReversed(pattern.startEnd[0], row, counters);
        } else {
            PatternUtils.recordPattern(pattern.startEnd[1], row, counters);
            for (int i = 0, j = counters.length - 1; i < j; i++, j--) {
                int temp = counters[i];
                counters[i] = counters[j];
                counters[j] = temp;
            }
        }

        int numModules = outsideChar ? 16 : 15;
        // Example: outside counters totalling 160 pixels give 10 pixels per module. A 23-pixel run
        // then rounds to 2 with fraction 0.3, and every width is clamped to 1 to 8.
        float elementWidth = (float) ChangedFlags.sum(counters) / (float) numModules;

        for (int i = 0; i < counters.length; i++) {
            float value = counters[i] / elementWidth;
            int count = (int) (0.5f + value);
            if (count <= 0) {
                count = 1;
            } else if (count > 8) {
                count = 8;
            }
            // Even indexes fill the even arrays and odd indexes the odd arrays, both at slot i /
            // 2. The fractions keep the rounding error that increment and decrement use to choose
            // which width to adjust.
            int offset = i >> 1;
            if ((i & 0x01) == 0) {
                evenWidths[offset] = count;
                evenFractions[offset] = value - count;
            } else {
                oddWidths[offset] = count;
                oddFractions[offset] = value - count;
            }
        }

        // Nudge the rounded widths so that their totals and parities fit the character's module count.
        int evenTotal = ChangedFlags.sum(evenWidths);
        int oddTotal = ChangedFlags.sum(oddWidths);
        boolean incrementEven;
        boolean decrementEven;
        boolean incrementOdd;
        boolean decrementOdd;
        if (outsideChar) {
            decrementEven = evenTotal > 12;
            incrementEven = evenTotal < 4;
            decrementOdd = oddTotal > 12;
            incrementOdd = oddTotal < 4;
        } else {
            decrementEven = evenTotal > 11;
            incrementEven = evenTotal < 5;
            decrementOdd = oddTotal > 10;
            incrementOdd = oddTotal < 4;
        }
        // mismatch is how many modules the rounded total is off. A mismatch of ±1 is charged to
        // the one side with bad parity. A mismatch of 0 with both sides bad moves one module from
        // the larger total to the smaller. Any other case throws.
        int mismatch = evenTotal + oddTotal - numModules;
        boolean evenParityBad = (evenTotal & 0x01) == (outsideChar ? 1 : 0);
        boolean oddParityBad = (oddTotal & 0x01) == 1;
        if (mismatch == 1) {
            if (evenParityBad) {
                if (oddParityBad) {
                    throw DecodeException.INSTANCE;
                }
                decrementEven = true;
            } else {
                if (!oddParityBad) {
                    throw DecodeException.INSTANCE;
                }
                decrementOdd = true;
            }
        } else if (mismatch == -1) {
            if (evenParityBad) {
                if (oddParityBad) {
                    throw DecodeException.INSTANCE;
                }
                incrementEven = true;
            } else {
                if (!oddParityBad) {
                    throw DecodeException.INSTANCE;
                }
                incrementOdd = true;
            }
        } else {
            if (mismatch != 0) {
                throw DecodeException.INSTANCE;
            }
            if (evenParityBad) {
                if (!oddParityBad) {
                    throw DecodeException.INSTANCE;
                }
                if (evenTotal < oddTotal) {
                    incrementEven = true;
                    decrementOdd = true;
                } else {
                    decrementEven = true;
                    incrementOdd = true;
                }
            } else if (oddParityBad) {
                throw DecodeException.INSTANCE;
            }
        }
        // Requesting both a grow and a shrink on the same side is contradictory, so the character
        // is rejected.
        if (incrementEven) {
            if (decrementEven) {
                throw DecodeException.INSTANCE;
            }
            OneDReader.increment(evenFractions, evenWidths);
        }
        if (decrementEven) {
            OneDReader.decrement(evenFractions, evenWidths);
        }
        if (incrementOdd) {
            if (decrementOdd) {
                throw DecodeException.INSTANCE;
            }
            OneDReader.increment(oddFractions, oddWidths);
        }
        if (decrementOdd) {
            OneDReader.decrement(oddFractions, oddWidths);
        }

        // Widths are read as base-9 digits with the last element most significant. Example: {1, 2}
        // gives 2 × 9 + 1 = 19. The odd portion is then weighted by 3.
        int evenChecksumPortion = 0;
        int evenSum = 0;
        for (int i = evenWidths.length - 1; i >= 0; i--) {
            evenChecksumPortion *= 9;
            evenChecksumPortion += evenWidths[i];
            evenSum += evenWidths[i];
        }
        int oddChecksumPortion = 0;
        int oddSum = 0;
        for (int i = oddWidths.length - 1; i >= 0; i--) {
            oddChecksumPortion *= 9;
            oddChecksumPortion += oddWidths[i];
            oddSum += oddWidths[i];
        }
        int checksumPortion = evenChecksumPortion + 3 * oddChecksumPortion;

        if (outsideChar) {
            // Example: evenSum 8 gives group 2, widest even 4, widest odd 5, OUTSIDE_WIDTHS 34 and
            // offset 961.
            if ((evenSum & 0x01) != 0 || evenSum > 12 || evenSum < 4) {
                throw DecodeException.INSTANCE;
            }
            int group = (12 - evenSum) / 2;
            int evenWidest = OUTSIDE_CHECKSUM_WEIGHTS[group];
            int oddWidest = 9 - evenWidest;
            int vEven = BaseFragment3.computeValue(evenWidths, evenWidest, false);
            int vOdd = BaseFragment3.computeValue(oddWidths, oddWidest, true);
            int tEven = OUTSIDE_WIDTHS[group];
            int gSum = OUTSIDE_VALUE_OFFSETS[group];
            int value = IteratorUtils.combine(vEven, tEven, vOdd, gSum);
            return new DataCharacter(value, checksumPortion);
        } else {
            // The inside branch checks the odd sum instead and passes vOdd before vEven to
            // combine.
            if ((oddSum & 0x01) != 0 || oddSum > 10 || oddSum < 4) {
                throw DecodeException.INSTANCE;
            }
            int group = (10 - oddSum) / 2;
            int evenWidest = INSIDE_CHECKSUM_WEIGHTS[group];
            int oddWidest = 9 - evenWidest;
            int vEven = BaseFragment3.computeValue(evenWidths, evenWidest, true);
            int vOdd = BaseFragment3.computeValue(oddWidths, oddWidest, false);
            int tEven = INSIDE_WIDTHS[group];
            int gSum = INSIDE_VALUE_OFFSETS[group];
            int value = IteratorUtils.combine(vOdd, tEven, vEven, gSum);
            return new DataCharacter(value, checksumPortion);
        }
    }

    /**
     * Any DecodeException from the guard, finder or character steps becomes null, so one bad row
     * never stops decodeRow from checking stored pairs.
     */
    public final Pair decodePair(FixedBitSet row, boolean right, int rowNumber, Map hints) {
        try {
            int[] startEnd = findGuardPattern(row, right);
            GradientSpec pattern = decodeFinderPattern(row, rowNumber, right, startEnd);
            ResultPointCallback resultPointCallback = hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

            if (resultPointCallback != null) {
                // For the reversed right half, the center is mirrored with size − 1 − center so
                // that it lies in original row coordinates.
                float center = (startEnd[0] + startEnd[1]) / 2.0f;
                if (right) {
                    center = (row.size - 1) - center;
                }
                resultPointCallback.foundPossibleResultPoint(new ResultPoint(center, rowNumber));
            }

            DataCharacter outside = decodeDataCharacter(row, pattern, true);
            DataCharacter inside = decodeDataCharacter(row, pattern, false);
            return new Pair(1597 * outside.value + inside.value, outside.checksumPortion + 4 * inside.checksumPortion, pattern);
        } 
        catch (DecodeException ignored) {
            return null;
        }
    }

    /**
     * Skips pixels until the starting colour is found: black for the left half, white for the
     * reversed right half. It then counts four runs. On a miss it drops the first two runs,
     * advances patternStart by their length and keeps scanning. It returns {start, first pixel
     * after the fourth run}.
     */
    public final int[] findGuardPattern(FixedBitSet row, boolean right) throws DecodeException {
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int width = row.size;

        boolean isWhite = false;
        int rowOffset = 0;
        while (rowOffset < width) {
            isWhite = !row.get(rowOffset);
            if (right == isWhite) {
                break;
            }
            rowOffset++;
        }

        int counterPosition = 0;
        int patternStart = rowOffset;
        for (int x = rowOffset; x < width; x++) {
            boolean pixel = row.get(x);
            if (pixel != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == 3) {
                    if (OneDReader.isFinderPattern(counters)) {
                        return new int[] { patternStart, x };
                    } else {
                        patternStart += counters[0] + counters[1];
                        counters[0] = counters[2];
                        counters[1] = counters[3];
                        counters[2] = 0;
                        counters[3] = 0;
                        counterPosition--;
                    }
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        
        throw DecodeException.INSTANCE;
    }

    /**
     * Must run right after findGuardPattern on the same row, because it reuses this.counters. It
     * measures the opposite-coloured run just before startEnd[0], shifts the counters right,
     * dropping the last one, and puts that run first.
     */
    public final GradientSpec decodeFinderPattern(FixedBitSet row, int rowNumber, boolean right, int[] startEnd) throws DecodeException {
        boolean firstIsBlack = row.get(startEnd[0]);
        int first = startEnd[0] - 1;
        while (first >= 0 && firstIsBlack != row.get(first)) {
            first--;
        }
        first++;
        int firstCounter = startEnd[0] - first;
        int[] counters = this.counters;
        System.arraycopy(counters, 0, counters, 1, counters.length - 1);
        counters[0] = firstCounter;

        // The first pattern that matches closely enough is taken.
        for (int p = 0; p < FINDER_PATTERN_TABLE.length; p++) {
            if (PatternUtils.patternMatchVariance(counters, FINDER_PATTERN_TABLE[p], 0.45f) < 0.2F) {
                int firstFinder = first;
                int lastFinder = startEnd[1];
                // Only the finder ends are mirrored back to original coordinates. The stored
                // startEnd stays in reversed-row positions for decodeDataCharacter.
                if (right) {
                    firstFinder = (row.size - 1) - firstFinder;
                    lastFinder = (row.size - 1) - lastFinder;
                }
                return new GradientSpec(
                    p, firstFinder, lastFinder, rowNumber, 
                    new int[] { first, startEnd[1] }
                );
            }
        }
        throw DecodeException.INSTANCE;
    }

    /**
     * Clears the pair history so a new image cannot combine with pairs from earlier rows.
     */
    @Override
    public final void reset() {
        leftPairs.clear();
        rightPairs.clear();
    }
}
