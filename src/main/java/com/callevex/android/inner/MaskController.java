/*
 * Declares a controller contract with lifecycle operations, a target set that can be read and
 * replaced, and setters for a listener, a renderer and an ordered selection.
 */
package com.callevex.android.inner;

import java.util.LinkedHashSet;
import java.util.Set;

public interface MaskController {
    void clear();

    void flush();

    Set getTargets();

    void pause();

    void prepare();

    void reset();

    void release();

    void setListener(MaskListener listener);

    void setRenderer(MaskRenderer renderer);

    void setSelection(LinkedHashSet selection);

    void setTargets(Set targets);

    void start();

    void stop();
}
