/*
 * Holds the animated transform properties of one layer, each as an optional animation created from
 * a config, and turns their current values into a Matrix. A caller registers the animations with a
 * Scheduler and attaches one update listener to all of them. setValueCallback can later override
 * any property or create a missing one. getMatrix and getMatrixForProgress both rebuild and return
 * the one shared matrix, so each call overwrites the previous result. The three opacity animations
 * are registered and listened to here but play no part in either matrix.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

public final class AnimatedTransform {
    /**
     * Reset and rebuilt on every getMatrix or getMatrixForProgress call; callers receive this same
     * instance, not a copy.
     */
    public final Matrix matrix;
    public Listenable anchor;
    public Listenable position;
    public Listenable scale;
    public Listenable rotation;
    public FloatSource2 skew;
    public FloatSource2 skewAngle;
    public Listenable opacity;
    public Listenable startOpacity;
    public Listenable endOpacity;

    /**
     * When true, getMatrix ignores rotation and instead turns the layer to face the direction in
     * which position is moving.
     */
    public final boolean autoOrient;

    // Reused for the skew matrix math.
    public Matrix skewMatrixX;
    public Matrix skewMatrixY;
    public Matrix skewMatrixZ;
    /**
     * Holds the nine row-major values fed to Matrix.setValues. It is non-null whenever skew is
     * non-null, because the constructor and setValueCallback both allocate it together with skew.
     */
    public float[] skewValues;

    public AnimatedTransform(ConfigHolder8 animationTransform )
    {
         matrix = new Matrix();
        ConfigHolder8 transform = animationTransform;

        // Each property stays null when its config entry is absent; addUpdateListeners and
        // getMatrix treat null as no such property.
        this.anchor = transform.anchor == null ? null : transform.anchor.createAnimation();
        this.position = transform.position == null ? null : transform.position.createAnimation();
        this.scale = transform.scale == null ? null : transform.scale.createAnimation();
        this.rotation = transform.rotation == null ? null : transform.rotation.createAnimation();
        this.skew = transform.skew == null ? null : transform.skew.createAnimation();
        this.autoOrient = transform.initialized;
        // The skew scratch matrices and array are allocated when a skew animation exists at
        // construction, or later when a skew value callback creates one.
        if (skew != null) {
            skewMatrixX = new Matrix();
            skewMatrixY = new Matrix();
            skewMatrixZ = new Matrix();
            skewValues = new float[9];
        } else {
            skewMatrixX = null;
            skewMatrixY = null;
            skewMatrixZ = null;
            skewValues = null;
        }

        this.skewAngle = transform.hybrid == null ? null : transform.hybrid.createAnimation();
        if (transform.primary != null) {
            opacity = transform.primary.createAnimation();
        }
        if (transform.octonary != null) {
            startOpacity = transform.octonary.createAnimation();
        } else {
            startOpacity = null;
        }
        if (transform.nonary != null) {
            endOpacity = transform.nonary.createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Passes every property to the layer in a fixed order, opacity first, including those that are
     * null.
     */
    public final void addAnimationsToLayer( Scheduler baseLayer) {
         Scheduler baseLayer2 = baseLayer;
        baseLayer2.addAnimation(this.opacity);
        baseLayer2.addAnimation(this.startOpacity);
        baseLayer2.addAnimation(this.endOpacity);
        baseLayer2.addAnimation(this.anchor);
        baseLayer2.addAnimation(this.position);
        baseLayer2.addAnimation(this.scale);
        baseLayer2.addAnimation(this.rotation);
        baseLayer2.addAnimation(this.skew);
        baseLayer2.addAnimation(this.skewAngle);
    }

    /**
     * Attaches the same listener to each property that exists, so a change in any of them reaches
     * one place.
     */
    public final void addUpdateListeners( Releasable updateListener) {
         Releasable updateListener2 = updateListener;
        if (this.opacity != null) {
            this.opacity.addUpdateListener(updateListener2);
        }
        if (this.startOpacity != null) {
            this.startOpacity.addUpdateListener(updateListener2);
        }
        if (this.endOpacity != null) {
            this.endOpacity.addUpdateListener(updateListener2);
        }

        if (this.anchor != null) {
            this.anchor.addUpdateListener(updateListener2);
        }
        if (this.position != null) {
            this.position.addUpdateListener(updateListener2);
        }
        if (this.scale != null) {
            this.scale.addUpdateListener(updateListener2);
        }
        if (this.rotation != null) {
            this.rotation.addUpdateListener(updateListener2);
        }
        if (this.skew != null) {
            this.skew.addUpdateListener(updateListener2);
        }
        if (this.skewAngle != null) {
            this.skewAngle.addUpdateListener(updateListener2);
        }
    }

    /**
     * Routes a callback to the property named by the key, compared by reference, and returns false
     * only when no applicable property matches. A property without an animation gets a
     * ValueAnimation holding the callback and a neutral start value: the origin point, a default
     * ScaleFactor, zero rotation, or 100 for the opacities.
     */
    public final boolean setValueCallback( ValueCallback callback,   Object property) {
        if (property == PropertyKeys.ANCHOR) {
            if (this.anchor == null) {
                this.anchor = new ValueAnimation(callback, new PointF());
            } else {
                this.anchor.setValueCallback(callback);
            }
        } else {
            // POSITION_X and POSITION_Y are taken only when position is a
            // SeparateXYPointAnimation; otherwise they fall through every later test and the
            // method returns false.
            if (property == PropertyKeys.POSITION) {
                if (this.position == null) {
                    this.position = new ValueAnimation(callback, new PointF());
                } else {
                    this.position.setValueCallback(callback);
                }
            } else if (property == PropertyKeys.POSITION_X && (this.position instanceof SeparateXYPointAnimation)) {
                ((SeparateXYPointAnimation) this.position).xValueCallback = callback;
            } else if (property == PropertyKeys.POSITION_Y && (this.position instanceof SeparateXYPointAnimation)) {
                ((SeparateXYPointAnimation) this.position).yValueCallback = callback;
            } else if (property == PropertyKeys.SCALE) {
                if (this.scale == null) {
                    this.scale = new ValueAnimation(callback, new ScaleFactor());
                } else {
                    this.scale.setValueCallback(callback);
                }
            } else if (property == PropertyKeys.ROTATION) {
                if (this.rotation == null) {
                    this.rotation = new ValueAnimation(callback, Float.valueOf(0.0f));
                } else {
                    this.rotation.setValueCallback(callback);
                }
            } else if (property == Integer.valueOf(3)) {
                if (this.opacity == null) {
                    // Opacity defaults to 100 boxed as an Integer, while the start and end
                    // opacities below default to the Float 100.0f.
                    this.opacity = new ValueAnimation(callback, 100);
                } else {
                    this.opacity.setValueCallback(callback);
                }
            } else if (property == PropertyKeys.START_OPACITY) {
                if (this.startOpacity == null) {
                    this.startOpacity = new ValueAnimation(callback, Float.valueOf(100.0f));
                } else {
                    this.startOpacity.setValueCallback(callback);
                }
            } else if (property == PropertyKeys.END_OPACITY) {
                if (this.endOpacity == null) {
                    this.endOpacity = new ValueAnimation(callback, Float.valueOf(100.0f));
                } else {
                    this.endOpacity.setValueCallback(callback);
                }
            } else if (property == PropertyKeys.SKEW) {
                if (this.skew == null) {
                    // The field is typed FloatSource2, so a one-keyframe source at 0 is created,
                    // and the callback is attached to it below.
                    this.skew = new FloatSource2(Collections.singletonList(new Keyframe(Float.valueOf(0.0f))));
                    // Allocates the scratch matrices that the skew branch of getMatrix needs,
                    // because the constructor skipped them when no skew existed.
                    if (this.skewValues == null) {
                        this.skewMatrixX = new Matrix();
                        this.skewMatrixY = new Matrix();
                        this.skewMatrixZ = new Matrix();
                        this.skewValues = new float[9];
                    }
                }
                this.skew.setValueCallback(callback);
            } else if (property == PropertyKeys.SKEW_ANGLE) {
                if (this.skewAngle == null) {
                    this.skewAngle = new FloatSource2(Collections.singletonList(new Keyframe(Float.valueOf(0.0f))));
                }
                this.skewAngle.setValueCallback(callback);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Zeroes all nine entries so each skew matrix starts from a blank array; this is valid only
     * once skewValues is allocated.
     */
    public final void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            skewValues[i] = 0;
        }
    }

    /**
     * Builds the matrix with pre-operations, so points are transformed in the reverse order of the
     * calls: shifted by minus the anchor, scaled, skewed, rotated, then moved to position. Zero
     * offsets, zero rotation and unit scale are skipped as no-ops.
     */
    public final Matrix getMatrix() {
        PointF position2;
        matrix.reset();
        if (position != null && (position2 = (PointF) position.getValue()) != null) {
            float x = position2.x;
            if (x != 0.0f || position2.y != 0.0f) {
                matrix.preTranslate(x, position2.y);
            }
        }
        if (autoOrient) {
            if (position != null) {
                // Samples position 0.0001 further along, then restores the original progress, so
                // the heading is the atan2 of that tiny step. For example, a step from (0,0) to
                // (1,1) gives 45 degrees.
                float originalProgress = position.progress;
                PointF startPosition = (PointF) position.getValue();
                float startX = startPosition.x;
                float startY = startPosition.y;
                position.setProgress(0.0001f + originalProgress);
                PointF newPos = (PointF) position.getValue();
                position.setProgress(originalProgress);
                double dy = (double) (newPos.y - startY);
                double dx = (double) (newPos.x - startX);
                matrix.preRotate((float) Math.toDegrees(Math.atan2(dy, dx)));
            }

        } else {
            float rotation2 ;
            if (this.rotation == null) {
                rotation2 = 0.0f;
            } else if (this.rotation instanceof ValueAnimation) {
                rotation2 = (Float) ((ValueAnimation) this.rotation).getValue();
            } else {
                rotation2 = ((FloatSource2) this.rotation).getFloatValue();
            }
            if (rotation2 != 0.0f) {
                matrix.preRotate(rotation2);
            }
        }

        if (this.skew != null) {
            // Because cos(90 - a) equals sin a, angle ends up as the sine of skewAngle and mCos as
            // its cosine. With no skewAngle they take 0 and 1, the values for an angle of zero.
            float angle = this.skewAngle == null ? 0.0f : (float) Math.cos(Math.toRadians((double) (-this.skewAngle.getFloatValue() + 90.0f)));
            float mCos = this.skewAngle == null ? 1.0f : (float) Math.sin(Math.toRadians((double) (-this.skewAngle.getFloatValue() + 90.0f)));
            float aTan = (float) Math.tan(Math.toRadians((double) this.skew.getFloatValue()));
            resetSkewValues();
            // skewMatrixX rotates by skewAngle minus 90 degrees; with angle 0 and mCos 1 it maps
            // (1,0) to (0,-1).
            this.skewValues[0] = angle;
            this.skewValues[1] = mCos;
            this.skewValues[3] = -mCos;
            this.skewValues[4] = angle;
            this.skewValues[8] = 1.0f;
            this.skewMatrixX.setValues(this.skewValues);
            resetSkewValues();
            this.skewValues[0] = 1.0f;
            // skewMatrixY shears y by tan(skew) times x; for example, a skew of 45 degrees adds x
            // to y.
            this.skewValues[3] = aTan;
            this.skewValues[4] = 1.0f;
            this.skewValues[8] = 1.0f;
            this.skewMatrixY.setValues(this.skewValues);
            resetSkewValues();
            // skewMatrixZ is the transpose of skewMatrixX and undoes its rotation.
            this.skewValues[0] = angle;
            this.skewValues[1] = -mCos;
            this.skewValues[3] = mCos;
            this.skewValues[4] = angle;
            this.skewValues[8] = 1.0f;
            this.skewMatrixZ.setValues(this.skewValues);
            // After the two preConcat calls, skewMatrixZ equals Z·Y·X. A point is therefore
            // rotated, sheared along the rotated axis, then rotated back before the result is
            // appended to matrix.
            this.skewMatrixY.preConcat(this.skewMatrixX);
            this.skewMatrixZ.preConcat(this.skewMatrixY);
            this.matrix.preConcat(this.skewMatrixZ);
        }
        if (this.scale != null) {
            ScaleFactor scaleTransform = (ScaleFactor) this.scale.getValue();
            if (scaleTransform != null) {
                float x2 = scaleTransform.x;
                if (x2 != 1.0f || scaleTransform.y != 1.0f) {
                    this.matrix.preScale(x2, scaleTransform.y);
                }
            }
        }
        if (this.anchor != null) {
            PointF anchorPoint = (PointF) this.anchor.getValue();
            if (anchorPoint != null) {
                float x3 = anchorPoint.x;
                if (x3 != 0.0f || anchorPoint.y != 0.0f) {
                    this.matrix.preTranslate(-x3, -anchorPoint.y);
                }
            }
        }
        return this.matrix;
    }

    /**
     * Interpolates from identity to the current transform. Translation and rotation scale linearly
     * with progress, and scale is raised to the power progress, so progress 0 gives 1 and progress
     * 1 gives the full value; a scale of 4 at progress 0.5 yields 2. Rotation turns about the
     * anchor point, or about the origin when there is none. Skew and autoOrient are not applied
     * here.
     */
    public final Matrix getMatrixForProgress(float progress) {
        PointF anchorPoint = null;
        PointF currentPosition = this.position == null ? null : (PointF) this.position.getValue();
        ScaleFactor currentScale = this.scale == null ? null : (ScaleFactor) this.scale.getValue();
        this.matrix.reset();
        if (currentPosition != null) {
            this.matrix.preTranslate(currentPosition.x * progress, currentPosition.y * progress);
        }
        if (currentScale != null) {
            this.matrix.preScale((float) Math.pow((double) currentScale.x, (double) progress), (float) Math.pow((double) currentScale.y, (double) progress));
        }
        if (this.rotation != null) {
             float currentRotation = ((Float) this.rotation.getValue()).floatValue();
             if (this.anchor != null) {
                anchorPoint = (PointF) this.anchor.getValue();
             }
            this.matrix.preRotate(currentRotation * progress, anchorPoint == null ? 0.0f : anchorPoint.x, anchorPoint != null ? anchorPoint.y : 0.0f);
        }
        return this.matrix;
    }
}
