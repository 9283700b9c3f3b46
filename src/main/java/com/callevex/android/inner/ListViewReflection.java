/*
 * Holds reflective handles to three non-public list view methods, resolved once when the class is
 * first loaded, plus a flag that is true only when all three were found. Callers should check
 * initialized before invoking any handle, because a lookup failure leaves that handle and the ones
 * after it null.
 */
package com.callevex.android.inner;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {
    /**
     * False when any lookup failed, even if earlier handles were resolved.
     */
    public static final boolean initialized;
    public static final Method positionSelectorMethod;
    public static final Method setNextSelectedPositionIntMethod;
    public static final Method setSelectedPositionIntMethod;

    // Looks up hidden list view methods once; whatever was found before a failure stays set.
    static {
        Class booleanType = Boolean.TYPE;
        Class floatType = Float.TYPE;
        Class intType = Integer.TYPE;
        Method positionSelector = null;
        Method selectedPositionSetter = null;
        Method nextSelectedPositionSetter = null;
        boolean found = false;
        try {
            // The parameter types must match exactly: int, View, boolean, float, float.
            positionSelector = AbsListView.class.getDeclaredMethod("positionSelector", new Class[]{intType, View.class, booleanType, floatType, floatType});
            positionSelector.setAccessible(true);
            selectedPositionSetter = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", new Class[]{intType});
            selectedPositionSetter.setAccessible(true);
            nextSelectedPositionSetter = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", new Class[]{intType});
            nextSelectedPositionSetter.setAccessible(true);
            found = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        positionSelectorMethod = positionSelector;
        setSelectedPositionIntMethod = selectedPositionSetter;
        setNextSelectedPositionIntMethod = nextSelectedPositionSetter;
        initialized = found;
    }
}
