package com.alnovik.piecesbone.entity;

/**
 * A mesh attachment ready to draw: bones holds, per vertex, the bone count then bone index and
 * weight entries (empty when unweighted); vertices are local x,y pairs (or weighted x,y,weight
 * triples); worldVerticesLength is the float count of the world vertices (two per vertex).
 */
public class Mesh extends MeshAttachment {
    private int[] bones;
    private int worldVerticesLength;
    private int hullLength;

    public int[] getBones() {
        return bones;
    }

    public void setBones(int[] bones) {
        this.bones = bones;
    }

    public int getWorldVerticesLength() {
        return worldVerticesLength;
    }

    public void setWorldVerticesLength(int worldVerticesLength) {
        this.worldVerticesLength = worldVerticesLength;
    }

    public int getHullLength() {
        return hullLength;
    }

    public void setHullLength(int hullLength) {
        this.hullLength = hullLength;
    }
}
