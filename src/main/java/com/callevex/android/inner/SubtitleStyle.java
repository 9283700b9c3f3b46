/*
 * Subtitle text style in which any property can be left unset, so a style can take missing values
 * from another through inheritFrom. Int properties use -1 to mean unset, object properties use
 * null, lineHeight uses Float.MAX_VALUE, and the two colors use a separate has-flag, so a color
 * value of 0 can still count as set. inheritFrom fills only properties that are unset here and
 * never overwrites one already set. When it is called with several styles in turn, the first style
 * to supply a property wins.
 */
package com.callevex.android.inner;

import android.text.Layout;

public final class SubtitleStyle {
    public int bold = -1;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public boolean hasColor;
    public String linkUrl;
    public int color;
    public String backgroundImage;
    /**
     * fontSizeUnit also serves as the unset marker for fontSize, which has no sentinel of its own.
     */
    public int fontSizeUnit = -1;
    public Layout.Alignment multiRowAlignment;
    public String styleId;
    public float fontSize;
    public int italic = -1;
    public int marginLeft = -1;
    public float lineHeight;
    public RubyTextStyle rubyText;
    public int ruby = -1;
    public int combineUpright = -1;
    public int fontWeight = -1;
    public String fontFamily;
    public Layout.Alignment textAlignment;
    public int textDecoration = -1;

    public SubtitleStyle() {
        super();
        lineHeight = Float.MAX_VALUE;
    }

    public final void inheritFrom(SubtitleStyle anotherStyle) {
        // A null argument leaves this style unchanged.
        if (anotherStyle != null) {
            // A color is taken only when the other style marks it as set, so the raw 0 of an unset
            // color is never copied.
            if (!this.hasColor && anotherStyle.hasColor) {
                this.color = anotherStyle.color;
                this.hasColor = true;
            }
            // For -1 sentinels the other value is copied even when it is also -1, which leaves the
            // property unset for the next inheritFrom call.
            if (this.bold == -1) {
                this.bold = anotherStyle.bold;
            }

            if (this.italic == -1) {
                this.italic = anotherStyle.italic;
            }

            if (this.fontFamily == null) {
                String family = anotherStyle.fontFamily;
                if (family != null) {
                    this.fontFamily = family;
                }
            }

            if (this.fontWeight == -1) {
                this.fontWeight = anotherStyle.fontWeight;
            }

            if (this.textDecoration == -1) {
                this.textDecoration = anotherStyle.textDecoration;
            }

            if (this.ruby == -1) {
                this.ruby = anotherStyle.ruby;
            }

            if (this.textAlignment == null) {
                Layout.Alignment alignment = anotherStyle.textAlignment;
                if (alignment != null) {
                    this.textAlignment = alignment;
                }
            }

            if (this.multiRowAlignment == null) {
                Layout.Alignment multiRow = anotherStyle.multiRowAlignment;
                if (multiRow != null) {
                    this.multiRowAlignment = multiRow;
                }
            }

            if (this.combineUpright == -1) {
                this.combineUpright = anotherStyle.combineUpright;
            }

            // Size and unit move together: if this style has unit -1 and fontSize 2.0 while the
            // other has unit 1 and fontSize 1.5, both become the other's values and 2.0 is
            // replaced.
            if (this.fontSizeUnit == -1) {
                this.fontSizeUnit = anotherStyle.fontSizeUnit;
                this.fontSize = anotherStyle.fontSize;
            }

            if (this.rubyText == null) {
                this.rubyText = anotherStyle.rubyText;
            }

            // lineHeight is inherited only while it still holds the Float.MAX_VALUE set by the
            // constructor.
            if (this.lineHeight == Float.MAX_VALUE) {
                this.lineHeight = anotherStyle.lineHeight;
            }

            if (this.backgroundImage == null) {
                this.backgroundImage = anotherStyle.backgroundImage;
            }

            if (this.linkUrl == null) {
                this.linkUrl = anotherStyle.linkUrl;
            }

            if (!this.hasBackgroundColor && anotherStyle.hasBackgroundColor) {
                int background = anotherStyle.backgroundColor;
                this.hasBackgroundColor = true;
                this.backgroundColor = background;
            }

            if (this.marginLeft == -1) {
                int margin = anotherStyle.marginLeft;
                this.marginLeft = margin;
            }

        }
    }
}
