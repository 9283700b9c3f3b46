/*
 * Static holder for an SLF4J logger named after this class and a Companion reference to
 * DialogHelper2.INSTANCE.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggerHolder6 {

    public static final DialogHelper2 Companion = DialogHelper2.INSTANCE;

    public static final Logger LOG = LoggerFactory.getLogger(LoggerHolder6.class);

}
