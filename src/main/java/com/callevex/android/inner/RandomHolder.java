/*
 * Holds one java.util.Random instance, created at class load and shared by all callers.
 */
package com.callevex.android.inner;

import java.util.Random;

public abstract class RandomHolder {
    public static final Random random = new Random();
}
