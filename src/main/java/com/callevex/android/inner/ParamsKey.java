/*
 * Value key made of an id, an alpha and an image flag that also acts as a factory. create wraps
 * this key in a ParamsHelper and builds a ParamsMarker for the given EventFlow. Equality compares
 * alpha through FloatUtils.isEqual and the ids through Color2.isSameColor rather than with ==.
 */
package com.callevex.android.inner;

public final class ParamsKey implements MarkerFactory {
    public final boolean isImage;
    public final float alpha;
    public final long id;

    public ParamsKey(long id, float alpha, boolean isImage) {
        this.isImage = isImage;
        this.alpha = alpha;
        this.id = id;
    }

    @Override 
    public final Marker7 create(EventFlow flow) {
        ParamsHelper factory = new ParamsHelper(this);
        return new ParamsMarker(flow, this.isImage, this.alpha, factory);
    }

    @Override 
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject instanceof ParamsKey) {
            ParamsKey other = (ParamsKey) otherObject;
            return this.isImage == other.isImage && FloatUtils.isEqual(this.alpha, other.alpha) && Color2.isSameColor(this.id, other.id);
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. mixHash then
        // folds in alpha with 961 (31*31), and the id's hash is added at the end.
        int result = this.isImage ? 1231 : 1237;
        result = ErrorLogger.mixHash(31 * result, this.alpha, 961);
        NoOp opHelper = Color2.Companion;
        return Long.hashCode(this.id) + result;
    }
}
