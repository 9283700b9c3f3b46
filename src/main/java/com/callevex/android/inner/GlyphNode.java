/*
 * Builds a doubly linked chain of characters for bitmap-font text and lays each one out relative
 * to the node before it. A head node with no character starts the chain, and each later node is
 * spliced in after a given node, looks up its glyph in the font's character set and derives atlas
 * texture coordinates. layout() must run from the head forward, since each node reads the previous
 * node's baseline, scale and end. It places tabs on tab stops, applies glyph offsets and kerning,
 * and drops to a new baseline after a newline.
 */
package com.callevex.android.inner;

import com.jme3.font.BitmapCharacter;
import com.jme3.font.BitmapCharacterSet;
import com.jme3.font.BitmapFont;

/**
 * 字符链表节点
 */
public final class GlyphNode {

    /**
     * 默认参照系
     */
    public static final Bounds2 DEFAULT_BOUNDS = new Bounds2(0f, 0f, Float.MAX_VALUE, Float.MAX_VALUE);
    /**
     * 所属字符
     */
    public final char symbol;
    /**
     * 是否回车
     */
    public boolean isNewline;
    /**
     * 是否从右至左书写
     */
    public final boolean rightToLeft;

    /**
     * 前一个节点
     */
    public GlyphNode previous;
    /**
     * 下一个节点
     */
    public GlyphNode next;
    //----------//----------//----------//----------//----------//----------//----------//----------//----------//
    /**
     * 所属文字风格
     */
    public int style;
    /**
     * 字形
     */
    public BitmapCharacter glyph = null;
    /**
     * 所属字样
     */
    public final BitmapFont font;
    /**
     * 索引值
     */
    public final int index;
    /**
     * X坐标
     */
    public float x = -2.1474836E09F;
    /**
     * Y坐标
     */
    public float y = -2.1474836E09F;
    /**
     * 宽度
     */
    public float width = -2.1474836E09F;
    /**
     * 高度
     */
    public float height = -2.1474836E09F;
    /**
     * 水平间距
     * 此节点右侧与相邻节点之间的间距
     */
    public float advance = 0f;

    /**
     * 所属行号
     */
    public int lineNumber = -1;

    /**
     * 基线
     */
    public float baseline;
    /**
     * Set in layout() as textStyle.opacity divided by the character set's rendered size; 32 / 64
     * gives 0.5, halving every glyph metric.
     */
    public float scale = 1f;

    //----------//----------//----------//----------//----------//----------//----------//----------//----------//

    public float texU;
    /**
     * With texU above, these give the glyph's rectangle in the font atlas as fractions of the
     * atlas width and height, or all zero when there is no glyph.
     */
    public float texV;
    public float texU2;
    public float texV2;
    public float offsetX;
    public float offsetY;


    //----------//----------//----------//----------//----------//----------//----------//----------//----------//
    public GlyphNode(BitmapFont font, boolean rightToLeft) {
        // Head node: symbol '\0', no glyph, and index -1, so the first character added after it
        // gets index 0.
        this.font = font;
        this.symbol = '\0';
        this.rightToLeft = rightToLeft;
        this.index = -1;
        setGlyph(null);
    }

    /**
     * Inserts after previous; previous.next must already be a node, because its previous link is
     * written without a check, so the chain needs an end node before characters are added.
     */
    public GlyphNode(char character, GlyphNode previous) {
        this.font = previous.font;
        this.rightToLeft = previous.rightToLeft;
        this.symbol = character;
        this.index = previous.index + 1;
        this.isNewline = character == '\n';

        BitmapCharacterSet ds = font.getCharSet();
        // style is still 0 at this point, so the lookup always uses style 0; refresh() repeats it
        // after style is changed.
        BitmapCharacter bc = ds.getCharacter(character, style);
        setGlyph(bc);

        GlyphNode nextNode = previous.next;
        previous.next = this;
        this.next = nextNode;
        this.previous = previous;
        nextNode.previous = this;
    }

