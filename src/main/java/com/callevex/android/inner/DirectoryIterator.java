/*
 * Lazy depth-first iterator over a file tree, using a stack of directory nodes. Each node hands
 * out files through getRoot. Each step stores the next file in value and sets state 1, or sets
 * state 2 once the stack is empty. A root that is neither a directory nor a file yields nothing.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayDeque;

public final class DirectoryIterator extends FileIteratorBase {
    public final DirectorySequence sequence;
    public final ArrayDeque stack;

    public DirectoryIterator(DirectorySequence directorySequence) {
        this.sequence = directorySequence;
        ArrayDeque arrayDeque = new ArrayDeque();
        this.stack = arrayDeque;
        File file = (File) directorySequence.source;
        if (file.isDirectory()) {
            arrayDeque.push(createNode(file));
        } else if (file.isFile()) {
            Intrinsics.checkNotNullParameter(file, "rootFile");
            arrayDeque.push(new FileNode(file));
        } else {
            this.state = 2;
        }
    }

    @Override
    public final void computeNext() {
        File file;
        while (true) {
            ArrayDeque arrayDeque = this.stack;
            // The loop stops when a node yields its own root directory, a non-directory file, or
            // when the stack runs out. A yielded subdirectory is pushed as a new node and the loop
            // descends into it, while a node that yields null is popped.
            DirectoryNode directoryNode = (DirectoryNode) arrayDeque.peek();
            if (directoryNode == null) {
                file = null;
                break;
            }
            file = directoryNode.getRoot();
            if (file != null) {
                if (file.equals(directoryNode.root) || !file.isDirectory() || arrayDeque.size() >= Integer.MAX_VALUE) {
                    break;
                } else {
                    arrayDeque.push(createNode(file));
                }
            } else {
                arrayDeque.pop();
            }
        }
        if (file != null) {
            this.value = file;
            this.state = 1;
        } else {
            this.state = 2;
        }
    }

    public final FileBackedBase createNode(File file) {
        // TraversalOrder ordinal 0 gives a top-down node and ordinal 1 a bottom-up node. Any other
        // ordinal throws IllegalBranchException.
        int ordinal = ((TraversalOrder) this.sequence.option).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                Intrinsics.checkNotNullParameter(file, "rootDir");
                return new BottomUpDirectoryNode(file);
            }
            throw new IllegalBranchException(0);
        }
        Intrinsics.checkNotNullParameter(file, "rootDir");
        return new TopDownDirectoryNode(file);
    }
}
