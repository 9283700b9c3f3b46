/*
 * Reads an audio file's duration in milliseconds by preparing a temporary MediaPlayer on it
 * synchronously.
 */
package com.syneren.android.media.audio

import android.media.MediaPlayer
import android.net.Uri

import androidx.core.net.toFile

import java.io.IOException

object AudioUtil {

    /**
     * @param filePathOrUrl file:///sdcard/some_dir/fiel_name.mp3 or /sdcard/some_dir/fiel_name.mp3
     */
    @Throws(IOException::class)
    fun queryAudioDuration(filePathOrUrl: String): Long {
        val mediaPlayer = MediaPlayer()
        var dataSource = filePathOrUrl
            // A file: URI is turned into a plain absolute path, because the data source is set
            // from a path string.
            if (filePathOrUrl.startsWith("file:")) {
            dataSource = Uri.parse(filePathOrUrl).toFile().absolutePath
        }
        try {
            mediaPlayer.setDataSource(dataSource)
            mediaPlayer.prepare()
            val duration = mediaPlayer.duration.toLong()
            return duration
        } finally {
            mediaPlayer.release()
        }
    }
}
