/*
 * Builds an ItemList over the list using a TypeFunction for the given type.
 */
package com.callevex.android.inner;

import java.util.List;

public final class TypedList extends ItemList {
    public final KotlinType type;

    public TypedList(List list, KotlinType kotlinType) {
        super(list, new TypeFunction(kotlinType, 2));
        this.type = kotlinType;
    }
}
