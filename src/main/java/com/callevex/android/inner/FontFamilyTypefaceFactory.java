/*
 * Locates Typeface.createFromFamiliesWithDefault by reflection and calls it with a one-element
 * array holding the given font family. findCreateMethod derives the array class from the family
 * class. createTypeface uses the paramType and createMethod fields, which are not declared in this
 * class.
 */
package com.callevex.android.inner;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通过反射调用 Typeface.createFromFamiliesWithDefault 创建字体。
 */
public final class FontFamilyTypefaceFactory
        extends TypefaceFactoryBase {

    @Override
    public final Method findCreateMethod(Class fontFamilyClass)
            throws NoSuchMethodException {
        // A one-element array is created only to obtain its class, for example FontFamily[] from
        // FontFamily, because the lookup needs the exact parameter types.
        Class<?> fontFamilyArrayClass = Array.newInstance(fontFamilyClass, 1).getClass();

        Method m = Typeface.class.getDeclaredMethod(
                "createFromFamiliesWithDefault",
                new Class<?>[]{fontFamilyArrayClass, String.class,
                        int.class, int.class});
        m.setAccessible(true);
        return m;
    }

    @Override
    public final Typeface createTypeface(Object fontFamily) {
        try {
            Object families = Array.newInstance(paramType, 1);
            Array.set(families, 0, fontFamily);
            // Both int arguments are -1 and the default family name is sans-serif. Reflection
            // failures are rethrown unchecked as RuntimeException.
            return (Typeface) createMethod.invoke(
                    null,
                    families,
                    "sans-serif",
                    -1,
                    -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
