package com.callevex.android.inner;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Text and housekeeping of the crash files that CrashReporter writes under the "Crash" folder.
 */
public final class CrashReports {
    /**
     * Only this many crash_*.txt files are kept; latest_crash.txt is not counted.
     */
    public static final int KEEP = 10;

    /**
     * Time, thread and the full stack trace (with causes) of an uncaught exception.
     */
    public static String format(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter out = new PrintWriter(writer);
        out.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
        out.println("thread: " + (thread != null ? thread.getName() : "<unknown>"));
        throwable.printStackTrace(out);
        out.flush();
        return writer.toString();
    }

    /**
     * Deletes the oldest crash_*.txt files so that at most KEEP remain. The time stamp in the name
     * sorts in time order.
     */
    public static void afterSave() {
        File dir = AppPersistRepository.getInstance2().ensureFile("Crash", "latest_crash.txt").getParentFile();
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.startsWith("crash_") && name.endsWith(".txt"));
        if (files == null || files.length <= KEEP) {
            return;
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        for (int i = 0; i < files.length - KEEP; i++) {
            files[i].delete();
        }
    }
}
