/*
 * A single-method interface that turns a TransformSource into an arbitrary result object.
 */
package com.callevex.android.inner;

public interface Transformer {
    Object transform(TransformSource input);
}
