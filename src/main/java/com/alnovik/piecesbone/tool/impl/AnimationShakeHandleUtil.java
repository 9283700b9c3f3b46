/*
 * Holds only an empty main method, so running this class does nothing.
 */
package com.alnovik.piecesbone.tool.impl;

public class AnimationShakeHandleUtil {

    public static void main(String[] args) {
    }

}
