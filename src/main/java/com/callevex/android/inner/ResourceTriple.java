/*
 * Holds an image source, an image target and a type parameter in final fields set once by the
 * constructor.
 */
package com.callevex.android.inner;

public final class ResourceTriple {
    public final ImageSource source;
    public final ImageTarget target;
    public final TypeParameter typeParameter;

    public ResourceTriple(ImageSource imageSource, ImageTarget imageTarget, TypeParameter typeParameter) {
        this.source = imageSource;
        this.target = imageTarget;
        this.typeParameter = typeParameter;
    }
}
