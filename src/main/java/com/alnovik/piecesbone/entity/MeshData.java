package com.alnovik.piecesbone.entity;

/**
 * A mesh attachment as stored in skin JSON: uvs and vertices as x,y pairs (vertices may carry
 * bone weights), triangle indices, hull size in vertices, edges, and the image size.
 */
public class MeshData {
    private String type;
    private float[] uvs;
    private float[] vertices;
    private short[] triangles;
    private int hull;
    private int[] edges;
    private float width;
    private float height;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float[] getUvs() {
        return uvs;
    }

    public void setUvs(float[] uvs) {
        this.uvs = uvs;
    }

    public float[] getVertices() {
        return vertices;
    }

    public void setVertices(float[] vertices) {
        this.vertices = vertices;
    }

    public short[] getTriangles() {
        return triangles;
    }

    public void setTriangles(short[] triangles) {
        this.triangles = triangles;
    }

    public int getHull() {
        return hull;
    }

    public void setHull(int hull) {
        this.hull = hull;
    }

    public int[] getEdges() {
        return edges;
    }

    public void setEdges(int[] edges) {
        this.edges = edges;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