    /**
     * Edge where the next character starts: x plus advance in left-to-right text, x minus advance
     * in right-to-left text.
     */
    public final float getEnd() {
        if (rightToLeft) {
            return this.x - this.advance;
        } else {
            return this.x + this.advance;
        }
    }

    /**
     * Reloading the glyph also resets position and size to the unlaid-out marker, so layout() has
     * to run again afterwards.
     */
    public final void refresh() {
        isNewline = symbol == '\n';
        BitmapCharacterSet ds = font.getCharSet();
        BitmapCharacter bc = ds.getCharacter(symbol, style);
        setGlyph(bc);
    }

    public final boolean isFirst() {
        return previous == null;
    }

    /**
     * 判断当前字符是否会越界
     */
    public final boolean fitsLine(TextStyle3 textStyle, float visibleWidth) {
        // Head and tail give false, a node not yet positioned gives true, and with no
        // textStyle.font box the result is false.
        if (isFirst() || isLast()) {
            return false;
        }
        if (x == -2.1474836E09F || y == -2.1474836E09F) {
            return true;
        }
        Bounds2 box = textStyle.font;
        if (box == null) {
            return false;
        }
        final float start = box.x;
        // With box.x 0, box.width 100 and visibleWidth 20, end is 80, so a left-to-right node at x
        // 70 with width 15 reaches 85 and returns true.
        final float end = start + box.width - visibleWidth;
        boolean fits;
        if (rightToLeft) {
            fits = x < start;
        } else {
            fits = (x > 0f) && (end < x + width);
        }
        return fits;
    }

    public final boolean isLast() {
        return next == null;
    }


    /**
     * 更换字形
     */
    public final void setGlyph(BitmapCharacter character) {
        // -2.1474836E09F marks a node not yet laid out; any glyph change discards the old position
        // and size this way.
        x = -2.1474836E09F;
        y = -2.1474836E09F;
        width = -2.1474836E09F;
        height = -2.1474836E09F;
        offsetX = 0;
        offsetY = 0;
        // font must be non-null even when character is null, because the character set is read
        // first.
        BitmapCharacterSet face = font.getCharSet();
        this.glyph = character;
        if (character != null) {
            // A glyph at x 64 with width 32 in a 256-wide atlas gives texU 0.25 and texU2 0.375.
            this.texU = (float) character.getX() / face.getWidth();
            this.texV = (float) character.getY() / face.getHeight();
            this.texU2 = texU + (float) character.getWidth() / face.getWidth();
            this.texV2 = texV + (float) character.getHeight() / face.getHeight();
        } else {
            this.texU = 0;
            this.texV = 0;
            this.texU2 = 0;
            this.texV2 = 0;
        }
    }

