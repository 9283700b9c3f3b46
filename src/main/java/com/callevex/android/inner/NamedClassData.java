/*
 * Class data that also carries the fully qualified name it belongs to. The name resolver, proto
 * and source go to the superclass. The name is checked for null, stored, and returned by a().
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class NamedClassData extends uu5 {
    public final kk2 fqName;

    public NamedClassData(kk2 fqName, us4 nameResolver, ar0 classProto, AnnotationSource source) {
        super(nameResolver, classProto, source);
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        this.fqName = fqName;
    }

    @Override
    public final kk2 a() {
        return fqName;
    }
}
