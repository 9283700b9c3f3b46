/*
 * Value type holding four paint strings: color, style, text alignment and stroke cap. equals
 * compares all four, and hashCode combines all four. toString also prints width 16, alpha 255,
 * text size 16 and antiAlias true as fixed text, and hashCode passes the same literals 16, 255, 16
 * and true into its hash steps. All four fields must be non-null, because equals and hashCode call
 * methods on them.
 */
package com.callevex.android.inner;

public final class PaintAttribute {

    public final String color;
    public final String style;
    public final String textAlign;
    public final String strokeCap;

    public PaintAttribute(String color, String style, String textAlign, String strokeCap) {
        this.color = color;
        this.style = style;
        this.textAlign = textAlign;
        this.strokeCap = strokeCap;
    }

    /**
     * Builds a new instance from the four fields of the given one; a null argument throws
     * NullPointerException.
     */
    public static PaintAttribute copy(PaintAttribute attribute) {
        String color = attribute.color;
        String style = attribute.style;
        String textAlign = attribute.textAlign;
        String strokeCap =  attribute.strokeCap;
        return new PaintAttribute(color, style, textAlign, strokeCap);
    }

    public boolean equals(Object other) {
        // The same reference is equal at once; any other object is equal only if it is a
        // PaintAttribute whose four strings each compare equal.
        if (this != other) {
            if (other instanceof PaintAttribute) {
                PaintAttribute paintAttribute = (PaintAttribute) other;
                if (this.color.equals(paintAttribute.color) && this.style.equals(paintAttribute.style) && this.textAlign.equals(paintAttribute.textAlign) && this.strokeCap.equals(paintAttribute.strokeCap)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = Lists.combineHash(Hashing.hashOfString(TextBinder.hashCombine(16, Hashing.hashOfString(TextBinder.hashCombine(255, TextBinder.hashCombine(16, this.color.hashCode() * 31, 31), 31), 31, this.style), 31), 31, this.textAlign), 31, true);
        // The stroke cap's hash is added after the combined chain rather than passed through it.
        return this.strokeCap.hashCode() + hash;
    }

    public String toString() {
        return IteratorUtils.finishString(Hashing.concatAll("PaintAttribute(color=", this.color, ", width=16, alpha=255, style=", this.style, ", textSize=16, textAlign="), this.textAlign, ", antiAlias=true, strokeCap=", this.strokeCap, ")");
    }
}
