/*
 * Immutable key of name, path, suffix, tag, width and height, compared and hashed field by field.
 */
package com.callevex.android.inner;

import android.text.TextUtils;

public final class ResourceKey {

    public final int height;
    public final int width;
    public final String name;
    public final String path;
    public final String suffix;
    public final String tag;

    /**
     * Arguments come as name, path, height, suffix, width, tag, unlike the field order; swapping
     * height and width gives a different key.
     */
    public ResourceKey(String name, String path, int height, String suffix, int width , String tag) {
        this.width = width;
        this.height = height;
        this.name = name;
        this.path = path;
        this.suffix = suffix;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never matches; TextUtils.equals
        // counts two null strings as equal.
        if (o == null || ResourceKey.class != o.getClass()) {
            return false;
        }

        ResourceKey cacheKey = (ResourceKey) o;
        return width == cacheKey.width && height == cacheKey.height
                && TextUtils.equals(name, cacheKey.name)
                && TextUtils.equals(path, cacheKey.path)
                && TextUtils.equals(suffix, cacheKey.suffix)
                && TextUtils.equals(tag, cacheKey.tag);
    }

    @Override
    public final int hashCode() {
        // Starts from height and folds in width and each string with factor 31, using 0 for null,
        // matching equals.
        int result = height;
        result  = 31 * result + width;
        result  = 31 * result + (name != null ? name.hashCode() : 0);
        result  = 31 * result + (path != null ? path.hashCode() : 0);
        result  = 31 * result + (suffix != null ? suffix.hashCode() : 0);
        result  = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result ;
    }
}
