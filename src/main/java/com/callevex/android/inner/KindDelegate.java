/*
 * Wraps another TypeMapper and forwards most calls to it, with kind choosing a few differences.
 * For kind 0, toKotlinType attaches the source type's declaration descriptor to the result when
 * that descriptor is a TypeParameter, isNullable asks the delegate, and isPlatform reports true.
 * Other kinds forward toKotlinType unchanged and take isNullable and isPlatform from the
 * superclass. withAnnotations, withPosition and isNoType behave the same for every kind.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class KindDelegate extends TypeMapper {
    public final int kind;
    public final TypeMapper delegate;

    @Override
    public final KeyedSet withAnnotations(KeyedSet annotations) {
        switch (kind) {
            case 0:
                KeyedSet annotations2 = annotations;
                // A null argument throws here, naming "annotations", before the delegate is
                // reached.
                Intrinsics.checkNotNullParameter(annotations2, "annotations");
                return delegate.withAnnotations(annotations2);
            default:
                KeyedSet annotations3 = annotations;
                Intrinsics.checkNotNullParameter(annotations3, "annotations");
                return delegate.withAnnotations(annotations3);
        }
    }

    @Override
    public final ProjectedType toKotlinType(TypeNode kotlinType) {
        switch (kind) {
            case 0:
                ProjectedType kotlinType2 = delegate.toKotlinType(kotlinType);
                ProjectedType simpleType = null;
                // A null result from the delegate is returned as null without reading kotlinType's
                // constructor.
                if (kotlinType2 != null) {
                    Classifier declarationDescriptor = kotlinType.getConstructor().getDeclarationDescriptor();
                    // Any descriptor that is not a TypeParameter, null included, is passed on as
                    // null.
                    TypeParameter typeParameter = declarationDescriptor instanceof TypeParameter ? (TypeParameter) declarationDescriptor : null;
                    simpleType = ProjectionUtils.withOwner(kotlinType2, typeParameter);
                }
                return simpleType;
            default:
                return delegate.toKotlinType(kotlinType);
        }
    }

    @Override
    public final TypeNode withPosition(TypeNode kotlinType, TypePosition typePosition) {
        switch (kind) {
            case 0:
                TypeNode kotlinType2 = kotlinType;
                TypePosition typePosition2 = typePosition;
                // Error messages use the names "topLevelType" and "position", which differ from
                // this method's parameter names.
                Intrinsics.checkNotNullParameter(kotlinType2, "topLevelType");
                Intrinsics.checkNotNullParameter(typePosition2, "position");
                return delegate.withPosition(kotlinType2, typePosition2);
            default:
                TypeNode kotlinType3 = kotlinType;
                TypePosition typePosition3 = typePosition;
                Intrinsics.checkNotNullParameter(kotlinType3, "topLevelType");
                Intrinsics.checkNotNullParameter(typePosition3, "position");
                return delegate.withPosition(kotlinType3, typePosition3);
        }
    }

    @Override
    public final boolean isNoType() {
        switch (kind) {
            case 0:
                return delegate.isNoType();
            default:
                return delegate.isNoType();
        }
    }

    @Override
    public boolean isNullable() {
        switch (kind) {
            case 0:
                return delegate.isNullable();
            default:
                // Other kinds ignore the delegate here and use the inherited answer.
                return super.isNullable();
        }
    }

    @Override
    public boolean isPlatform() {
        switch (kind) {
            case 0:
                // Kind 0 reports platform without consulting the delegate.
                return true;
            default:
                return super.isPlatform();
        }
    }

    public KindDelegate(TypeMapper typeMapper, int kind) {
        this.kind = kind;
        delegate = typeMapper;
        super();
    }
}
