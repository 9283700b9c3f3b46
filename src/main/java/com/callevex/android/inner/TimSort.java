/*
 * Provides the stable pieces of a TimSort over an Object array ordered by a Comparator: binary
 * insertion sort for short ranges, run detection, galloping searches, and merging of two adjacent
 * pending runs. The static helpers work only on their arguments. mergeAt works on instance state
 * (array, comparator, the runBase/runLen stack, the tmp buffer and minGallop) and leaves the
 * updated stack and minGallop for later calls. So array, comparator, tmp and the run stack must
 * all be set before mergeAt runs.
 */
package com.callevex.android.inner;

import java.util.Comparator;

public final class TimSort {
    /**
     * Elements being sorted; mergeAt rearranges them in place.
     */
    public Object[] array;
    public Comparator comparator;
    /**
     * Merge cursor: in a low-end merge, the next unconsumed second-run element in array; in a
     * high-end merge, the next tmp index.
     */
    public int cursorA;
    /**
     * Next write position in array during a merge; it moves up in low-end merges and down in
     * high-end merges.
     */
    public int dest;
    /**
     * Elements of the first run still left to place; lenB is the same count for the second run.
     */
    public int lenA;
    public int lenB;
    /**
     * The length of winning streak that switches a merge into galloping. Each productive gallop
     * round lowers it by one, leaving galloping adds 2, and every merge ends with it at 1 or more.
     */
    public int minGallop;
    public int pendingCount;
    /**
     * Pending-run stack: live entry i, below stackSize, describes a run starting at runBase[i]
     * with length runLen[i].
     */
    public int[] runBase;
    public int[] runLen;
    public int stackSize;
    /**
     * Scratch buffer for the shorter run's copy. It is never grown here, so it must already hold
     * at least that many elements.
     */
    public Object[] tmp;
    public int tmpCursor;

    /**
     * Sorts array[lo, hi) by binary insertion, treating array[lo, start) as already sorted. For
     * example, with [2,5,3,1], lo 0, start 2 and hi 4, pivot 3 lands at index 1 giving [2,3,5,1],
     * then pivot 1 shifts three elements giving [1,2,3,5].
     */
    public static void binarySort(Object[] array, int lo, int hi, int start, Comparator comparator) {
        // A one-element prefix is sorted by definition, so insertion can begin at the next
        // element.
        if (lo == start) {
            start++;
        }
        for (int index = start; index < hi; index++) {
            Object pivot = array[index];
            int left = lo;
            int right = index;
            while (left < right) {
                int mid = (left + right) >>> 1;
                // Only a strictly smaller pivot moves left, so a pivot lands after elements equal
                // to it, which keeps the sort stable.
                if (comparator.compare(pivot, array[mid]) < 0) {
                    right = mid;
                } else {
                    left = mid + 1;
                }
            }
            int count = index - left;
            // Shifts of one or two slots are done by hand. Longer shifts use System.arraycopy,
            // which copies overlapping ranges correctly.
            if (count != 1) {
                if (count != 2) {
                    System.arraycopy(array, left, array, left + 1, count);
                } else {
                    array[left + 2] = array[left + 1];
                    array[left + 1] = array[left];
                }
            } else {
                array[left + 1] = array[left];
            }
            array[left] = pivot;
        }
    }

