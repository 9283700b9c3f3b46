/*
 * Holds one shared ScriptCompanion instance, created once at class initialization.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder4 {
    public static final ScriptCompanion Companion = new ScriptCompanion();
}
