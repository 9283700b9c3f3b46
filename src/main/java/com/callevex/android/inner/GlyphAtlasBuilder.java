/*
 * Builds a jME glyph atlas texture from an AWT font. The constructor derives scaled line metrics
 * and cell sizes, then preloads NUL, space and the requested glyph set. layoutGlyphs packs pending
 * code points left to right into the existing rows, growing the texture until they all fit or the
 * size limit is reached, and re-renders the whole atlas when anything changed. fillTexture draws
 * glyph bodies and strokeTexture draws outlined glyphs; each paints every glyph that has an
 * outline onto a fresh black image and swaps that image into the texture. The glyph map, rows,
 * texture size, padding and dirty flag are state shared with GlyphLayout.
 */
package com.callevex.android.inner;

import com.jme3.texture.Texture;
import com.jme3.texture.Texture2D;
import com.jme3.texture.plugins.AWTLoader;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Logger;

public final class GlyphAtlasBuilder extends GlyphLayout {
    /**
     * Either the font passed in or, when that is null, a plain SansSerif font at awtFontSize.
     */
    public final Font awt;

    public final FontRenderContext fontRenderContext;
    /**
     * The negative Y scale flips the vertical axis; layoutGlyphs applies this transform to each
     * glyph vector before measuring it.
     */
    public final AffineTransform glyphTransform;

    /**
     * awtFontSize is only used when awtFont is null.
     */
    public GlyphAtlasBuilder(Marker15 gvMarker, Font awtFont, int awtFontSize, int spreadAndOutline, int spaceNbsp, int pageWidth, String glyphSet, boolean flag) {
        super(gvMarker, spreadAndOutline, spaceNbsp, pageWidth, flag);
        if (awtFont != null) {
            this.awt = awtFont;
        } else {
            this.awt = new Font("SansSerif", 0, awtFontSize);
        }


        // The scale is spaceNbsp divided by 72; for example, spaceNbsp 36 gives 0.5, so a maximum
        // ascent of 20 becomes 10.
        double scale = spaceNbsp / 72.0f;
        AffineTransform affineTransform = new AffineTransform();
        this.glyphTransform = affineTransform;
        affineTransform.setToScale(scale, -scale);

        // Scratch image used only to obtain a render context and font metrics; its graphics is
        // disposed as soon as those are read.
        BufferedImage bufferedImage = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);

        Graphics2D graphics2d = bufferedImage.createGraphics();


        graphics2d.setFont(this.awt);


        FontRenderContext awtFontRenderContext = graphics2d.getFontRenderContext();


        this.fontRenderContext = awtFontRenderContext;


        FontMetrics metrics = graphics2d.getFontMetrics(this.awt);


        graphics2d.dispose();


        // Ascent takes the whole spreadAndOutline, while descent takes only half of it, rounded.
        // With spread 3, max ascent 20 and scale 0.5, ascent is 3 + 10 = 13 and descent gains
        // round(1.5) = 2.
        super.ascent = (spreadAndOutline + (int) Math.ceil(((double) metrics.getMaxAscent()) * scale));


        this.descent = ((int) Math.ceil(((double) metrics.getMaxDescent()) * scale))
                +
                Math.round(((float) spreadAndOutline) / 2.0f);


        super.leading = (int) Math.ceil(((double) metrics.getLeading()) * scale);


        this.lineHeight = (this.ascent + this.descent + this.leading);


        // Cell sizes come from the font's largest character bounds plus padding. cellHeight sets
        // the y of each row, and both sizes decide whether the texture may still grow.
        this.cellHeight = ((int) Math.ceil(this.awt.getMaxCharBounds(awtFontRenderContext).getHeight() * scale) + this.padding);


        this.cellWidth = ((int) Math.ceil(this.awt.getMaxCharBounds(awtFontRenderContext).getWidth() * scale) + this.padding);


        StringBuilder sb = new StringBuilder();


        // The NUL code point and the space go ahead of glyphSet, so they are handed to preload
        // first.
        sb.appendCodePoint(0);


        sb.append(" ").append(glyphSet);


