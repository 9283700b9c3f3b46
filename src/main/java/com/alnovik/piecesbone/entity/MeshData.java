package com.alnovik.piecesbone.entity;

/**
 * A mesh attachment as stored in skin JSON: uvs and vertices as x,y pairs (vertices may carry
 * bone weights), triangle indices, hull size in vertices, edges, and the image size.
 */
public class MeshData extends MeshAttachment {
    private int hull;

    public int getHull() {
        return hull;
    }

    public void setHull(int hull) {
        this.hull = hull;
    }
}
