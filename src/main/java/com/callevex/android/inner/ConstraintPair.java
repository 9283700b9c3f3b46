/*
 * Final InputPair subtype that passes its two TaskInput values straight to the parent constructor.
 */
package com.callevex.android.inner;

public final class ConstraintPair extends InputPair {
    public ConstraintPair(TaskInput primary, TaskInput secondary) {
        super(primary, secondary);
    }
}
