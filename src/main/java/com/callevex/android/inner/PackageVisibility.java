package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class PackageVisibility extends NamedBooleanEnum {
    public static final PackageVisibility INSTANCE = new PackageVisibility("package", false);

    @Override
    public final Integer compareTo(NamedBooleanEnum visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        if (this == visibility) {
            return 0;
        }
        VisibilityInfo visibilityInfo = TypeWeights.weightByType;
        if (visibility == PrivateVisibility.INSTANCE || visibility == PrivateThisVisibility.INSTANCE) {
            return 1;
        }
        return -1;
    }

    @Override
    public final String getInternalDisplayName() {
        return "public/*package*/";
    }

    @Override
    public final NamedBooleanEnum normalize() {
        return PublicVisibility.INSTANCE;
    }

    public PackageVisibility(String str, boolean z) {
        super(str, z);
    }
}
