/*
 * Loads a TrueType font from parsed tables and produces glyph meshes for jMonkeyEngine text. The
 * constructor picks a character map, reads head and hhea metrics scaled to pixels, chooses an
 * anchor table, then preloads code point 0, a space and preloadText. layoutGlyphs maps each
 * character to a cached glyph, substituting code point 0 when a glyph is missing or excluded, and
 * loads misses in one batch through loadGlyphs. loadGlyphs reads each outline and advance width
 * into glyphCache. createContainer wraps a finished layout in a coloured mesh container.
 */
package com.callevex.android.inner;

import com.atr.jme.font.shape.MeshGlyf;
import com.atr.jme.font.shape.TrueTypeContainer;
import com.atr.jme.font.shape.TrueTypeMeshContainer;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;

import java.util.Iterator;
import java.util.LinkedList;

public final class TtfFont extends Font2 {
    public final boolean antialias;
    public final CharMap cmap;
    public final GlyphLocaTable glyphOffsets;
    public final GlyphFactory glyfTable;
    public final AdvanceTable metrics;
    public final float scale;

    public float shiftY;
    public final float shiftX;
    public final float ascender;
    public final float maxX;
    public final float minY;
    public final float minX;
    public final KerningTable anchors;

    public TtfFont(Marker15 marker15, DigestInfo digestInfo, FontStyle style, int pointSize, int dpi, String preloadText) {
        super(marker15, dpi);
        this.antialias = true;

        CmapTable cmapTable = (CmapTable) digestInfo.getEntry(ByteIntConstants.secondValue);
        // Character map subtable 10 is preferred; subtable 1 is used when it is absent.
        CharMap charMap = cmapTable.subtableFor(10);
        this.cmap = charMap == null ? cmapTable.subtableFor(1) : charMap;

        this.glyphOffsets = (GlyphLocaTable) digestInfo.getEntry(ByteIntConstants.thirteenthValue);
        this.glyfTable = (GlyphFactory) digestInfo.getEntry(ByteIntConstants.twelfthValue);
        this.metrics = (AdvanceTable) digestInfo.getEntry(ByteIntConstants.fifthValue);

        FontDataTable headTable = (HeadTable) digestInfo.getEntry(ByteIntConstants.thirdValue);
        TaskInput headData = headTable.data;
        TaskInput headBytes = headTable.data;

        // Reads the signed bounding-box words at head offsets 36 to 42; the local names follow
        // this code's own order.
        int xMin = headData.readShort(40);
        int xMax = headBytes.readShort(36);
        int yMin = headBytes.readShort(42);
        int yMax = headBytes.readShort(38);

        // Converts font units to pixels using head offset 18 (units per em). For example,
        // resolution 96, 12 points and 2048 units give 96·12 / (2048·72) = 0.0078125.
        this.scale = resolution * pointSize / (headBytes.readUnsignedShort(18) * 72.0f);

        float scaledYMin = yMin * this.scale;
        this.shiftY = scaledYMin;

        int ordinal = style.ordinal();
        // Style ordinals 2 and 3 rotate the scaled minimum by -0.25 rad. For a value of -10 that
        // gives shiftX ≈ -2.47 and shiftY ≈ -9.69. Every other ordinal leaves shiftX 0 and shiftY
        // at the scaled minimum.
        if (ordinal == 1) {
            this.shiftX = 0.0f;
        } else if (ordinal == 2) {
            this.shiftX = (-((float) Math.sin(-0.25d))) * scaledYMin;
            this.shiftY = ((float) Math.cos(-0.25d)) * scaledYMin;
        } else if (ordinal != 3) {
            this.shiftX = 0.0f;
        } else {
            this.shiftX = (-((float) Math.sin(-0.25d))) * scaledYMin;
            this.shiftY = ((float) Math.cos(-0.25d)) * scaledYMin;
        }

        // Each extent is padded by 10% of the difference between paired values and rounded
        // outward. All but the first also get a 10 px margin.
        float widthPadding = (xMin - xMax) * 0.1f;
        this.ascender = (float) ((int) Math.ceil((xMin + widthPadding) * this.scale));
        float heightPadding = (yMin - yMax) * 0.1f;
        this.maxX = (float) ((int) Math.ceil((yMin + heightPadding) * this.scale)) + 10.0f;
        this.minY = (float) ((int) Math.floor((xMax - widthPadding) * this.scale)) - 10.0f;
        this.minX = (float) ((int) Math.floor((yMax - heightPadding) * this.scale)) - 10.0f;

        FontDataTable hheaTable = (HheaTable) digestInfo.getEntry(ByteIntConstants.fourthValue);
        TaskInput hheaData = hheaTable.data;
        TaskInput hheaBytes = hheaTable.data;

        // hhea offsets 4, 6 and 8 give ascender, descender and line gap; the descender is negated
        // so descent is positive, and lineHeight is their sum.
        this.ascent = Math.round(hheaData.readShort(4) * this.scale);
        this.descent = Math.round(-hheaBytes.readShort(6) * this.scale);
        int roundedLineGap = Math.round(hheaBytes.readShort(8) * this.scale);
        this.lineGap = roundedLineGap;
        this.lineHeight = this.ascent + this.descent + roundedLineGap;

        // The optional table is looked up by its four-byte tag; when it is absent, an empty table
        // is used so glyph construction always receives one.
        FontTable anchorTable = digestInfo.getEntry(ByteIntConstants.bytesToInt(new byte[]{97, 110, 107, 114}));
        if (anchorTable != null) {
            this.anchors = new KerningTable(anchorTable.header, anchorTable.data);
        } else {
            this.anchors = new EmptyKerningTable(null, null);
        }

        // Preloading code point 0 matters because layoutGlyphs falls back to it for every
        // unavailable character.
        layoutGlyphs(new StringBuilder().appendCodePoint(0).append(" ").append(preloadText));
    }

