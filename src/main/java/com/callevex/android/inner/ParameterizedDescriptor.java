/*
 * Declares read access to a descriptor's owner, arguments, parameters, built-ins and inline flag.
 */
package com.callevex.android.inner;

import java.util.Collection;
import java.util.List;

public interface ParameterizedDescriptor extends DescriptorMarker {
    Classifier getOwner();

    Collection getArguments();

    boolean isInline();

    List getParameters();

    BuiltIns getBuiltIns();
}
