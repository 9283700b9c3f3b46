/*
 * Watchdog loop that waits under TimeoutQueue.lock for the next expired entry and calls timedOut
 * on it only after unlocking, so callbacks run without holding the lock.
 */
package com.callevex.android.inner;

import java.util.concurrent.locks.ReentrantLock;

public final class QueueWorkerThread extends Thread {
	public QueueWorkerThread(String name) {
		super(name);
	}

	@Override
	public final void run() {
		while (true) {
			try {
				TimeoutQueue timedOut;
				TimeoutQueue.getCompanion().getClass();
				ReentrantLock lock = TimeoutQueue.lock;
				lock.lock();
				try {
					TimeoutQueue.getCompanion().getClass();
					timedOut = TimeoutWatcher.awaitTimeout();
					// The queue head being returned means the watchdog has nothing left to do.
					if (timedOut == TimeoutQueue.head) {
						TimeoutQueue.head = null;
						return;
					}
				} finally {
					lock.unlock();
				}
				// Null means the wait ended with nothing expired, so the loop waits again;
				// interruptions are swallowed the same way.
				if (timedOut != null) {
					timedOut.timedOut();
				}
			} catch (InterruptedException ignored) {
			}
		}
	}
}
