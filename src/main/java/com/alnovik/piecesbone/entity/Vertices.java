package com.alnovik.piecesbone.entity;

/**
 * 网格数据
 */
public class Vertices {
    /***
     * 骨骼id及权重数据
     */
    public int[] bones;

    /***
     * 顶点数据，一个顶点数据由两个浮点数组成x，y
     */
    public float[] vertices;
}
