/*
 * Derives row-indicator metadata from the candidate codewords in the es8 field c, then nulls the
 * candidates that disagree with it. buildCandidate reduces each codeword's e value mod 30 and
 * sorts it into groups by row number mod 3. It builds an r80 from element 0 of each group and
 * passes it to removeInconsistent. When the groups fail the checks, it returns null and leaves the
 * array untouched.
 */
package com.callevex.android.inner;

public final class LeftCandidateSolver extends es8 {

    public final boolean isLeft;

    public LeftCandidateSolver(dg0 buffer, boolean isLeft) {
        super(buffer);
        this.isLeft = isLeft;
    }

    public final r80 buildCandidate() {
        r80[] candidates = (r80[]) this.c;
        s80 arrayList = new s80();
        s80 arrayList3 = new s80();
        s80 arrayList2 = new s80();
        s80 arrayList4 = new s80();
        r80 metadata;
        for (r80 codeword : candidates) {
            if (codeword != null) {
                codeword.c();
                // Example: e = 47 gives 17. In case 0 the group receives 52, in case 1 the groups
                // receive 5 and 2, and in case 2 the group receives 18.
                int rowIndicatorValue = codeword.e % 30;
                int rowNumber = codeword.f;
                if (!isLeft) {
                    rowNumber += 2;
                }
                // When isLeft is false, the row number is shifted by 2 before the mod. Row 1 then
                // becomes 3, which is case 0; with isLeft true, row 1 is case 1.
                switch (rowNumber % 3) {
                    case 0:
                        arrayList3.b(rowIndicatorValue * 3 + 1);
                        break;
                    case 1:
                        arrayList4.b(rowIndicatorValue / 3);
                        arrayList2.b(rowIndicatorValue % 3);
                        break;
                    case 2:
                        arrayList.b(rowIndicatorValue + 1);
                        break;
                }


            }
        }

        // All four groups need data. The first case-2 value must be positive. The first case-0
        // value plus the first remainder value must lie between 3 and 90 inclusive.
        if (arrayList.a().length != 0 &&
                arrayList3.a().length != 0 &&
                arrayList2.a().length != 0 &&
                arrayList4.a().length != 0 &&
                ((s80) arrayList).a()[0] > 0 &&
                ((s80) arrayList3).a()[0] + ((s80) arrayList2).a()[0] >= 3 &&
                ((s80) arrayList3).a()[0] + ((s80) arrayList2).a()[0] <= 90) {
            metadata = new r80(((s80) arrayList).a()[0], ((s80) arrayList3).a()[0], ((s80) arrayList2).a()[0], ((s80) arrayList4).a()[0], 0);
            removeInconsistent(candidates, metadata);
            return metadata;
        }

        return null;
    }

    /**
     * Works in place on the given array and skips null entries. Each surviving codeword is checked
     * against fields b, c, d and e of the metadata, depending on its shifted row number mod 3.
     */
    public final void removeInconsistent(r80[] result, r80 correctRowIndicatorColum) {
        int i = 0;
        while (i < result.length) {
            r80 codeword = result[i];
            if (codeword != null) {
                int rowIndicatorValue = codeword.e % 30;
                int rowNumber = codeword.f;
                // The row limit is tested with the raw row number, before the shift by 2 for
                // isLeft false.
                if (rowNumber > correctRowIndicatorColum.f) {
                    result[i] = null;
                } else {
                    if (!isLeft) {
                        rowNumber += 2;
                    }
                    switch (rowNumber % 3) {
                        case 0:
                            if (rowIndicatorValue * 3 + 1 != correctRowIndicatorColum.d) {
                                result[i] = null;
                            }
                            break;
                        case 1:
                            if (rowIndicatorValue / 3 != correctRowIndicatorColum.c || rowIndicatorValue % 3 != correctRowIndicatorColum.e) {
                                result[i] = null;
                            }
                            break;
                        case 2:
                            if (rowIndicatorValue + 1 != correctRowIndicatorColum.b) {
                                result[i] = null;
                            }
                            break;
                    }


                }
            }

            ++i;
        }

    }

    @Override
    public final String toString() {
        return "IsLeft: " + isLeft + '\n' + super.toString();
    }
}
