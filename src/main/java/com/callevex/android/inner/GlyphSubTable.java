/*
 * Fixed-length glyph sub-table that takes its glyph count from the header and computes each glyph
 * advance from a header record size or from a metrics tree built on first use.
 */
package com.callevex.android.inner;

public final class GlyphSubTable extends BaseSubTable {
    public GlyphMetricsTree glyphMetricsTable;

    @Override
    public final SubTable newSubTable(ReaderHolder hq) {
        IndexSubTable q = new IndexSubTable(hq, this.platformId, this.encodingId);
        hq.readULong(TableTags.indexSubTable5_imageSize.offset);
        return q;
    }

    @Override
    public final int getGlyphCount() {
        return this.header().count();
    }

    @Override
    public final boolean isVariableLength() {
        return false;
    }

    @Override
    public final int getGlyphAdvance(ReaderHolder hq) {
        this.readHeader(hq);
        // Without global metrics the advance is a record size plus 8; with them, a header value is
        // written back first and the advance comes from the cached metrics tree.
        if (!this.usesGlobalMetrics()) {
            return this.header().recordAt(TableTags.indexSubTable5_imageSize.offset).sizeAt(hq.readInt(TableTags.indexSubTable5_imageSize.offset)) + 8;
        } else {
            hq.writeInt(TableTags.indexSubTable5_imageSize.offset, this.header().valueAt(TableTags.indexSubTable5_imageSize.offset));
            // The tree is built once, from an 8-byte slice, and reused on later calls.
            if (this.glyphMetricsTable == null) {
                ReaderHolder metricsData = this.metrics().slice(TableTags.indexSubTable5_bigGlyphMetrics.offset, 8);
                this.glyphMetricsTable = new GlyphMetricsTree(metricsData);
                this.loaded = true;
            }

            return this.glyphMetricsTable.readAt(hq.readInt(12));
        }
    }

    public GlyphSubTable(ReaderHolder hq, int platformId, int encodingId) {
        super(hq, platformId, encodingId);
    }
}
