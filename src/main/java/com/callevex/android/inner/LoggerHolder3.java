/*
 * Holds a shared MaterialValidityChecker as Companion and an SLF4J logger named after this class.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggerHolder3 {
   public static final MaterialValidityChecker Companion = new MaterialValidityChecker();
   public static final Logger LOGGER = LoggerFactory.getLogger(LoggerHolder3.class);
}
