/*
 * An abstract FileBackedStore subclass whose constructor only passes its file to the parent.
 */
package com.callevex.android.inner;

import java.io.File;

public abstract class FileBackedBase extends FileBackedStore {
    public FileBackedBase(File file) {
        super(file);
    }
}