    /**
     * Returns the leftmost insertion point k in sorted array[base, base+len), meaning
     * array[base+k-1] < key <= array[base+k]. The search probes offsets 1, 3, 7, 15 and so on from
     * hint, then binary searches between the last two probes. For example, with hint 0 and only
     * elements 0..4 below key in ten elements, probes 1 and 3 are below key and probe 7 is not;
     * the binary search over 4..7 then returns 5.
     */
    public static int gallopLeft(Object key, Object[] array, int base, int len, int hint, Comparator comparator) {
        int lastOfs;
        int ofs;
        int hintIndex = base + hint;
        if (comparator.compare(key, array[hintIndex]) > 0) {
            int maxOfs = len - hint;
            int prevStep = 0;
            int step = 1;
            while (step < maxOfs && comparator.compare(key, array[hintIndex + step]) > 0) {
                prevStep = step;
                step = (step << 1) + 1;
                // Doubling can overflow int to a negative value, so step is clamped to the bound
                // instead.
                if (step <= 0) {
                    step = maxOfs;
                    break;
                }
            }
            if (step > maxOfs) {
                step = maxOfs;
            }
            // Here array[base+lastOfs] < key <= array[base+ofs], where ofs may equal len.
            lastOfs = prevStep + hint;
            ofs = step + hint;
        } else {
            int maxOfs = hint + 1;
            int prevStep = 0;
            int step = 1;
            while (step < maxOfs && comparator.compare(key, array[hintIndex - step]) <= 0) {
                prevStep = step;
                step = (step << 1) + 1;
                if (step <= 0) {
                    step = maxOfs;
                    break;
                }
            }
            if (step > maxOfs) {
                step = maxOfs;
            }
            // Offsets are turned from distances left of the hint into positions from base; lastOfs
            // may become -1.
            lastOfs = hint - step;
            ofs = hint - prevStep;
        }
        // The answer lies in (lastOfs, ofs], which the binary search narrows to one position.
        int low = lastOfs + 1;
        while (low < ofs) {
            int mid = low + ((ofs - low) >>> 1);
            if (comparator.compare(key, array[base + mid]) > 0) {
                low = mid + 1;
            } else {
                ofs = mid;
            }
        }
        return ofs;
    }

    /**
     * Like gallopLeft, but returns the rightmost insertion point: array[base+k-1] <= key <
     * array[base+k]. A key equal to existing elements therefore goes after them, which merges use
     * to keep first-run elements ahead of equal second-run elements.
     */
    public static int gallopRight(Object key, Object[] array, int base, int len, int hint, Comparator comparator) {
        int lastOfs;
        int ofs;
        int hintIndex = base + hint;
        if (comparator.compare(key, array[hintIndex]) < 0) {
            int maxOfs = hint + 1;
            int prevStep = 0;
            int step = 1;
            while (step < maxOfs && comparator.compare(key, array[hintIndex - step]) < 0) {
                prevStep = step;
                step = (step << 1) + 1;
                if (step <= 0) {
                    step = maxOfs;
                    break;
                }
            }
            if (step > maxOfs) {
                step = maxOfs;
            }
            lastOfs = hint - step;
            ofs = hint - prevStep;
        } else {
            int maxOfs = len - hint;
            int prevStep = 0;
            int step = 1;
            while (step < maxOfs && comparator.compare(key, array[hintIndex + step]) >= 0) {
                prevStep = step;
                step = (step << 1) + 1;
                if (step <= 0) {
                    step = maxOfs;
                    break;
                }
            }
            // Same clamp to the bound as the other gallops; ofs ends up at most len.
            if (step <= maxOfs) {
                maxOfs = step;
            }
            ofs = hint + maxOfs;
            lastOfs = prevStep + hint;
        }
        int low = lastOfs + 1;
        while (low < ofs) {
            int mid = low + ((ofs - low) >>> 1);
            if (comparator.compare(key, array[base + mid]) < 0) {
                ofs = mid;
            } else {
                low = mid + 1;
            }
        }
        return ofs;
    }

    /**
     * Returns the length of the run that starts at lo, and reverses it in place if it is strictly
     * descending, so the range always ends up ascending. The result is 1 when lo is the last
     * index. For example, [5,3,1,4] yields run 5,3,1, becomes [1,3,5,4], and returns 3.
     */
    public static int countRunAndMakeAscending(Object[] array, int lo, int hi, Comparator comparator) {
        int second = lo + 1;
        if (second < hi) {
            int runHi = second + 1;
            if (comparator.compare(array[second], array[lo]) >= 0) {
                while (runHi < hi && comparator.compare(array[runHi], array[runHi - 1]) >= 0) {
                    runHi++;
                }
            } else {
                // Only strictly smaller neighbours extend a descending run, so reversing it can
                // never reorder equal elements.
                while (runHi < hi && comparator.compare(array[runHi], array[runHi - 1]) < 0) {
                    runHi++;
                }
                // Reverse the strictly descending run in place
                int high = runHi - 1;
                int low = lo;
                while (low < high) {
                    Object swap = array[low];
                    array[low] = array[high];
                    array[high] = swap;
                    low++;
                    high--;
                }
            }
            return runHi - lo;
        }
        return 1;
    }

