/*
 * Holds a static int lookup table that readers index by position; it is built once when the class
 * initializes.
 */
package com.callevex.android.inner;

import java.util.logging.Logger;

public abstract class OpcodeTable {
  public static final int[] opcodes;

  static {
    Logger.getLogger(OpcodeTable.class.getName());
    // Callers index straight into this array; an index past its end throws
    // ArrayIndexOutOfBoundsException.
    opcodes = new int[]{0, 0, 0, 199, 1, 0, 0, 11, 2, 3, 4, 5, 6, 7, 8, 9, 10, 55, 0, 200, 208, 203, 205, 28, 0, 0, 222,
        0, 0, 30, 48, 46, 32, 18, 33, 34, 35, 23, 36, 37, 38, 50, 49, 24, 25, 16, 19, 31, 20, 22, 47, 17, 45,
        21, 44, 51, 52, 56, 184, 42, 54, 15, 57, 0, 0, 0, 28, 14, 41, 12, 13, 26, 27, 43, 39, 40, 53, 145, 69,
        0, 0, 78, 219, 0, 0, 0, 0, 0, 0, 0, 0, 0};
  }

}
