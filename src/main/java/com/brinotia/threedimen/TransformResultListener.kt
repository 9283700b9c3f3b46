/*
 * Receives the text-to-voice transform callbacks for one record area's subtitle and copies the
 * results into the activity and the shared SubTitles object. Progress is only stored on the
 * activity. A failure hides the loading dialog and posts a hint dialog to the UI thread. A success
 * copies the paths and duration into subTitles, updates the subtitle event, reloads subtitles from
 * the asset manager, posts a refresh of the record views and hides the loading dialog. The
 * companion helpers take everything they need as arguments.
 */
package com.brinotia.threedimen

import android.app.Dialog
import com.selvinor.three.worker.OnTextTransformResultListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.callevex.android.inner.LoadingDialogUtil
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.DialogButtonListener
import com.callevex.android.inner.DrawDialogs

class TransformResultListener(private val area: VideoEditProgressView.RecordArea,
                              private val activity: TwoDimenShowActivity,
                              private val subTitles: SubTitles) : OnTextTransformResultListener {

    override fun onTransformProgress(progress: Int) {
        // Only stored here; nothing on screen is redrawn by this callback.
        activity.prog = progress
    }

    override fun onTransformFail(code: Int, reason: String) {
        // Hidden on the calling thread, before the dialog is posted to the UI thread.
        LoadingDialogUtil.hideLoadingDialog()
        AppScheduling.runOnUiThread { showTransformFailDialog(code, area, reason, activity) }
    }

    override fun onTransformSuccess(url: String, localPath: String, localName: String, duration: Long, content: String, isSen: Boolean) {
        TwoDimenShowActivity.logger.info("onJ3oFileAssembleSuccess:$localPath")
        subTitles.aiWordsPath = localPath
        subTitles.aiWordsPathName = localName

        // Divided by 1000f, so a duration of 2500 becomes 2.5f; voiceTime and time always hold the
        // same value.
        subTitles.voiceTime = duration / 1000f
        subTitles.time = duration / 1000f
        subTitles.wordVoicePath = url
        if (isSen) {
            // Only a dialog is posted; the success path continues whether or not flagged words
            // were found.
            AppScheduling.runOnUiThread { showSensitiveWordsDialog(content, subTitles, activity) }
        }
        // Reads subTitles.time, so it must run after time is assigned above.
        activity.edit2d.updateSubTitleEvent(activity.actionBlockProxy.cinemaLens, area.bindTwoId, subTitles.time)
        subTitles.loadFromPath(activity.edit2d.assetManager)
        AppScheduling.runOnUiThread { refreshAllRecordViews(activity) }
        LoadingDialogUtil.hideLoadingDialog()
    }

    companion object {
        private fun showTransformFailDialog(code: Int,
                                            area: VideoEditProgressView.RecordArea,
                                            reason: String?,
                                            activity: TwoDimenShowActivity) {
            // When code is 506, the hint names area.text instead of using reason; for any other
            // code, a null reason makes the `!!` below throw.
            val toHint = if (code == 506) "文本中存在敏感词：${area.text}，请修改哦，否则转语音可能失败。"
            else reason
            DrawDialogs.showChooseDialog(activity, "", toHint!!,
                    activity.resources.getString(R.string.permission_OK), "",
                    object : DialogButtonListener {
                        override fun onClickButton(position: Int, dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
        }

        private fun showSensitiveWordsDialog(content: String,
                                             subTitles: SubTitles,
                                             activity: TwoDimenShowActivity) {
            // A set, so each flagged word is listed once, in the order it was first found.
            val list = mutableSetOf<String>()
            // Blank out every piece of the text that appears between '*' in content;
            // the pieces left over are the flagged words.
            var convert = subTitles.text
            // Example: text "abcXYde" and content "abc*de" give the pieces "abc" and "de";
            // replacing them yields "*XY*", and splitting that leaves only "XY".
            content.split("*")
                    .forEach {
                        if (it != "") {
                            convert = convert.replace(it, "*")
                        }
                    }
            convert
                    .split("*")
                    .forEach {
                        if (it != "") list.add(it)
                    }
            var words = ""
            // Joins up to three words with "、" and, if a fourth exists, appends "等" and stops, so
            // [a, b, c, d] becomes "a、b、c等".
            for ((index, item) in list.withIndex()) {
                when {
                    index > 2 -> {
                        words += "等"
                        break
                    }
                    index != 0 -> {
                        words = "$words、$item"
                    }
                    else -> words = item
                }
            }
            DrawDialogs.showChooseDialog(activity, "", "文本中存在敏感词：${words}，请修改哦，否则转语音可能失败。",
                    activity.resources.getString(R.string.permission_OK), "",
                    object : DialogButtonListener {
                        override fun onClickButton(position: Int, dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
        }

        /**
         * Posted to the UI thread by onTransformSuccess after the subtitles have been reloaded.
         */
        private fun refreshAllRecordViews(activity: TwoDimenShowActivity) =
                activity.actionBlockProxy.updateAllCurrentRecordView()
    }
}
