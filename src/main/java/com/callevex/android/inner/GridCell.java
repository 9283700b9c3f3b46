/*
 * An immutable value describing one grid entry by id, two Grid references, and row and column
 * spans. Equality and hashing cover all five fields.
 */
package com.callevex.android.inner;

import android.text.TextUtils;

public final class GridCell {

    public final String id;
    public final Grid album;
    public final Grid episode;
    public final int rowSpan;
    public final int columnSpan;

    public GridCell(String id, Grid album, Grid episode, int rowSpan, int columnSpan) {
        // At least one span must be zero. The id must be neither null nor empty, and
        // TextUtils.isEmpty rejects both.
        CollectionToArrayKt.check(rowSpan == 0 || columnSpan == 0);
        CollectionToArrayKt.check(!TextUtils.isEmpty(id));
        this.id = id;
        // Calling getClass() on a null reference throws NullPointerException, so both Grid
        // arguments are required.
        album.getClass();
        this.album = album;
        episode.getClass();
        this.episode = episode;
        this.rowSpan = rowSpan;
        this.columnSpan = columnSpan;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GridCell.class != obj.getClass()) {
            return false;
        }
        GridCell gridCell = (GridCell) obj;
        if (this.rowSpan != gridCell.rowSpan || this.columnSpan != gridCell.columnSpan || !this.id.equals(gridCell.id) || !this.album.equals(gridCell.album) || !this.episode.equals(gridCell.episode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 527 and folds in the fields in a fixed order, using the same fields that
        // equals compares.
        return this.episode.hashCode() + ((this.album.hashCode() + MiscUtils.hashOfString(((((527 + this.rowSpan) * 31) + this.columnSpan) * 31), 31, this.id)) * 31);
    }
}
