/*
 * Base task whose subclasses must supply execute; onStart is an optional hook that does nothing by
 * default.
 */
package com.callevex.android.inner;

public abstract class Task2 {
    public abstract void execute();

    public void onStart() {
    }
}
