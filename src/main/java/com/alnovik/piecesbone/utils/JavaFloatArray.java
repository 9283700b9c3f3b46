/*
 * A mutable holder for one public float array reference.
 */
package com.alnovik.piecesbone.utils;

public class JavaFloatArray {

    public float[] array;
}
