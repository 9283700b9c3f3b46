/*
 * Declares a declaration node that reports its source, visibility and const, external and inline
 * flags.
 */
package com.callevex.android.inner;

public interface DescriptorMember extends DeclarationNode, VisibilityAware {
    SourceRef getSource();

    @Override
    VisibilityValue getVisibility();

    boolean isConst();

    boolean isExternal();

    boolean isInline();
}
