/*
 * Interface with a load step that may throw IOException and a release step.
 */
package com.callevex.android.inner;

import java.io.IOException;

public interface Loadable {
    void load() throws IOException;

    void release();
}