    // Merges the runs at stack positions runIndex and runIndex + 1.
    // In the high-end merge tmpCursor walks the first run in array and cursorA walks tmp.
    public final void mergeAt(int runIndex) {
        // The merge writes over both runs starting at start1, so it relies on the second run
        // directly following the first in array.
        int[] runBase = this.runBase;
        int base1 = runBase[runIndex];
        int[] runLen = this.runLen;
        int len1 = runLen[runIndex];
        int nextIndex = runIndex + 1;
        int base2 = runBase[nextIndex];
        int len2 = runLen[nextIndex];
        // The merged run keeps base1 and takes the combined length.
        runLen[runIndex] = len1 + len2;
        int stackSize = this.stackSize;
        // When merging the second and third runs from the top, the top run slides down into the
        // slot freed at nextIndex.
        if (runIndex == stackSize - 3) {
            int lastIndex = runIndex + 2;
            runBase[nextIndex] = runBase[lastIndex];
            runLen[nextIndex] = runLen[lastIndex];
        }
        this.stackSize = stackSize - 1;
        Object[] items = this.array;
        // Elements of the first run that are already in place are skipped
        int skipped = gallopRight(items[base2], items, base1, len1, 0, this.comparator);
        int start1 = base1 + skipped;
        int remaining1 = len1 - skipped;
        // If every first-run element is <= the second run's head, the runs are already in order.
        if (remaining1 != 0) {
            Object[] items1 = this.array;
            int last1 = start1 + remaining1 - 1;
            // Elements at the end of the second run that are already in place are ignored
            int remaining2 = gallopLeft(items1[last1], items1, base2, len2, len2 - 1, this.comparator);
            if (remaining2 != 0) {
                // The shorter side is copied to tmp, which keeps the buffer no longer than that
                // side.
                if (remaining1 <= remaining2) {
                    // Merge from the low end, with the first run copied to tmp
                    this.lenA = remaining1;
                    this.lenB = remaining2;
                    this.tmpCursor = 0;
                    this.cursorA = base2;
                    this.dest = start1;
                    Comparator cmp = this.comparator;
                    Object[] arr = this.array;
                    Object[] tmp = this.tmp;
                    System.arraycopy(arr, start1, tmp, 0, remaining1);
                    int dest = this.dest;
                    int cursor = this.cursorA;
                    // The second run's head is smaller than every remaining first-run element,
                    // thanks to the gallopRight trim, so it is placed without a comparison.
                    arr[dest] = arr[cursor];
                    this.dest = dest + 1;
                    this.cursorA = cursor + 1;
                    // When the second run is used up, or the first run has one element left, the
                    // loop is skipped and the tail handling after the loop finishes the merge.
                    if (--this.lenB != 0 && this.lenA != 1) {
                        outer:
                        while (true) {
                            int winsTmp = 0;
                            int winsArray = 0;
                            do {
                                // Ties take the tmp element, which comes from the first run, so
                                // equal elements keep their original order.
                                if (cmp.compare(arr[this.cursorA], tmp[this.tmpCursor]) < 0) {
                                    int to = this.dest;
                                    int from = this.cursorA;
                                    arr[to] = arr[from];
                                    this.dest = to + 1;
                                    this.cursorA = from + 1;
                                    winsArray++;
                                    if (--this.lenB == 0) {
                                        break outer;
                                    }
                                    winsTmp = 0;
                                } else {
                                    int to = this.dest;
                                    int from = this.tmpCursor;
                                    arr[to] = tmp[from];
                                    this.dest = to + 1;
                                    this.tmpCursor = from + 1;
                                    winsTmp++;
                                    if (--this.lenA == 1) {
                                        break outer;
                                    }
                                    winsArray = 0;
                                }
                            } while ((winsTmp | winsArray) < this.minGallop);
                            // Galloping mode
                            int gallop1;
                            int gallop2;
                            int minGallop;
                            do {
                                // gallop1 counts the tmp elements <= the current second-run
                                // element; they move as one block.
                                gallop1 = gallopRight(arr[this.cursorA], tmp, this.tmpCursor, this.lenA, 0, cmp);
                                if (gallop1 != 0) {
                                    System.arraycopy(tmp, this.tmpCursor, arr, this.dest, gallop1);
                                    this.dest += gallop1;
                                    this.tmpCursor += gallop1;
                                    // When lenA drops to 1 or 0 the merge stops, and the tail
                                    // handling below deals with both counts.
                                    if ((this.lenA -= gallop1) <= 1) {
                                        break outer;
                                    }
                                }
                                int to = this.dest;
                                int from = this.cursorA;
                                arr[to] = arr[from];
                                this.dest = to + 1;
                                int nextCursor = this.cursorA = from + 1;
                                int newLenB = this.lenB - 1;
                                this.lenB = newLenB;
                                if (newLenB == 0) {
                                    break outer;
                                }
                                // gallop2 counts the second-run elements strictly smaller than the
                                // current tmp element.
                                gallop2 = gallopLeft(tmp[this.tmpCursor], arr, nextCursor, newLenB, 0, cmp);
                                if (gallop2 != 0) {
                                    System.arraycopy(arr, this.cursorA, arr, this.dest, gallop2);
                                    this.dest += gallop2;
                                    this.cursorA += gallop2;
                                    if ((this.lenB -= gallop2) == 0) {
                                        break outer;
                                    }
                                }
                                int to2 = this.dest;
                                int from2 = this.tmpCursor;
                                arr[to2] = tmp[from2];
                                this.dest = to2 + 1;
                                this.tmpCursor = from2 + 1;
                                if (--this.lenA == 1) {
                                    break outer;
                                }
                                // Each round lowers the threshold, and galloping continues while
                                // either block reached 7 elements.
                                minGallop = --this.minGallop;
                            } while (gallop1 >= 7 || gallop2 >= 7);
                            // After leaving galloping the threshold is clamped at 0, then raised
                            // by 2, so the next switch needs a longer streak.
                            if (minGallop < 0) {
                                this.minGallop = 0;
                            }
                            this.minGallop += 2;
                        }
                    }
                    int minGallop = this.minGallop;
                    this.minGallop = minGallop < 1 ? 1 : minGallop;
                    int lenA = this.lenA;
                    // One first-run element is left. It is larger than everything remaining in the
                    // second run, so that run shifts down and the element goes last.
                    if (lenA == 1) {
                        System.arraycopy(arr, this.cursorA, arr, this.dest, this.lenB);
                        arr[this.dest + this.lenB] = tmp[this.tmpCursor];
                        return;
                    }
                    // The trim above makes the first run's last element the final one placed, so
                    // lenA reaching 0 only happens if the comparator answered inconsistently.
                    if (lenA == 0) {
                        throw new UnsupportedOperationException("Compare function result changed! Make sure you do not modify the scene from another thread and that the comparisons are not based on NaN values.");
                    }
                    // The second run is exhausted; the rest of tmp fills the remaining slots in
                    // order.
                    System.arraycopy(tmp, this.tmpCursor, arr, this.dest, lenA);
                    return;
                }
                // Merge from the high end, with the second run copied to tmp
                this.lenA = remaining1;
                this.lenB = remaining2;
                // tmpCursor starts at the first run's last element, cursorA at tmp's last element,
                // and dest at the merged range's last slot.
                this.tmpCursor = last1;
                this.cursorA = remaining2 - 1;
                this.dest = base2 + remaining2 - 1;
                Comparator cmp = this.comparator;
                Object[] arr = this.array;
                Object[] tmp = this.tmp;
                System.arraycopy(arr, base2, tmp, 0, remaining2);
                int dest = this.dest;
                int cursor = this.tmpCursor;
                // The first run's last element exceeds every remaining second-run element, so it
                // goes into the final slot without a comparison.
                arr[dest] = arr[cursor];
                this.dest = dest - 1;
                this.tmpCursor = cursor - 1;
                // If that was the only first-run element left, the loops are skipped and tmp is
                // copied in at the end.
                if (--this.lenA != 0) {
                    int lenB = this.lenB;
                    if (lenB != 1 && lenB != 1) {
                        outer2:
                        while (true) {
                            int winsTmp = 0;
                            int winsArray = 0;
                            do {
                                // Ties take the tmp element, which comes from the second run;
                                // filling from the high end puts it after equal first-run elements
                                // and keeps order stable.
                                if (cmp.compare(tmp[this.cursorA], arr[this.tmpCursor]) < 0) {
                                    int to = this.dest;
                                    int from = this.tmpCursor;
                                    arr[to] = arr[from];
                                    this.dest = to - 1;
                                    this.tmpCursor = from - 1;
                                    winsArray++;
                                    if (--this.lenA == 0) {
                                        break outer2;
                                    }
                                    winsTmp = 0;
                                } else {
                                    int to = this.dest;
                                    int from = this.cursorA;
                                    arr[to] = tmp[from];
                                    this.dest = to - 1;
                                    this.cursorA = from - 1;
                                    winsTmp++;
                                    if (--this.lenB == 1) {
                                        break outer2;
                                    }
                                    winsArray = 0;
                                }
                            } while ((winsArray | winsTmp) < this.minGallop);
                            // Galloping mode
                            int gallop1;
                            int gallop2;
                            int minGallop;
                            do {
                                int lenA = this.lenA;
                                // gallop1 counts the first-run elements strictly greater than the
                                // current tmp element. The search starts from hint lenA-1 because
                                // the matches lie at the high end.
                                gallop1 = lenA - gallopRight(tmp[this.cursorA], arr, start1, lenA, lenA - 1, cmp);
                                if (gallop1 != 0) {
                                    int to = this.dest -= gallop1;
                                    int from = this.tmpCursor -= gallop1;
                                    this.lenA -= gallop1;
                                    // The block moves up within array; arraycopy copies these
                                    // overlapping ranges correctly.
                                    System.arraycopy(arr, from + 1, arr, to + 1, gallop1);
                                    if (this.lenA == 0) {
                                        break outer2;
                                    }
                                }
                                int to1 = this.dest;
                                int from1 = this.cursorA;
                                arr[to1] = tmp[from1];
                                this.dest = to1 - 1;
                                this.cursorA = from1 - 1;
                                int previousLenB = this.lenB;
                                int newLenB = previousLenB - 1;
                                this.lenB = newLenB;
                                if (newLenB == 1) {
                                    break outer2;
                                }
                                // gallop2 counts the tmp elements >= the current first-run
                                // element, searched from the end of the live part of tmp.
                                gallop2 = newLenB - gallopLeft(arr[this.tmpCursor], tmp, 0, newLenB, previousLenB - 2, cmp);
                                if (gallop2 != 0) {
                                    int to = this.dest -= gallop2;
                                    int from = this.cursorA -= gallop2;
                                    this.lenB -= gallop2;
                                    System.arraycopy(tmp, from + 1, arr, to + 1, gallop2);
                                    if (this.lenB <= 1) {
                                        break outer2;
                                    }
                                }
                                int to2 = this.dest;
                                int from2 = this.tmpCursor;
                                arr[to2] = arr[from2];
                                this.dest = to2 - 1;
                                this.tmpCursor = from2 - 1;
                                if (--this.lenA == 0) {
                                    break outer2;
                                }
                                minGallop = --this.minGallop;
                            } while (gallop1 >= 7 || gallop2 >= 7);
                            if (minGallop < 0) {
                                this.minGallop = 0;
                            }
                            this.minGallop += 2;
                        }
                    }
                }
                int minGallop = this.minGallop;
                this.minGallop = minGallop < 1 ? 1 : minGallop;
                int lenB = this.lenB;
                // One tmp element, the smallest of the second run, is left. The remaining lenA
                // first-run elements shift up one slot and it goes just below them. For example,
                // with lenA 2 and dest 5, the two elements land at 4..5 and the tmp element at 3.
                if (lenB == 1) {
                    int oldDest = this.dest;
                    int lenA = this.lenA;
                    int newDest = this.dest = oldDest - lenA;
                    System.arraycopy(arr, (this.tmpCursor -= lenA) + 1, arr, newDest + 1, lenA);
                    arr[this.dest] = tmp[this.cursorA];
                    return;
                }
                // lenB cannot reach 0 with a consistent comparator, because the loop exits while
                // one second-run element is still left.
                if (lenB == 0) {
                    throw new UnsupportedOperationException("Compare function result changed! Make sure you do not modify the scene from another thread!");
                }
                // The first run is exhausted, so the lenB tmp elements fill the slots from
                // dest-(lenB-1) up to dest.
                System.arraycopy(tmp, 0, arr, this.dest - (lenB - 1), lenB);
                return;
            }
        }
    }
}
