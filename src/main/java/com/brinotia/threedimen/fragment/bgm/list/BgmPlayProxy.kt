/*
 * Plays one clip at a time through the shared ConstantsHolder17.sharedHelper object, which acts as
 * the MediaPlayer prepared and completion listener and holds the played text and a weak reference
 * to the listener. Each play call calls release on the helper before building a new MediaPlayer.
 * The stop and cancel calls all call the same release, whatever url or path they are given.
 */
package com.brinotia.threedimen.fragment.bgm.list

import android.media.MediaPlayer
import android.net.Uri
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AudioPlayer
import com.callevex.android.inner.ConstantsHolder17
import com.callevex.android.inner.PlaybackListener2
import com.callevex.android.inner.TextHolder2
import java.lang.ref.WeakReference

class BgmPlayProxy {

    fun cancelAll() {
        ConstantsHolder17.sharedHelper.release()
    }

    fun playPath(localPath: String, audioPlayerListener: PlaybackListener2) {
        val audioPlayer = ConstantsHolder17.sharedHelper
        audioPlayer.release()
        val playbackInfo = TextHolder2()
        playbackInfo.text = localPath
        audioPlayer.playbackInfo = playbackInfo
        // Because the reference is weak, the shared helper does not keep the listener alive.
        audioPlayer.listenerRef = WeakReference(audioPlayerListener)
        val player = MediaPlayer()
        // Nothing catches errors here, so a setDataSource failure is thrown to the caller.
        player.setDataSource(localPath)
        player.setOnPreparedListener(audioPlayer)
        player.setOnCompletionListener(audioPlayer)
        // Preparation is asynchronous, so this returns before the clip is ready.
        player.prepareAsync()
        audioPlayer.player = player
    }

    fun playUrl(url: String, audioPlayerListener: PlaybackListener2) {
        val audioPlayer = ConstantsHolder17.sharedHelper
        audioPlayer.release()
        val player = MediaPlayer()
        // If parsing or setDataSource throws, only the new MediaPlayer is released and the error
        // is logged; the playbackInfo and listener set on the helper stay in place.
        try {
            val playbackInfo = TextHolder2()
            playbackInfo.text = url
            audioPlayer.playbackInfo = playbackInfo
            audioPlayer.listenerRef = WeakReference(audioPlayerListener)
            player.setDataSource(AppContextProvider.getContext(), Uri.parse(url))
            player.setOnPreparedListener(audioPlayer)
            player.setOnCompletionListener(audioPlayer)
            player.prepareAsync()
            audioPlayer.player = player
        } catch (e: Throwable) {
            player.release()
            AudioPlayer.LOG.error("playForUrl fail", e)
        }
    }

    fun stopPlayPath(localPath: String) {
        ConstantsHolder17.sharedHelper.release()
    }

    fun stopPlayUrl(url: String) {
        ConstantsHolder17.sharedHelper.release()
    }

}
