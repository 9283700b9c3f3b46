/*
 * Declares a reader that exposes metadata, reads into a target and seeks.
 */
package com.callevex.android.inner;

import java.io.IOException;

public interface StreamReader {
    SeekableSource getMetadata();

    long read(ReadTarget target) throws IOException;

    void seek(long position);
}
