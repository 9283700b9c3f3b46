/*
 * Abstract holder that exposes one shared StorageConstantsCompanion instance as Companion.
 */
package com.callevex.android.inner;

public abstract class StorageConstants {
    public static final StorageConstantsCompanion Companion = new StorageConstantsCompanion();
}
