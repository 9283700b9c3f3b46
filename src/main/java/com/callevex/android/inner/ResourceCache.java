/*
 * TouchGestureHandler subclass that gives each instance its own empty HashMap; its static block
 * only looks up a java.util.logging logger named after the class.
 */
package com.callevex.android.inner;

import java.util.HashMap;
import java.util.logging.Logger;

public final class ResourceCache extends TouchGestureHandler {
    public final HashMap cache = new HashMap();

    static {
        Logger.getLogger(ResourceCache.class.getName());
    }

    public ResourceCache(HandlerConfig config) {
        super(config);
    }
}
