/*
 * Holds a shared companion instance and an SLF4J logger named after TradeDialogHelperHolder rather
 * than this class.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggerHolder2 {

    public static final LoggerHolder2Companion Companion = new LoggerHolder2Companion();
    public static final Logger logger = LoggerFactory.getLogger(TradeDialogHelperHolder.class);
}
