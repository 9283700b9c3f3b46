/*
 * Class loading creates a shared companion instance and an SLF4J logger named after this class.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggerHolder5 {

    public static final LoggerHolder5Companion Companion = new LoggerHolder5Companion();
    public static final Logger LOGGER = LoggerFactory.getLogger(
            LoggerHolder5.class);

}
