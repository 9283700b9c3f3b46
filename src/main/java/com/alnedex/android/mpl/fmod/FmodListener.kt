package com.alnedex.android.mpl.fmod

/**
 * Told when AiSound has written a processed file.
 */
interface FmodListener {
    fun onSaveSounDown()
}