        preload(sb);
    }

    @Override
    public final boolean canDisplay(int character) {
        Font font = this.awt;
        return font.canDisplay(character);
    }

    /**
     * Redraws the whole atlas from scratch each time rather than patching only the new glyphs.
     */
    public final void fillTexture() {
        int dWidth = textureWidth;
        int dHeight = textureHeight;
        int drawX;
        int drawY;
        BufferedImage bufferedImage = new BufferedImage(dWidth, dHeight, BufferedImage.TYPE_INT_BGR);
        Graphics2D graphics2d = bufferedImage.createGraphics();
        graphics2d.setColor(Color.BLACK);
        graphics2d.fillRect(0, 0, textureWidth, textureHeight);
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2d.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        graphics2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        graphics2d.setColor(Color.white);
        graphics2d.setFont(awt);
        for (Iterator iter = glyphs.values().iterator(); iter.hasNext(); ) {
            AtlasGlyph glyph = (AtlasGlyph) iter.next();
            // Glyphs with no outline keep their place in the map but draw nothing.
            if (glyph.outline == null) {
                continue;
            }
            else {
                // Moves to the glyph's cell, shifted by half the padding and back by its origin;
                // for example x 40, padding 4 and originX 1 give 41. The translate back resets the
                // origin for the next glyph.
                drawX = glyph.x + padding / 2 - glyph.originX;
                drawY = glyph.y + padding / 2 - glyph.originY;
                graphics2d.translate(drawX, drawY);
                graphics2d.fill(glyph.outline);
                graphics2d.translate(-drawX, -drawY);
            }
        }
        // When a texture already exists, its image is disposed, each old data buffer is passed to
        // oi0.p, and the new image is set on the same Texture2D, so holders of the texture see the
        // update.
        if (texture != null) {
            texture.getImage().dispose();
            Logger logger = RenderLog.LOGGER;
            for (Iterator<ByteBuffer> iterator = texture.getImage().getData().iterator();
                 iterator.hasNext();
                 oi0.p(iterator.next()));
            texture.setImage(new AWTLoader().load(bufferedImage, false));
        } else {
            texture = new Texture2D(new AWTLoader().load(bufferedImage, false));
        }
        graphics2d.dispose();
        // Cleared so layoutGlyphs re-renders again only when it places a glyph or something else
        // marks the atlas dirty.
        dirty = false;
    }

    @Override
    public final void layoutGlyphs(LinkedList glyphsToLayout) {
        Texture current;
        // growTexture runs first when there is no texture yet, before any row is walked.
        if (texture == null) {
            growTexture();
        }
        // Vectors of glyphs that did not fit are cached by code point, so the pass after the
        // texture grows reuses them instead of building them again.
        HashMap<Integer, GlyphVector> glyphVectors = new HashMap<Integer, GlyphVector>();
        boolean layoutChanged = false;
        do {
            int pageIndex;
            GlyphRow currentPage;
            Iterator<GlyphRow> pageIt = rows.iterator();
            for (pageIndex = 0; pageIt.hasNext(); ++pageIndex) {
                currentPage = pageIt.next();
                Iterator<PendingGlyph> glyphIt = glyphsToLayout.iterator();
                while (glyphIt.hasNext()) {
                    PendingGlyph packedGlyph = glyphIt.next();
                    // Code points already in the atlas are dropped from the pending list without a
                    // second layout, so duplicates collapse to one entry.
                    if (glyphs.containsKey(Integer.valueOf(packedGlyph.codePoint))) {
                        glyphIt.remove();
                        continue;
                    }
                    charBuffer.delete(0, charBuffer.length());
                    charBuffer.appendCodePoint(packedGlyph.codePoint);
                    GlyphVector glyphVector = glyphVectors.get(Integer.valueOf(packedGlyph.codePoint));
                    if (glyphVector == null) {
                        glyphVector = awt.createGlyphVector(fontRenderContext, charBuffer.toString());
                    }
                    glyphVector.setGlyphTransform(0, glyphTransform);
                    int paddedWidth = padding + (int) glyphVector.getVisualBounds().getWidth();
                    // The glyph fits when the width left in the row is at least its padded width.
                    // With textureWidth 256, cursorX 240 and padded width 12, 4 is left and the
                    // glyph is placed; with 20 the result is -4, so the vector is cached and the
                    // next row is tried.
                    if (currentPage.owner.textureWidth - currentPage.cursorX - paddedWidth >= 0) {
                        // The row index times cellHeight gives y; for example row 2 with
                        // cellHeight 20 gives y 40.
                        AtlasGlyph glyph = new AtlasGlyph(this, currentPage.cursorX, pageIndex * cellHeight, packedGlyph.codePoint, glyphVector);
                        glyphs.put(packedGlyph.codePoint, glyph);
                        currentPage.cursorX += paddedWidth;
                        glyphIt.remove();
                        layoutChanged = true;
                        continue;
                    }
                    glyphVectors.put(Integer.valueOf(packedGlyph.codePoint), glyphVector);
                }
            }
            if (!glyphsToLayout.isEmpty()) {
                // Drop the remaining glyphs once the texture cannot grow any further
                if (textureWidth + cellWidth > maxTextureSize && textureHeight + cellHeight > maxTextureSize) {
                    // The loop stops only when both width and height would pass maxTextureSize;
                    // each dropped entry has its codePoint set to 0 before removal.
                    Iterator<PendingGlyph> glyphIt = glyphsToLayout.iterator();
                    while (glyphIt.hasNext()) {
                        PendingGlyph packedGlyph = glyphIt.next();
                        packedGlyph.codePoint = 0;
                        glyphIt.remove();
                    }
                    break;
                }
                growTexture();
            }
        } while (!glyphsToLayout.isEmpty());
        // Re-renders only when the atlas was already dirty or this call placed a glyph; a positive
        // outlineWidth selects the outlined renderer.
        if (dirty || layoutChanged) {
            current = texture;
            if (current != null) {
                current.getImage().getWidth();
            }
            if ((current = texture) != null) {
                current.getImage().getHeight();
            }
            if (this.outlineWidth > 0) {
                strokeTexture();
            } else {
                fillTexture();
            }
            // The loop throws on the first listener it finds, so this path finishes normally only
            // when listeners is empty.
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                throw IteratorUtils.unexpectedElement(iterator);
            }
        }
    }

    /**
     * Strokes each outline in red (255,0,0), then fills the same shape with (255,0,255) on top.
     * The fill covers the inner half of the stroke, so the red channel alone holds the outline and
     * the blue channel holds the body.
     */
    public final void strokeTexture() {
        int drawX;
        int drawY;
        BufferedImage bufferedImage = new BufferedImage(textureWidth, textureHeight, BufferedImage.TYPE_INT_BGR);
        Graphics2D graphics2d = bufferedImage.createGraphics();
        graphics2d.setColor(Color.BLACK);
        graphics2d.fillRect(0, 0, textureWidth, textureHeight);
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2d.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        graphics2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        Color pink = new Color(255, 0, 255);
        // Cap style 0 is BasicStroke.CAP_BUTT and join style 1 is BasicStroke.JOIN_ROUND.
        BasicStroke lineStroke = new BasicStroke(outlineWidth, 0, 1);
        BasicStroke clearStroke = new BasicStroke(0.0f);
        for (AtlasGlyph glyph : (Collection<AtlasGlyph>) glyphs.values()) {
            if (glyph.outline == null) {
                continue;
            }
            graphics2d.setStroke(lineStroke);
            drawX = glyph.x + padding / 2 - glyph.originX;
            drawY = glyph.y + padding / 2 - glyph.originY;
            graphics2d.translate(drawX, drawY);
            graphics2d.setPaint(new Color(255, 0, 0));
            graphics2d.draw(glyph.outline);
            graphics2d.setStroke(clearStroke);
            graphics2d.setPaint(pink);
            graphics2d.fill(glyph.outline);
            graphics2d.translate(-drawX, -drawY);
        }
        // Updates the texture the same way as fillTexture: the existing Texture2D gets the new
        // image, or a new one is created.
        if (texture != null) {
            texture.getImage().dispose();
            Logger logger = RenderLog.LOGGER;

            for (ByteBuffer byteBuffer : texture.getImage().getData()) {

                oi0.p(byteBuffer);
            }
            texture.setImage(new AWTLoader().load(bufferedImage, false));
        } else {
            texture = new Texture2D(new AWTLoader().load(bufferedImage, false));
        }
        graphics2d.dispose();
        dirty = false;
    }
}
