/*
 * Receives recorder callbacks for the video merge, logs them and moves the work to the main
 * thread. A progress call updates the fragment's progress bar and countdown text. When the merge
 * finishes, audio merging is started on a background thread and the hosting activity is told to
 * stop the recorder, so the two can overlap.
 */
package com.brinotia.threedimen.fragment

import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.VideoRecorderListener
import com.brinotia.threedimen.R
import com.brinotia.threedimen.`interface`.IExportChange
import com.callevex.android.inner.AppResources
import com.callevex.android.inner.ThreadScheduler as TaskDispatcher

class VideoSaveFragmentRecorderListener(private val fragment: VideoSaveFragment) : VideoRecorderListener {
    override fun mergerFinish(totalCount: Int, mp4Path: String) {
        VideoSaveFragment.logger.info("saveFinish totalCount:" + totalCount + " mp4Path:" + mp4Path)
        TaskDispatcher.runOnMain {
            notifyMergeFinish(fragment, mp4Path)
        }
    }

    override fun progress(tps: Int) {
        VideoSaveFragment.logger.info("saveBitmap tps:" + tps)
        TaskDispatcher.runOnMain {
            updateMergeProgress(fragment, tps)
        }
    }

    /**
     * The hosting activity must implement IExportChange, or the cast after scheduling fails.
     */
    private fun notifyMergeFinish(fragment: VideoSaveFragment, path: String) {
        // Audio merging runs off the main thread while the recorder is stopped.
        TaskDispatcher.runInBackground {
            mergeAudioAndFinish(fragment, path)
        }
        (fragment.activity as IExportChange).stopRecorder()
    }

    private fun mergeAudioAndFinish(fragment: VideoSaveFragment, path: String) {
        fragment.mergerAudio(path)
    }

    private fun updateMergeProgress(fragment: VideoSaveFragment, tps: Int) {
        with(fragment) {
            binding.video_merge_progress.progress = tps
            // For example, tps 40 gives the doing string, a space, "40%" and then the tip string,
            // with no space between them.
            binding.video_merge_countdown_tv.text =
                "${AppResources.getString(R.string.video_create_doing)} $tps%${AppResources.getString(R.string.video_create_tip_doing)}"
        }
    }
}
