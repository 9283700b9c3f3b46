/*
 * Holds one process-wide ConcurrentHashMap, created once when the class loads with an initial
 * capacity of 30.
 */
package com.callevex.android.inner;

import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public abstract class ClassCache
{
    public static final ConcurrentHashMap cache;

    static
    {
        Logger.getLogger(ClassCache.class.getName());
        cache = new ConcurrentHashMap<Object, Object>(30);
    }
}
