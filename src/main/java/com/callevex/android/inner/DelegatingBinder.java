/*
 * LayoutCache of DecodedImage values keyed by ExtrasKey. Entries are weighed by their rowBytes,
 * and every removal is reported to the owner held in a TypedHolder.
 */
package com.callevex.android.inner;

public final class DelegatingBinder extends LayoutCache {
    public final TypedHolder delegate;

    public DelegatingBinder(int size, TypedHolder owner) {
        super(size);
        this.delegate = owner;
    }

    @Override
    public final void onEntryRemoved(Object key, Object value, Object newValue) {
        // Casts the holder's owner to EntryRemovalListener on each call, then passes it the key
        // along with the removed image's bitmap, metadata and rowBytes.
        ExtrasKey extrasKey = (ExtrasKey) key;
        DecodedImage decodedImage = (DecodedImage) value;
        DecodedImage decodedImage2 = (DecodedImage) newValue;
        ((EntryRemovalListener) this.delegate.owner)
                .onRemoved(
                        extrasKey, decodedImage.bitmap, decodedImage.metadata, decodedImage.rowBytes);
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        ExtrasKey extrasKey = (ExtrasKey) key;
        DecodedImage decodedImage = (DecodedImage) value;
        // Each entry weighs its rowBytes value rather than counting as one.
        return decodedImage.rowBytes;
    }
}
