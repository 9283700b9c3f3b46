/*
 * Holds a shared FileCopyCompanion and an SLF4J logger named after this class, both created when
 * the class loads.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggerHolder {
    public static final FileCopyCompanion Companion = new FileCopyCompanion();
    public static final Logger LOGGER = LoggerFactory.getLogger(LoggerHolder.class);
}
