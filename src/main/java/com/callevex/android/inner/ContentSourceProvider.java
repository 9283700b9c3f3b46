/*
 * Interface with a single getter that returns a ComposeModifier.
 */
package com.callevex.android.inner;

public interface ContentSourceProvider {
    ComposeModifier getContentSource();
}
