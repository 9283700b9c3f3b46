/*
 * Process-wide static state with no methods: a CrashReporter instance, an insertion-ordered set,
 * an SLF4J logger, a volatile initialized flag visible across threads, and an uncaught-exception
 * handler slot that starts null.
 */
package com.callevex.android.inner;

import java.util.LinkedHashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggerHolder4 {
    public static final CrashReporter Companion = new CrashReporter();
    public static final LinkedHashSet registeredSet = new LinkedHashSet();
    public static final Logger log = LoggerFactory.getLogger((Class<?>) LoggerHolder4.class);
    public static volatile boolean initialized = false;
    public static Thread.UncaughtExceptionHandler defaultHandler = null;
}
