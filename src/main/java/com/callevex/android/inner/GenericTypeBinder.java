/*
 * Binds a generic type's arguments to its type parameters. It reads the parameters from the
 * descriptor's classifier, collects each parameter's owner in declaration order, and pairs those
 * owners with the arguments by position into the BoundType's map.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GenericTypeBinder {
    /**
     * 从类型描述和实参创建泛型类型。
     *
     * @param outer 外部类型
     * @param constructor 此类型构造函数
     * @param arguments 构造函数的参数列表
     */
    public static BoundType bindArguments(BoundType outer,
                                          TypeDescriptor constructor,
                                          List arguments) {
        Iterable params = ((AbstractTypeDescriptor) constructor).classifier.getParameters();

        ArrayList owners = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(params, 10));
        for (TypeParameter parameter : (Iterable<TypeParameter>) params) {
            owners.add(parameter.getOwner());
        }

        // zip stops at the shorter list, so surplus arguments or parameters get no entry.
        Map mapping = MapUtils.toMap(CollectionsKt.zip(owners, arguments));
        return new BoundType(outer, constructor, arguments, mapping);
    }
}
