/*
 * Plain holder for two float values and a string reference, kept in lists in AnimationData's bends
 * map and filled through its setters.
 */
package com.alnovik.piecesbone.entity;

public class BendConstraint {

    private float dey;
    private float per;
    private String ref;

    public float getDey() {
        return dey;
    }

    public void setDey(float dey) {
        this.dey = dey;
    }

    public float getPer() {
        return per;
    }

    public void setPer(float per) {
        this.per = per;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
