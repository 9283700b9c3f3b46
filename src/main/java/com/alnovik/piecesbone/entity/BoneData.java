package com.alnovik.piecesbone.entity;

/**
 * A bone's setup pose: position, angle in degrees, scale and shear, and how it inherits its
 * parent's transform.
 */
public class BoneData {
    public float x;
    public float y;
    public float angle;
    public float scaleX = 1;
    public float scaleY = 1;
    public float shearX;
    public float shearY;
    private final TransformMode transformMode;

    public BoneData(float x, float y, float angle, float scaleX, float scaleY, TransformMode transformMode) {
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.transformMode = transformMode == null ? TransformMode.normal : transformMode;
    }

    public TransformMode getTransformMode() {
        return transformMode;
    }

    /** Which parts of the parent's transform a bone inherits (the names are the JSON values). */
    public enum TransformMode {
        normal, onlyTranslation, noRotationOrReflection, noScale, noScaleOrReflection
    }
}
