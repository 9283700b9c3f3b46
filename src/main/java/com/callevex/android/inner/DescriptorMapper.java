/*
 * Maps a lookup key to a descriptor-side object, and kind chooses the branch. Kind 0 turns a
 * package name into a package fragment view of the owner's module. Any other value turns a class
 * request into a constructor request.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class DescriptorMapper implements Function1 {
    public final int kind;
    public final DialogViewHolder owner;

    public DescriptorMapper(DialogViewHolder dialogViewHolder, int i) {
        this.kind = i;
        this.owner = dialogViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                FqName fqName = (FqName) obj;
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                return new PackageFragmentView((ModuleDescriptor) owner.module, fqName, 0);
            default:
                ClassRequest classRequest = (ClassRequest) obj;
                Intrinsics.checkNotNullParameter(classRequest, "<destruct>");
                ClassId classId = classRequest.classId;
                List list = classRequest.typeParameters;
                // Local class ids are rejected with UnsupportedOperationException before any
                // lookup happens.
                if (classId.isLocal) {
                    throw new UnsupportedOperationException("Unresolved local class: " + classId);
                }
                ClassId outerClassId = classId.getOuterClassId();
                DialogViewHolder dialogViewHolder = owner;
                // A nested class resolves its outer class through owner.resolveClass, with the
                // list passed through dropFirst. A top-level class asks containerLookup for its
                // package instead.
                ClassDescriptor resolveClass = outerClassId != null ? dialogViewHolder.resolveClass(outerClassId, CollectionsUtilsKt.dropFirst(list)) : (ClassDescriptor) ((CachedFunction) dialogViewHolder.containerLookup).invoke(classId.packageFqName);
                // A missing first entry, as with an empty list, counts as 0.
                Integer firstParameter = (Integer) CollectionsUtilsKt.firstOrNull(list);
                return new ConstructorRequest((TypeResolver) dialogViewHolder.typeResolver, resolveClass, classId.getNestedness(), classId.isInner(), firstParameter != null ? firstParameter.intValue() : 0);
        }
    }
}
