/*
 * List handler for ObjectCopier. evaluate clones the list object itself, and assign then replaces
 * each element of a list with its copy.
 */
package com.callevex.android.inner;

import java.util.List;

public final class ListCopier implements ValueEvaluator {

    @Override
    public final Object evaluate(ObjectCopier copier, Object obj) {
        List<Object> list = (List) obj;
        try {
            return (List) ObjectCopier.cloneObject(list);
        } catch (CloneNotSupportedException e) {
            // A clone failure becomes an IllegalArgumentException that names the list's runtime
            // class.
            throw new IllegalArgumentException(
                    "Clone not supported for type:" + String.valueOf(list.getClass()),
                    e
            );
        }
    }

    @Override
    public final void assign(
            ObjectCopier copier,
            Object obj,
            Object obj2
    ) {
        List<Object> list = (List) obj;
        List<Object> list2 = (List) obj2;
        // Elements are replaced in place by index, so the size stays the same and an empty list is
        // left untouched.
        for (int i = 0; i < list.size(); i++) {
            list.set(i, copier.copy(list.get(i)));
        }
    }
}
