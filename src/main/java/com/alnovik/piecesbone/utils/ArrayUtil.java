/*
 * Static helpers for boxed list to primitive array conversion, null-or-empty checks, float array
 * equality, and safe look-ahead in a list.
 */
package com.alnovik.piecesbone.utils;

import java.util.List;

public class ArrayUtil {


    /**
     * list转float[]
     */
    public static float[] getFloatArray(List<Float> data) {
        // Each element is unboxed, so a null element in the list throws a NullPointerException.
        float[] dataArray = new float[data.size()];
        for (int i = 0, size = data.size(); i < size; i++) {
            dataArray[i] = data.get(i);
        }
        return dataArray;
    }


    /**
     * list转int[]
     */
    public static int[] getIntArray(List<Integer> data) {
        int[] dataArray = new int[data.size()];
        for (int i = 0, size = data.size(); i < size; i++) {
            dataArray[i] = data.get(i);
        }
        return dataArray;
    }



    public static boolean isEmpty(float[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(float[] array) {
        return array != null && array.length > 0;
    }


    public static boolean isNotEmpty(int[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }





    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * 获取数组的长度，数组为空时返回0.
     *
     * @param timelines 需要获取长度的数组。
     */
    public static int lengthOf(float[] timelines) {
        if (isEmpty(timelines)) {
            return 0;
        }
        return timelines.length;
    }

    /**
     * 比较两个浮点数组是否相同。
     *
     * @param aArray 第一个数组
     * @param bArray 第二个数组。
     * @return 如果两个数组长度相同、并且内容相同，返回true，否则返回false。
     */
    public static boolean isEqual(float[] aArray, float[] bArray) {

        // Null or empty arrays never compare equal, not even two empty arrays.
        if (isEmpty(aArray) || isEmpty(bArray)) {
            return false;
        }

        if (aArray.length != bArray.length) {
            return false;
        }

        // The elements are compared with !=, so a NaN entry never matches and 0.0f matches -0.0f.
        for (int i = 0; i < aArray.length; i++) {
            if (aArray[i] != bArray[i]) {
                return false;
            }
        }
        return true;
    }


    /**
     * 获取下一个元素，越界时返回null
     */
    public static <T> T nextOrNull(List<T> timeData, final int curIndex) {
        // For example, with size 3, curIndex 1 returns element 2 and curIndex 2 returns null;
        // curIndex -1 returns element 0.
        final int nextIndex = curIndex + 1;
        if (nextIndex >= timeData.size()) {
            return null;
        } else {
            return timeData.get(nextIndex);
        }
    }
}
