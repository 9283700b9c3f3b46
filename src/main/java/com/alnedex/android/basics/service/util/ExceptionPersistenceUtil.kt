/*
 * Writes a throwable's full stack trace to a new timestamped text file in the "Crash" directory
 * provided by AppPersistRepository. It also exposes that directory so the saved files can be
 * found.
 */
package com.alnedex.android.basics.service.util

import com.alnedex.android.basics.service.persistence.AppPersistRepository
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date

class ExceptionPersistenceUtil {
    companion object {
        fun saveException(throwable: Throwable) {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            throwable.printStackTrace(printWriter)
            val crashInfo = stringWriter.toString()
            // The timestamp has one-second resolution, so two crashes within the same second share
            // a file name.
            val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(Date())
            val crashFile = AppPersistRepository.get().ensureFile("Crash", "crash_${timeStamp}.txt")
            // writeText replaces any existing content, so a later crash with the same name
            // overwrites the earlier report.
            crashFile.writeText(crashInfo)
        }

        fun getCrashDir(): File {
            return AppPersistRepository.get().ensureDir("Crash")
        }
    }
}