    @Override
    public final boolean hasGlyph(int codePoint) {
        // Glyph id 0 counts as absent, so such code points fall back to code point 0 in
        // layoutGlyphs.
        return this.cmap.toGlyphId(codePoint) != 0;
    }

    @Override
    public final void loadGlyphs(LinkedList linkedList) {
        Iterator it = linkedList.iterator();
        while (it.hasNext()) {
            PositionedRef positionedRef = (PositionedRef) it.next();
            Integer published = positionedRef.position;
            // Entries already cached are skipped, so a code point listed twice is loaded only
            // once.
            if (!this.glyphCache.containsKey(published)) {
                int codePoint = positionedRef.position;

                // reject glyph ids outside the location table
                int glyphId = this.cmap.toGlyphId(codePoint);
                if (glyphId < 0 || glyphId >= this.glyphOffsets.glyphCount) {
                    throw new IndexOutOfBoundsException("Glyph ID is out of bounds.");
                }
                GlyphLocaTable glyphLocaTable = this.glyphOffsets;
                int glyphOffset = glyphLocaTable.offsetOf(glyphId);

                // glyph size
                if (glyphId < 0 || glyphId >= glyphLocaTable.glyphCount) {
                    throw new IndexOutOfBoundsException("Glyph ID is out of bounds.");
                }
                // The size is the distance to the next glyph's offset, so the location table needs
                // one entry past the last glyph.
                int glyphSize = glyphLocaTable.offsetOf(glyphId + 1) - glyphLocaTable.offsetOf(glyphId);

                // read the glyph outline
                GlyphSource glyphSource = this.glyfTable.readGlyph(glyphOffset, glyphSize);

                MeshGlyf meshGlyf = new MeshGlyf(this, this.anchors, glyphSource);
                int glyphCodePoint = positionedRef.position;

                // advance width; glyphs past the last metric reuse it
                AdvanceTable advanceTable = this.metrics;
                TaskInput advanceData = advanceTable.data;
                int metricCount = advanceTable.hMetricCount;
                int advanceWidth;
                // Each horizontal metric record is 4 bytes, so glyph 5 reads its advance at byte
                // 20. Ids at or beyond hMetricCount reuse the last record's advance.
                if (glyphId < metricCount) {
                    if (glyphId > metricCount) {
                        throw new IndexOutOfBoundsException();
                    }
                    advanceWidth = advanceData.readUnsignedShort(glyphId * 4);
                } else {
                    int lastMetric = metricCount - 1;
                    if (lastMetric > metricCount) {
                        throw new IndexOutOfBoundsException();
                    }
                    advanceWidth = advanceData.readUnsignedShort(lastMetric * 4);
                }

                // The advance width is stored already scaled to pixels.
                CachedGlyph cachedGlyph = new CachedGlyph(glyphCodePoint, meshGlyf, advanceWidth * this.scale);
                this.glyphCache.put(positionedRef.position, cachedGlyph);
            }
        }
    }

    @Override
    public final TrueTypeContainer createContainer(TextLayout textLayout, ColorRGBA colorRGBA) {
        // The material comes from the engine's TTF material definition and takes the requested
        // colour.
        Material material = new Material(this.assetManager, "Common/MatDefs/TTF/TTF.j3md");
        material.setColor("Color", colorRGBA);
        TrueTypeMeshContainer trueTypeMeshContainer = new TrueTypeMeshContainer(textLayout, material);
        Bounds2 bounds = textLayout.bounds;
        // The container is placed at the layout's bounds origin.
        trueTypeMeshContainer.setLocalTranslation(bounds.x, bounds.y, 0.0f);
        trueTypeMeshContainer.setAA(this.antialias);
        return trueTypeMeshContainer;
    }

    @Override
    public final CachedGlyph[] layoutGlyphs(StringBuilder sb) {
        // Slots stay null for glyphs not yet cached until the batch load below fills them.
        CachedGlyph[] glyphs = new CachedGlyph[sb.length()];
        LinkedList linkedList = new LinkedList();
        for (int i = 0; i < sb.length(); i++) {
            int codePointAt = sb.codePointAt(i);
            if (!hasGlyph(codePointAt) || this.excludedCodePoints.contains(codePointAt)) {
                codePointAt = 0;
            }
            glyphs[i] = (CachedGlyph) this.glyphCache.get(codePointAt);
            if (glyphs[i] == null) {
                linkedList.add(new PositionedRef(this, i, codePointAt));
            }
        }
        // Misses are loaded together from a copy of the list, and each slot is then filled from
        // the cache using the index stored with it.
        if (!linkedList.isEmpty()) {
            loadGlyphs((LinkedList) linkedList.clone());
            Iterator it = linkedList.iterator();
            while (it.hasNext()) {
                PositionedRef positionedRef = (PositionedRef) it.next();
                glyphs[positionedRef.index] = (CachedGlyph) this.glyphCache.get(positionedRef.position);
            }
        }
        return glyphs;
    }
}
