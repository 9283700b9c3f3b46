/*
 * Wraps one audio File for passing to MPLSession.setAudioFile.
 */
package com.alnedex.android.mpl.core.bean

import java.io.File

data class AudioFileInfo(val file : File)
