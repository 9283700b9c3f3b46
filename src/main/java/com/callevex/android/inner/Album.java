/*
 * Immutable value holding one album's name, image id, label, num text and numeric fields, with
 * equality, hashing and a readable string form built field by field. All eight fields take part in
 * equals, hashCode and toString. Two albums therefore count as equal, and hash alike, only when
 * every field matches, including the nullable label.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class Album {

    public final String name;

    public final String imageId;

    /**
     * May be null; it is the only string field the constructor leaves unchecked.
     */
    public final String label;

    public final String num;

    public final long albumId;

    public final int mode;

    public final int buyCount;

    public final int albumType;

    /**
     * name, imageId and num must be non-null or the check throws before any field is assigned;
     * label passes through even when null.
     */
    public Album(String name, String imageId, String label, String num, long albumId, int mode, int buyCount, int albumType) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        Intrinsics.checkNotNullParameter(num, "num");
        this.name = name;
        this.imageId = imageId;
        this.label = label;
        this.num = num;
        this.albumId = albumId;
        this.mode = mode;
        this.buyCount = buyCount;
        this.albumType = albumType;
    }

    /**
     * Identity returns true at once; otherwise fields are compared in declaration order and the
     * first mismatch returns false. Strings go through Intrinsics.areEqual, so a null label equals
     * only another null label.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Album)) {
                return false;
            }
            Album album = (Album) obj;
            if (!Intrinsics.areEqual(this.name, album.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imageId, album.imageId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, album.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.num, album.num)) {
                return false;
            }
            if (this.albumId != album.albumId) {
                return false;
            }
            if (this.mode != album.mode) {
                return false;
            }
            if (this.buyCount != album.buyCount) {
                return false;
            }
            return this.albumType == album.albumType;
        }
        return true;
    }

    /**
     * Folds the fields in the same order equals checks them, using a factor of 31 between steps,
     * and adds albumType's hash last. name.hashCode() is called directly, which relies on the
     * constructor's non-null check.
     */
    public final int hashCode() {
        int m = MiscUtil.hashLong(MiscUtils.hashOfString(MiscUtils.hashOfString(MiscUtils.hashOfString(this.name.hashCode() * 31, 31, this.imageId), 31, this.label), 31, this.num), 31, this.albumId);
        return Integer.hashCode(this.albumType) + MiscUtil.hashCombine(this.buyCount, MiscUtil.hashCombine(this.mode, m, 31), 31);
    }

    /**
     * Output reads Album(name=…, imageId=…, label=…, num=…, albumId=…, mode=…, buyCount=…,
     * albumType=…) in declaration order.
     */
    public final String toString() {
        StringBuilder sb = MiscUtils.concatAll("Album(name=", this.name, ", imageId=", this.imageId, ", label=");
        ErrorLogger.appendFields(sb, this.label, ", num=", this.num, ", albumId=");
        sb.append(this.albumId);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", buyCount=");
        sb.append(this.buyCount);
        sb.append(", albumType=");
        sb.append(this.albumType);
        sb.append(")");
        return sb.toString();
    }
}
