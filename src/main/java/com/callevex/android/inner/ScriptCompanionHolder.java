/*
 * Holds one ScriptCompanion instance, created at class load and shared statically.
 */
package com.callevex.android.inner;

public abstract class ScriptCompanionHolder {
    public static final ScriptCompanion Companion = new ScriptCompanion();
}
