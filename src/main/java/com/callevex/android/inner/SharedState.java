/*
 * Holds process-wide static state: a mutable timestamp and name, an SLF4J logger, a shared
 * DeviceStatsReporter and a replaceable formatter whose default does nothing.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SharedState {
   public static long lastTimestamp;
   public static final SharedStateCompanion Companion = new SharedStateCompanion();
   public static final Logger logger = LoggerFactory.getLogger(SharedState.class);
   public static String cachedName = "";
   public static final DeviceStatsReporter sharedLock = new DeviceStatsReporter();
   public static DefaultFormatter defaultFormatter = () -> { };
}
