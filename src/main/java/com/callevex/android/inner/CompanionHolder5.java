/*
 * Abstract base exposing one shared, eagerly created HolderCompanion as the static Companion
 * field.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder5 {
    public static final HolderCompanion Companion = new HolderCompanion();
}
