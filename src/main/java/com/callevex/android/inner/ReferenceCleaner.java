/*
 * Shared instance, created when the class loads, that holds a ReferenceQueue and a HashSet of
 * tracked references. It also keeps a Logger named after the class and FINER as its logging level.
 */
package com.callevex.android.inner;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ReferenceCleaner {
	public static final Level cleanLevel;
	public static final Logger logger;
	public final ReferenceQueue referenceQueue;
	public final HashSet trackedReferences;
	public static final ReferenceCleaner instance;

	static {
		String className = ReferenceCleaner.class.getName();
		logger = Logger.getLogger(className);
		Level finest = Level.FINEST;
		cleanLevel = Level.FINER;
		instance = new ReferenceCleaner();
	}

	public ReferenceCleaner() {
		this.referenceQueue = new ReferenceQueue();
		this.trackedReferences = new HashSet();
	}
}
