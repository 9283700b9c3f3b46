/*
 * Abstract holder for a root file that subclasses expose through getRoot; construction throws on a
 * null root.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public abstract class FileWalkState {
    public final File root;

    public FileWalkState(File root) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
    }

    public abstract File getRoot();
}
