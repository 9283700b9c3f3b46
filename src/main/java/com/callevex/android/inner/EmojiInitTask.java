/*
 * Runnable that loads emoji data through EmojiLoader, if it is configured, inside a named system
 * trace section; the finally block closes the section even if loading throws.
 */
package com.callevex.android.inner;

import android.os.Trace;

public final class EmojiInitTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        try {
            int level = TraceSupport.level;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiLoader.isConfigured()) {
                EmojiLoader.get().load();
            }
        } finally {
            Trace.endSection();
        }
    }
}
