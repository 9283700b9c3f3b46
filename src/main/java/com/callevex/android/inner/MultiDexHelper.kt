package com.callevex.android.inner

import android.content.Context
import java.io.File

/**
 * MultiDex support for MainApplication.attachBaseContext. Every VM from Android 5.0 on (ART, VM
 * version 2.1 and above) loads all dex files of the apk itself.
 */
object MultiDexHelper {

    /**
     * True when java.vm.version reads major.minor 2.1 or above (a desktop JVM, as under
     * Robolectric, reports 17 or so); false when it is missing or unreadable.
     */
    @JvmStatic
    val isVmMultidexCapable: Boolean
        get() {
            val version = System.getProperty("java.vm.version") ?: return false
            val match = Regex("^(\\d+)\\.(\\d+)").find(version) ?: return false
            val major = match.groupValues[1].toInt()
            val minor = match.groupValues[2].toInt()
            return major > 2 || (major == 2 && minor >= 1)
        }

    /**
     * Reached only on a VM without multidex support (Dalvik before Android 5.0), which this app
     * does not run on: the secondary dex files of sourceApk cannot be loaded there.
     */
    @JvmStatic
    fun doInstallation(context: Context, sourceApk: File, dataDir: File) {
        throw IllegalStateException(
            "VM " + System.getProperty("java.vm.version") + " cannot load the secondary dex files of " +
                sourceApk.name + " for " + context.packageName + " (data " + dataDir + ")"
        )
    }
}
