package com.callevex.android.inner;

import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SessionLogRegistry {
    public static final SessionLogCompanion Companion = new SessionLogCompanion();
    public static final LinkedHashMap sessions = new LinkedHashMap();
    public static final Logger log;

    static {
        Logger logger = LoggerFactory.getLogger(SessionLogRegistry.class);
        Checks.requireNotNullValue(logger, "getLogger(...)");
        log = logger;
    }

    /**
     * Synchronized on the class, so concurrent release calls run one at a time.
     */
    public static final synchronized void release(String str) {
        Companion.release(str);
    }
}
