/*
 * Holds one SourceData reference set at construction and never reassigned.
 */
package com.callevex.android.inner;

public final class SourceHolder2 {
    public final SourceData source;

    public SourceHolder2(SourceData sourceData) {
        this.source = sourceData;
    }
}
