/*
 * Records the names of registered libraries in a set and in a comma-separated string that starts
 * with "media3.common".
 */
package com.callevex.android.inner;

import java.util.HashSet;

public abstract class MediaLibraryRegistry {
    public static final HashSet loadedLibraries = new HashSet();
    public static String libraryNames = "media3.common";

    public static synchronized void registerLibrary(String value) {
        // add returns false for a name already present, so each name is appended once;
        // synchronized keeps the set and the string in step.
        if (loadedLibraries.add(value)) {
            libraryNames += ", " + value;
        }
    }
}
