package com.callevex.android.inner;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * Holds reflective handles to hidden AbsListView and AdapterView methods. Any handle may be null,
 * so check initialized before invoking one.
 */
public abstract class ListViewReflection {
    public static final boolean initialized;
    public static final Method positionSelectorMethod;
    public static final Method setNextSelectedPositionIntMethod;
    public static final Method setSelectedPositionIntMethod;

    // Looks up hidden list view methods once; whatever was found before a failure stays set.
    static {
        Class cls2 = Boolean.TYPE;
        Class cls3 = Float.TYPE;
        Class cls4 = Integer.TYPE;
        Method declaredMethod = null;
        Method declaredMethod2 = null;
        Method declaredMethod3 = null;
        boolean found = false;
        try {
            // The parameter types must match the hidden signature exactly (int, View, boolean,
            // float, float), or the lookup throws.
            declaredMethod = AbsListView.class.getDeclaredMethod("positionSelector", new Class[]{cls4, View.class, cls2, cls3, cls3});
            declaredMethod.setAccessible(true);
            declaredMethod2 = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", new Class[]{cls4});
            declaredMethod2.setAccessible(true);
            declaredMethod3 = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", new Class[]{cls4});
            declaredMethod3.setAccessible(true);
            // Set only after all three lookups succeed, so initialized is true only when no handle
            // is null.
            found = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        positionSelectorMethod = declaredMethod;
        setSelectedPositionIntMethod = declaredMethod2;
        setNextSelectedPositionIntMethod = declaredMethod3;
        initialized = found;
    }
}
