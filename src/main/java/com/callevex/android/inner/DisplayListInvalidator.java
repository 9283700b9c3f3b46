/*
 * Forces a View to rebuild its display list by reflection: it sets mRecreateDisplayList to true
 * and then calls updateDisplayListIfDirty. The member lookups run once and are cached in static
 * fields of ze8, and ze8.s records that the lookup was tried.
 */
package com.callevex.android.inner;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class DisplayListInvalidator {
    public static void invalidateDisplayList(View view) {
        try {
            Field field;
            Method method;
            if (!ze8.s) {
                ze8.s = true;
                // Below API 28 the plain getDeclaredMethod and getDeclaredField calls on View are
                // used.
                if (Build.VERSION.SDK_INT < 28) {
                    method = View.class.getDeclaredMethod("updateDisplayListIfDirty");
                    ze8.q = method;
                    field = View.class.getDeclaredField("mRecreateDisplayList");
                    ze8.r = field;
                } else {
                    // Look the members up through Class's own reflection methods
                    Method declaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
                    Object[] arrayOfObject = new Object[2];
                    arrayOfObject[0] = "updateDisplayListIfDirty";
                    arrayOfObject[1] = new Class[0];
                    ze8.q = (Method) declaredMethod.invoke(View.class, arrayOfObject);
                    declaredMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
                    arrayOfObject = new Object[1];
                    arrayOfObject[0] = "mRecreateDisplayList";
                    ze8.r = (Field) declaredMethod.invoke(View.class, arrayOfObject);
                }
                method = ze8.q;
                if (method != null)
                    method.setAccessible(true);
                field = ze8.r;
                if (field != null)
                    field.setAccessible(true);
            }
            // The flag is set before the call so updateDisplayListIfDirty sees the view as dirty.
            // A missing field or method is skipped on its own.
            field = ze8.r;
            if (field != null)
                field.setBoolean(view, true);
            method = ze8.q;
            if (method != null) {
                method.invoke(view);
                return;
            }
            return;
        } catch (Throwable throwable) {
            // Any failure, during lookup or invoke, sets ze8.t. Because ze8.s is already true by
            // then, a failed lookup is not retried on later calls.
            ze8.t = true;
            return;
        }
    }
}
