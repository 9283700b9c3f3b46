/*
 * An immutable value tying a paragraph's text intrinsics to its start and end indices, with
 * equals, hashCode and toString covering all three fields.
 */
package com.callevex.android.inner;

public final class ParagraphIntrinsicInfo {

    public final TextIntrinsics intrinsics;
    public final int startIndex;
    public final int endIndex;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ParagraphIntrinsicInfo)) {
            return false;
        } else {
            ParagraphIntrinsicInfo info = (ParagraphIntrinsicInfo) other;
            // Fields are compared in declaration order, and the first mismatch returns false.
            if (!this.intrinsics.equals(info.intrinsics)) {
                return false;
            } else if (this.startIndex != info.startIndex) {
                return false;
            } else {
                return this.endIndex == info.endIndex;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from the intrinsics hash times 31, mixes in startIndex through
        // hashCombine, then adds the endIndex hash, so objects that are equal hash alike.
        int hash = this.intrinsics.hashCode();
        int result = hash * 31;
        result = TextBinder.hashCombine(this.startIndex, result, 31);
        result += Integer.hashCode(this.endIndex);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ParagraphIntrinsicInfo(intrinsics=").append(this.intrinsics).append(", startIndex=").append(this.startIndex).append(", endIndex=");
        return Lists.appendIntAndChar(builder, this.endIndex, ')');
    }

    public ParagraphIntrinsicInfo(TextIntrinsics intrinsics, int startIndex, int endIndex) {
        this.intrinsics = intrinsics;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}
