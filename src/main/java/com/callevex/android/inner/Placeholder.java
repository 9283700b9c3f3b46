/*
 * An empty class holding no state, with only a no-argument constructor.
 */
package com.callevex.android.inner;

public class Placeholder {
    public Placeholder() {}
}
