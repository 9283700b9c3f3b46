/*
 * Supplies one static SLF4J logger created for Logging.class, plus a static Companion object.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class Logging {
   public static final UnusedPlaceholder Companion = new UnusedPlaceholder();
   public static final Logger LOGGER = LoggerFactory.getLogger(Logging.class);
}
