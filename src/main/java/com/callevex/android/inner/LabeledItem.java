/*
 * Abstract SourceProvider base that keeps a label and returns it unchanged from toString, so a
 * null label makes toString return null.
 */
package com.callevex.android.inner;

public abstract class LabeledItem implements SourceProvider {
    public final String label;

    public LabeledItem(String str) {
        this.label = str;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
