/*
 * Builds, once at class load, a table with 2787 rows of 8 floats from the integer patterns in
 * IntUtils. Each row holds run lengths of equal bits, read from the lowest bit upward.
 */
package com.callevex.android.inner;

public abstract class BitPatternTable {
    public static final float[][] bitTable;

    static {
        float[][] fArr = new float[2787][8];
        // Each pattern is split into 8 runs of equal bits; every run length is stored divided by 17.
        for (int bTIndex = 0; bTIndex < 2787; bTIndex++) {
            int bTVal = IntUtils.patterns[bTIndex];
            // Runs are measured from the lowest bit, starting with that bit's value.
            int bigLast = bTVal & 1;

            for (int bTLoop = 0; bTLoop < 8; bTLoop++) {
                float bTTotal = 0;
                int bTNew;
                while (true) {
                    bTNew = bTVal & 1;
                    if (bTNew == bigLast) {
                        bTTotal += 1;
                        bTVal >>= 1;
                    } else {
                        break;
                    }
                }

                // The first run found goes to index 7 and the last to index 0. For example, low
                // bits ...0111 give a first run of 3, stored as 3/17 at index 7.
                fArr[bTIndex][7 - bTLoop] = bTTotal / 17.0f;
                // The bit that ended the run becomes the value the next run counts.
                bigLast = bTNew;
            }
        }
        bitTable = fArr;

    }
}
