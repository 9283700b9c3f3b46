/*
 * Resolves a class by name and accepts it only if it is a LoadableType. It logs a warning and
 * returns null when the lookup throws or the type check fails.
 */
package com.callevex.android.inner;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ClassLoaderUtil {
    public static final Logger LOGGER = Logger.getLogger(ClassLoaderUtil.class.getName());
    public static Class lastClass = null;

    public static Class loadClass(String className) {
        Class clazz = null;
        try {
            // Because Throwable is caught, linkage and initialization errors end in a null result
            // too, not just a missing class.
            clazz = Class.forName(className);
        } catch (Throwable t) {
            LOGGER.log(Level.WARNING, "Unable to access {0}", className);
        }
        if (clazz != null) {
            if (!LoadableType.class.isAssignableFrom(clazz)) {
                LOGGER.log(Level.WARNING, "{0} does not implement {1}", new Object[]{className, LoadableType.class.getName()});
                clazz = null;
            }
        }
        return clazz;
    }
}
