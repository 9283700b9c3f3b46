/*
 * Models a dotted version made of int components. The constructor keeps the raw array and reads
 * its first three slots into major, minor and patch, using -1 for any slot whose lookup gives
 * null. It gathers everything past index 2 into extraVersions. isAtLeast orders versions by major,
 * then minor, then patch. Equality and hashing use those three ints plus extraVersions, while
 * toString prints the raw array up to its first -1.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public abstract class BinaryVersion {
    public static final EmptyMarker35 Companion = new EmptyMarker35();
    /**
     * Components from index 3 onward; for arrays of three or fewer numbers this takes c42.a
     * instead.
     */
    public final List extraVersions;
    public final int major;
    public final int minor;
    public final int[] numbers;
    public final int patch;

    public BinaryVersion(int... numbers) {
        List list;
        Intrinsics.checkNotNullParameter(numbers, "numbers");

        // Store numbers
        this.numbers = numbers;

        // Set major, minor, patch
        Integer majorValue = EnumNames.getOrNull(0, numbers);
        major = majorValue != null ? majorValue.intValue() : -1;
        Integer minorValue = EnumNames.getOrNull(1, numbers);
        minor = minorValue != null ? minorValue.intValue() : -1;
        Integer patchValue = EnumNames.getOrNull(2, numbers);
        patch = patchValue != null ? patchValue.intValue() : -1;

        // Check length more than 3 to collect remaining components
        if (numbers.length > 3) {
            // The cap is only checked inside the more-than-three branch, which every array over
            // 1024 enters anyway; a length of 1025 throws IllegalArgumentException naming that
            // length.
            if (numbers.length > 1024) {
                throw new IllegalArgumentException(StringBuilderUtils.appendIntAndChar(
                        new StringBuilder("BinaryVersion with length more than 1024 are not supported. Provided length "),
                        numbers.length,
                        '.'
                ));
            }

            // Create list from index 3 to end
            IntArrayWindow windowSequence = new IntArrayWindow(numbers, 1);
            int size = numbers.length;
            list = CollectionsKt.toList(new ListSlice(windowSequence, 3, size));
        } else {
            // Empty list
            list = c42.a;
        }

        extraVersions = list;
    }

    /**
     * Compares component by component and stops at the first difference, so for 1.4.0,
     * isAtLeast(1, 3, 9) returns true at the minor step. A component stored as -1 sorts below any
     * non-negative argument, and extraVersions is ignored.
     */
    public final boolean isAtLeast(int major, int minor, int patch) {
        int ownMajor = this.major;
        if (ownMajor > major) {
            return true;
        }
        if (ownMajor < major) {
            return false;
        }
        int ownMinor = this.minor;
        if (ownMinor > minor) {
            return true;
        }
        if (ownMinor < minor) {
            return false;
        }
        return this.patch >= patch;
    }

    /**
     * Requires the exact same runtime class, so two different subclasses with the same numbers are
     * never equal.
     */
    public final boolean equals(Object obj) {
        if (obj == null || !getClass().equals(obj.getClass())) {
            return false;
        }
        BinaryVersion binaryVersion = (BinaryVersion) obj;
        return this.major == binaryVersion.major && this.minor == binaryVersion.minor && this.patch == binaryVersion.patch && Intrinsics.areEqual(this.extraVersions, binaryVersion.extraVersions);
    }

    /**
     * Each step multiplies by 32 (h + 31h) before adding the next field. For 1.2.3, minorHash is
     * 34, patchHash is 1091, and the result is 34912 plus extraVersions.hashCode(). It uses the
     * same fields as equals.
     */
    public final int hashCode() {
        int majorHash = this.major;
        int minorHash = majorHash + (majorHash * 31) + this.minor;
        int patchHash = minorHash + (minorHash * 31) + this.patch;
        return this.extraVersions.hashCode() + patchHash + (patchHash * 31);
    }

    /**
     * Reads the raw array, not the parsed fields: {1, 2, -1, 4} prints "1.2", and an empty array
     * or one starting with -1 prints "unknown".
     */
    public final String toString() {
        ArrayList parts = new ArrayList();
        for (int number : this.numbers) {
            if (number == -1) {
                break;
            }
            parts.add(Integer.valueOf(number));
        }
        if (parts.isEmpty()) {
            return "unknown";
        }
        return CollectionsKt.joinToString(parts, ".", null, null, null, 62);
    }
}
