/*
 * Immutable pair of indents, one for the first line and one for the following lines, each packed
 * in a long unit value. NONE holds zero for both. Equality goes through UnitValue.same and
 * printing through UnitValue.format.
 */
package com.callevex.android.inner;

public final class TextIndent {

    public static final TextIndentCompanion Companion = new TextIndentCompanion();
    public static final TextIndent NONE = new TextIndent(UnitValues.of(0), UnitValues.of(0));

    public final long firstLine;
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) obj;
        long otherFirstLine = textIndent.firstLine;
        return UnitValue.same(this.firstLine, otherFirstLine) && UnitValue.same(this.restLine, textIndent.restLine);
    }

    public final int hashCode() {
        UnitValueCompanion companion = UnitValue.Companion;
        // Hashes the raw long values as restLine + 31 * firstLine, while equals compares them
        // through UnitValue.same.
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    public final String toString() {
        return "TextIndent(firstLine=" + UnitValue.format(this.firstLine) + ", restLine=" + UnitValue.format(this.restLine) + ")";
    }
}
