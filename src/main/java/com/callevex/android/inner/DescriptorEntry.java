/*
 * Wraps a single class descriptor in an IntUtils subtype, keeping it in a final field.
 */
package com.callevex.android.inner;

public final class DescriptorEntry extends IntUtils {
    public final ClassDescriptor descriptor;

    public DescriptorEntry(ClassDescriptor classDescriptor) {
        super();
        this.descriptor = classDescriptor;
    }
}
