/*
 * Handles an uncaught exception in four steps. It prints the stack trace, saves a formatted report
 * to two files under "Crash" and logs the saved path. It then launches a GlobalScope coroutine
 * that sets the shared LoggerHolder4.initialized flag. awaitCrashFlush blocks on that same flag,
 * so it returns early only if reportUncaught has run first; otherwise it stops at its deadline.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import org.slf4j.Logger;

public final class CrashReporter {

    public static void reportUncaught(Thread t, Throwable e) {
        e.printStackTrace();
        File saved = saveCrash(t, e);
        Logger log = LoggerHolder4.log;
        // The throwable comes after the single placeholder argument, so the logger records its
        // stack trace rather than formatting it into the message.
        log.error("Uncaught exception saved to {}",
                saved != null ? saved.getAbsolutePath() : "<unavailable>", e);
        // Marks the crash report as flushed (what awaitCrashFlush waits for), off the crashing thread.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            LoggerHolder4.initialized = true;
            return Unit.INSTANCE;
        });
    }


    /** Formats the crash and writes crash_<ts>.txt and latest_crash.txt. Returns null if any step fails; never throws. */
    private static File saveCrash(Thread t, Throwable e) {
        File saved;
        try {
            String body = CrashReports.format(t, e);
            // Millisecond precision keeps file names distinct for crashes within the same second.
            String ts = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
            File f = AppPersistRepository.getInstance2().ensureFile("Crash", "crash_" + ts + ".txt");
            Charset charset = Charsets.UTF_8;
            FilesKt.writeText(f, body, charset);
            // latest_crash.txt is overwritten on each save, so it holds the newest saved report.
            FilesKt.writeText(AppPersistRepository.getInstance2().ensureFile("Crash", "latest_crash.txt"), body, charset);
            CrashReports.afterSave();
            saved = f;
        } catch (Throwable writeFailure) {
            writeFailure.printStackTrace();
            saved = null;
        }
        return saved;
    }

    /**
     * Waits up to three seconds, polling every 50 ms, for {@link LoggerHolder4#initialized}
     * to become true, then sets it.
     */
    public static void awaitCrashFlush() {
        long deadline = System.currentTimeMillis() + 3000L;
        while (!LoggerHolder4.initialized) {
            if (System.currentTimeMillis() >= deadline) {
                break;
            }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ignored) {
                // Restores the interrupt status and stops waiting.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // The flag is set on every exit path, so later calls return without waiting.
        LoggerHolder4.initialized = true;
    }

}
