/*
 * Receives text-to-speech results for one subtitle and its record area. On success it stores the
 * generated audio path, name, url and duration on the subtitle, then updates the editor's subtitle
 * event and playback with the new time. On failure it shows an error dialog. Dialogs and the
 * record-view refresh are posted through AppScheduling, while the editor calls run directly inside
 * the callback.
 */
package com.brinotia.threedimen

import android.app.Dialog
import com.selvinor.three.worker.OnTextTransformResultListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.callevex.android.inner.LoadingDialogUtil
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView.RecordArea
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.DialogButtonListener
import com.callevex.android.inner.DrawDialogs

internal class SubTitleTransformListener(
    private val area: RecordArea,
    private val activity: ThreeDimenShowActivity,
    private val subTitles: SubTitles,
) : OnTextTransformResultListener {
    companion object {
        fun showSensitiveWordsDialog(
            re: String,
            subTitles: SubTitles,
            activity: ThreeDimenShowActivity,
        ) {
            /** 将全部屏蔽字符替换成*，再将不重复屏蔽字符保存到HashSet */
            val sqCityList = re.split("*")
            // re holds the text with flagged words masked by *, so its pieces are the unflagged
            // parts. Removing each piece from the subtitle text leaves only flagged words between
            // stars; for example, text abXcd with re ab*cd becomes *X*.
            var allReplace = (subTitles.text)
            for (i in sqCityList) {
                // Empty pieces come from adjacent or edge stars, and replacing an empty string
                // would put * between every character.
                if (i != "") {
                    allReplace = allReplace.replace(i, "*")
                }
            }
            val allList = (allReplace.split("*"))
            // LinkedHashSet keeps first-seen order and drops repeats, so *X*X* yields only X.
            val whitelistBadWords: HashSet<String> = LinkedHashSet()
            for (badWords in allList) {
                if (badWords != "") {
                    whitelistBadWords.add(badWords)
                }
            }
            var result = ""
            for ((idx, item) in whitelistBadWords.withIndex()) {
                // Index 0 starts the list, indexes 1 and 2 join with 、, and each index above 2
                // appends another 等, so five words a to e give a、b、c等等.
                result =
                    if (idx > 2) "${result}等"
                    else if (idx == 0) "$result$item"
                    else "$result、${item}"
            }
            val error = "文本中存在敏感词：${result}，请修改哦，否则转语音可能失败。"
            DrawDialogs.showChooseDialog(
                activity,
                "",
                error,
                activity.resources.getString(R.string.permission_OK),
                "",
                object : DialogButtonListener {
                    override fun onClickButton(btnType: Int, dialog: Dialog) {
                        dialog.dismiss()
                    }
                },
            )
        }

        fun showTransformFailDialog(
            code: Int,
            area: RecordArea,
            msg: String?,
            activity: ThreeDimenShowActivity,
        ) {
            val error = when (code) {
                // Code 506 shows the record area's own text rather than the reason supplied by the
                // callback.
                506 -> {
                    "文本中存在敏感词：${area.text}，请修改哦，否则转语音可能失败。"
                }

                else -> {
                    msg
                }
            }
            DrawDialogs.showChooseDialog(
                activity,
                "",
                error!!,
                activity.resources.getString(R.string.permission_OK),
                "",
                object : DialogButtonListener {
                    override fun onClickButton(btnType: Int, dialog: Dialog) {
                        dialog.dismiss()
                    }
                },
            )
        }

        /**
         * Refreshes the record views for this subtitle's id, and is skipped when the activity has
         * no action block proxy.
         */
        private fun updateSubTitleRecordView(
            activity: ThreeDimenShowActivity,
            subTitles: SubTitles,
        ) {
            activity.actionBlockProxy?.apply {
                updateAllSubTitlesRecordView(
                    subTitles.id,
                )
            }
        }
    }

    override fun onTransformFail(code: Int, reason: String) {
        // The loading dialog is hidden at once in the callback, before the error dialog is posted.
        LoadingDialogUtil.hideLoadingDialog()
        AppScheduling.post {
            showTransformFailDialog(code, area, reason, activity)
        }
    }

    override fun onTransformProgress(progress: Int) {
        // Progress is only stored on the activity; nothing here redraws it.
        activity.prog = progress
    }

    override fun onTransformSuccess(
        url: String,
        localPath: String,
        localName: String,
        duration: Long,
        content: String,
        isSen: Boolean,
    ) {
        ThreeDimenShowActivity.logger.info("onJ3oFileAssembleSuccess:$localPath")

        subTitles.apply {
            aiWordsPath = localPath
            aiWordsPathName = localName
            // duration is divided by 1000 as a float, so 2500 becomes 2.5, and voiceTime and time
            // get the same value.
            val voiceDuration = duration / 1000f
            voiceTime = voiceDuration
            time = voiceDuration
            wordVoicePath = url
        }
        // The sensitive-word dialog appears only when isSen is set, and the update and playback
        // below still go ahead.
        if (isSen) {
            AppScheduling.post {
                showSensitiveWordsDialog(
                    content,
                    subTitles,
                    activity,
                )
            }
        }
        // Must follow the apply block so the event gets the new time from this result.
        activity.edit3d.updateSubTitleEvent(
            activity.actionBlockProxy?.cinemaLens,
            area.bindTwoId,
            subTitles.time,
        )
        activity.edit3d.playAiWords(
            subTitles,
            true,
        )
        AppScheduling.post {
            updateSubTitleRecordView(
                activity,
                subTitles,
            )
        }
        // Hidden only after the editor calls above return.
        LoadingDialogUtil.hideLoadingDialog()
    }
}
