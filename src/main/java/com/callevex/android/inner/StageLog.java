package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logger shared by the stage element helpers.
 */
public final class StageLog {
    public static final Logger logger = LoggerFactory.getLogger(StageLog.class);
}
