/*
 * Manages a "temp" directory under a given root and builds absolute path strings inside it. init
 * must run first, or paths are built from an empty File.
 */
package com.alnedex.android.basics.service.persistence

import java.io.File

class TempFileManager {
    private var mRootTempFile: File = File("")

    fun init(rootDir: File) {
        mRootTempFile = File(rootDir, "temp")
        if (!mRootTempFile.exists()) {
            mRootTempFile.mkdirs()
        } else {
            // Contents left by a previous run are wiped, so every init starts with an empty
            // directory.
            mRootTempFile.deleteRecursively()
            mRootTempFile.mkdirs()
        }
    }

    fun getTempFile(name: String): String {
        return mRootTempFile.getAbsolutePath() + "/" + name
    }

    /**
     * The subdirectory is only named here, not created.
     */
    fun getTempFileOnDir(dir: String, name: String): String {
        val fullPath = mRootTempFile.getAbsolutePath() + "/" + dir
        return fullPath + "/" + name
    }
}
