/*
 * Abstract base that holds a shared SLF4J logger, a companion, and a static timeout in seconds
 * that starts at 18 and can be changed by any code.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggingBase {
    public static final LoggingBaseCompanion Companion = new LoggingBaseCompanion();
    public static final Logger log = LoggerFactory.getLogger(LoggingBase.class);
    public static int timeoutSeconds = 18;
}
