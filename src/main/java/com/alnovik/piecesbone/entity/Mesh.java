package com.alnovik.piecesbone.entity;

/**
 * A mesh attachment ready to draw: bones holds, per vertex, the bone count then bone index and
 * weight entries (empty when unweighted); vertices are local x,y pairs (or weighted x,y,weight
 * triples); worldVerticesLength is the float count of the world vertices (two per vertex).
 */
public class Mesh {
    private String type;
    private int[] bones;
    private float[] vertices;
    private int worldVerticesLength;
    private short[] triangles;
    private float[] uvs;
    private int hullLength;
    private int[] edges;
    private float width;
    private float height;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int[] getBones() {
        return bones;
    }

    public void setBones(int[] bones) {
        this.bones = bones;
    }

    public float[] getVertices() {
        return vertices;
    }

    public void setVertices(float[] vertices) {
        this.vertices = vertices;
    }

    public int getWorldVerticesLength() {
        return worldVerticesLength;
    }

    public void setWorldVerticesLength(int worldVerticesLength) {
        this.worldVerticesLength = worldVerticesLength;
    }

    public short[] getTriangles() {
        return triangles;
    }

    public void setTriangles(short[] triangles) {
        this.triangles = triangles;
    }

    public float[] getUvs() {
        return uvs;
    }

    public void setUvs(float[] uvs) {
        this.uvs = uvs;
    }

    public int getHullLength() {
        return hullLength;
    }

    public void setHullLength(int hullLength) {
        this.hullLength = hullLength;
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
