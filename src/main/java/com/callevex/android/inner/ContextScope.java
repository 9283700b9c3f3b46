/*
 * Wraps a ComposeModifier as its content source and hands it back from getContentSource. toString
 * presents it as a CoroutineScope with that value.
 */
package com.callevex.android.inner;

public final class ContextScope implements ContentSourceProvider {
    public final ComposeModifier contentSource;

    public ContextScope(ComposeModifier contentSource) {
        this.contentSource = contentSource;
    }

    @Override 
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.contentSource + ')';
    }

    @Override
    public final ComposeModifier getContentSource() {
        return this.contentSource;
    }
}
