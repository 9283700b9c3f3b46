/*
 * Holds one timed key point: vertical and horizontal rotation, a distance, a correction value, a
 * time and an optional translation vector, plus a view reference kept out of JSON. Key points
 * order themselves by time alone, so sorting a list of them puts them in ascending time.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import android.widget.ImageView;

import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.math.Vector3f;

public class KeyPoint implements Comparable<KeyPoint>{
    private float verticalRotation;
    private float horizontalRotation;
    private float distance;
    private float correct;
    private float time;

    /**
     * Excluded from fastjson in both directions, so a parsed key point has a null view until setIv
     * is called.
     */
    @JSONField(serialize = false,deserialize = false)
    private ImageView iv;
    private Vector3f translation;

    public KeyPoint() {
    }

    public float getVerticalRotation() {
        return verticalRotation;
    }
    public void setVerticalRotation(float verticalRotation) {
        this.verticalRotation = verticalRotation;
    }
    public float getHorizontalRotation() {
        return horizontalRotation;
    }
    public void setHorizontalRotation(float horizontalRotation) {
        this.horizontalRotation = horizontalRotation;
    }
    public float getDistance() {
        return distance;
    }
    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCorrect() {
        return correct;
    }
    public void setCorrect(float correct) {
        this.correct = correct;
    }
    public ImageView getIv() {
        return iv;
    }
    public void setIv(ImageView iv) {
        this.iv = iv;
    }
    public float getTime() {
        return time;
    }
    public void setTime(float time) {
        this.time = time;
    }

    public Vector3f getTranslation() {
        return translation;
    }

    public void setTranslation(Vector3f translation) {
        this.translation = translation;
    }

    @Override
    public int compareTo(KeyPoint o) {
        // Returns a negative value when this point is earlier, for example time 1.5 against 2.0,
        // and zero for equal times even if every other field differs.
        return Float.compare(this.time, o.getTime());
    }
}
