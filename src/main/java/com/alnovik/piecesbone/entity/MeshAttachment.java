package com.alnovik.piecesbone.entity;

/**
 * What a mesh attachment holds both as stored in skin JSON (MeshData) and ready to draw (Mesh):
 * uvs as x,y pairs, vertices, triangle indices, edges and the image size.
 */
public abstract class MeshAttachment {
    private String type;
    private float[] uvs;
    private float[] vertices;
    private short[] triangles;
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
