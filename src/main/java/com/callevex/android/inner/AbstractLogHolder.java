/*
 * Holds two static singletons shared across the package: a ZipUtils instance and a logger named
 * after this class.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractLogHolder {
    public static final ZipUtils Companion = new ZipUtils();
    public static final Logger logger = LoggerFactory.getLogger(AbstractLogHolder.class);
}