    /**
     * Reads previous's baseline, scale, x and end, so earlier nodes must already be laid out;
     * textStyle.font is the layout box, DEFAULT_BOUNDS when null.
     */
    public final void layout(TextStyle3 textStyle) {
        final float[] dashValues = textStyle.dashValues;
        final float fontSize = textStyle.scale;

        Bounds2 box = textStyle.font != null ? textStyle.font : DEFAULT_BOUNDS;
        final float start = box.x;

        scale = textStyle.opacity / font.getCharSet().getRenderedSize();

        if (isFirst()) {
            box = textStyle.font != null ? textStyle.font : DEFAULT_BOUNDS;
            baseline = box.y;
        } else {
            // The baseline drops by the newline node's line height times its scale: line height 40
            // at scale 0.5 moves it down 20.
            if (previous.isNewline) {
                float lineHeight = previous.font.getCharSet().getLineHeight();
                baseline = previous.baseline + (lineHeight * -1) * previous.scale;
            } else {
                baseline = previous.baseline;
            }
        }

        if (isFirst()) {
            box = textStyle.font != null ? textStyle.font : DEFAULT_BOUNDS;
            x = box.x;
            if (rightToLeft) {
                box = textStyle.font != null ? textStyle.font : DEFAULT_BOUNDS;
                // Right-to-left text starts at the box's right edge; with DEFAULT_BOUNDS the
                // Float.MAX_VALUE width is not added, so x stays at 0.
                if (box != DEFAULT_BOUNDS) {
                    box = textStyle.font != null ? textStyle.font : DEFAULT_BOUNDS;
                    x = x + box.width;
                }
            }
            y = baseline;
            width = 0;
            height = 0;
            advance = 0;
        } else if (symbol == '\t') {
            // A tab starts where the previous node ends and is fontSize wide unless a tab stop
            // lies ahead.
            x = previous.getEnd();
            width = fontSize;
            y = baseline;
            height = 0;
            // The tab stretches to the next stop after x: with stops {0, 50, 100} and x 30, only
            // the 0–50 pair matches and width becomes 20.
            if (dashValues != null && x < dashValues[dashValues.length - 1]) {
                for (int i = 0; i < dashValues.length - 1; i++) {
                    if (x >= dashValues[i]) {
                        if (x < dashValues[i + 1]) {
                            width = dashValues[i + 1] - x;
                        }
                    }
                }
            }
            advance = width;
        } else {
            // A character with no glyph takes no space and sits at the previous node's right edge,
            // or at its x in right-to-left text.
            if (glyph == null) {
                x = previous.x + previous.width;
                if (rightToLeft) {
                    x = previous.x;
                }
                y = baseline;
                width = 0;
                height = 0;
                advance = 0;
            } else {
                final float offX = glyph.getXOffset() * scale;
                final float offY = glyph.getYOffset() * scale;
                advance = glyph.getXAdvance() * scale;
                width = glyph.getWidth() * scale;
                height = glyph.getHeight() * scale;
                float reverse = rightToLeft ? -1f : 1f;
                //位置修正
                if (previous.isFirst() || previous.isNewline) {
                    // At a line start, right-to-left text aligns the glyph to the right edge;
                    // advance then becomes offX, so getEnd() returns x - offX.
                    if (rightToLeft) {
                        if (previous.isFirst()) {
                            // 第一个字符右对齐
                            x = previous.getEnd() - advance - offX * reverse;
                        } else if (previous.isNewline) {
                            // 新行
                            box = textStyle.font != null ? textStyle.font : DEFAULT_BOUNDS;
                            float right = box.x;
                            if (box != DEFAULT_BOUNDS) {
                                box = textStyle.font != null ? textStyle.font : DEFAULT_BOUNDS;
                                right += box.width;
                            }
                            x = right - advance - offX * reverse;
                        }
                        advance = -offX * reverse;
                    } else {
                        // Left-to-right lines start exactly at box.x; offX comes out of advance,
                        // so this node ends at start + xAdvance - offX.
                        x = start;
                        advance = advance - offX * reverse;
                    }
                } else {
                    if (rightToLeft) {
                        // With previous end 100, xAdvance 12 and offX 2: x = 100 - 12 + 2 = 90,
                        // advance 2, end 88, one xAdvance left of the previous end.
                        x = previous.getEnd() - advance - offX * reverse;
                        advance = (-offX) * reverse;
                    } else {
                        // With previous end 10, offX 2 and xAdvance 12: x 12, advance 10, so the
                        // end is 22, one xAdvance past the previous end.
                        x = previous.getEnd() + offX * reverse;
                        advance = advance - offX * reverse;
                    }
                }

                //加上文字此字与行首的行距
                y = baseline + (offY * -1);

                // Kerning needs a glyph on both sides and textStyle.visible; it shifts x in
                // reading direction, so the end and all later nodes move with it.
                if (previous.glyph != null) {
                    if (textStyle.visible) {
                        float kerning = previous.glyph.getKerning(symbol) * scale;
                        x += kerning * reverse;
                    }
                }
            }
        }

        //回车字符的水平间距特殊计算
        if (isNewline) {
            // In left-to-right text this makes getEnd() return start for the newline node.
            advance = start - x;
        }
    }

    @Override
    public final String toString() {
        // Gives the character alone; the head node prints as '\0'.
        return String.valueOf(symbol);
    }
}
