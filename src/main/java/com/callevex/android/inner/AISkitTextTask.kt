/*
 * Runs one of two actions for an AISkitTextActivity, chosen by kind. Kind 0 offers to import
 * clipboard text through a dialog. Any other kind first checks the user's pegg balance against the
 * activity's peggCost, then checks the stored AI tasks. With enough balance and no pending task,
 * it builds a TweetScript of roles and scenes from the activity's paragraphs and submits it
 * through aiTweetV2. Otherwise it shows a recharge dialog or an in-progress dialog.
 */
package com.callevex.android.inner

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.tts.TTSParams
import com.alnedex.android.direct.service.bean.tweet.TweetImage
import com.alnedex.android.direct.service.bean.tweet.TweetRole
import com.alnedex.android.direct.service.bean.tweet.TweetScene
import com.alnedex.android.direct.service.bean.tweet.TweetScript
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity
import com.brinotia.pieces.R

class AISkitTextTask(
    val activity: AISkitTextActivity,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val context: Context = activity
                // A null clipboard result ends the run without showing a dialog.
                val clip = ClipboardHelper.getText(context) ?: return
                DialogHelper2.showDialog(
                    context,
                    "",
                    context.getString(R.string.ai_skit_clipboard_import_prompt),
                    context.getString(R.string.ai_skit_import),
                    context.getString(R.string.ai_talk_cancel),
                    ActivityHolder(clip, 2, context),
                )
            }
            else -> {
                val b = activity
                // Only a balance strictly below peggCost stops here; pegg 10 against a cost of 10
                // goes on.
                if (UserService.getInstance().currentUser.pegg < b.peggCost) {
                    DialogHelper2.showDialog(
                        b,
                        "",
                        Resources2.getString(R.string.pegg_num_not_enough_tips),
                        Resources2.getString(R.string.go_to_recharge),
                        "",
                        ActivityListener(b),
                    )
                    // Returning here means no task is counted, built or submitted while the
                    // balance is short.
                    return
                }
                // Counts the stored tasks whose status is at or below 1; any such task blocks a
                // new submission.
                val pendingAiTasks = AiTaskStorage.loadAiTasks()
                val pendingCount = if (pendingAiTasks.isEmpty()) {
                    0
                } else {
                    var sum = 0
                    for (element in pendingAiTasks) {
                        if (element.status <= 1) ++sum
                    }
                    sum
                }
                // A task is built only when the count is zero; otherwise control falls through to
                // the in-progress dialog.
                if (pendingCount < 1) {
                    val g = b.paragraphs
                    // Paragraph texts are trimmed and joined without separators for sentence
                    // splitting, and also queued in order for the regrouping below.
                    val sb = StringBuilder()
                    val mutableList = ArrayList<String>()
                    for (element in g) {
                        val c = element.text.trim()
                        sb.append(c)
                        mutableList.add(c)
                    }
                    var normalTemp = LuckDrawContent.splitSentences(sb.toString())
                    val calendar = ArrayList<List<String>>()
                    // Each split sentence takes whole paragraphs from the front of the queue until
                    // their combined length reaches the sentence's length. For example, paragraphs
                    // of lengths 4 and 6 against sentences of lengths 4 and 6 give one paragraph
                    // to each sentence. Once the queue is empty, later groups stay empty.
                    for ((index, st) in normalTemp.withIndex()) {
                        val len = st.length
                        val item = ArrayList<String>()
                        val sb1 = StringBuilder()
                        while (sb1.length < len && mutableList.isNotEmpty()) {
                            val removed = mutableList.removeAt(0)
                            item.add(removed)
                            sb1.append(removed)
                        }
                        // The last sentence takes every paragraph still queued, so no paragraph
                        // text is left out of the scenes.
                        if (normalTemp.size - 1 == index && mutableList.isNotEmpty()) {
                            item.addAll(mutableList)
                        }
                        calendar.add(item)
                    }
                    val result = g.toList()
                    var name = result.joinToString("", transform = ActionFunction(0))
                    // Keeps at most the first 8 characters, e.g. a 12-character join becomes its
                    // first 8.
                    if (name.length > 8) name = name.substring(0, 8)
                    val params = SkitImageConfig.model.presetInfo.copy(
                        SkitImageConfig.prompt,
                        SkitImageConfig.negativePrompt,
                        count = 1,
                        modelFileName = SkitImageConfig.model.modelFileName,
                        modelClass = SkitImageConfig.model.modelClass,
                    )
                    // ttsVoice is read as two parts split on "&": "a&b" gives ttsName a and typeId
                    // b, and a missing part becomes an empty string.
                    val ttsTypeIds = b.ttsVoice.split("&")
                    val roleInfos = ArrayList<RoleInfo>()
                    for (info in result) {
                        roleInfos.addAll(info.roles)
                    }
                    // Keeps the first role seen for each roleId, in paragraph order, so a repeated
                    // role appears once in the script.
                    val seenIds = HashSet<Int>()
                    val distinctRoleInfos = ArrayList<RoleInfo>()
                    for (roleInfo in roleInfos) {
                        if (seenIds.add(roleInfo.roleId)) {
                            distinctRoleInfos.add(roleInfo)
                        }
                    }
                    val schemaRoles = ArrayList<TweetRole>(distinctRoleInfos.size)
                    for (roleInfo in distinctRoleInfos) {
                        schemaRoles.add(
                            TweetRole(
                                my = roleInfo.name,
                                description = roleInfo.voiceId,
                                image = roleInfo.image,
                                roleSpeed = roleInfo.roleId,
                            ),
                        )
                    }
                    val schemaTimelines = ArrayList<TweetScene>(calendar.size)
                    // One counter runs across all scenes, so the nth phrase overall is matched to
                    // the nth paragraph; past the last paragraph, getOrNull yields null.
                    var imageIndex = 0
                    for (phrases in calendar) {
                        val images = ArrayList<TweetImage>(phrases.size)
                        for (phrase in phrases) {
                            val pair = result.getOrNull(imageIndex)
                            imageIndex++
                            val imageRoles = pair?.roles ?: emptyList()
                            // The prompt is the paragraph's trimmed text, falling back to the
                            // phrase when the paragraph is missing, its text is null or it trims
                            // to empty.
                            val customPrompt =
                                if (pair == null || (pair.text == null)) phrase
                                else {
                                    val text = pair.text.trim()
                                    text.ifEmpty { phrase }
                                }
                            val roleSpeeds = ArrayList<Int>()
                            for (role in imageRoles) {
                                roleSpeeds.add(role.roleId)
                            }
                            val first = imageRoles.firstOrNull()
                            // When the paragraph has no roles, the image gets an empty role list
                            // and a timestamp of -1.
                            images.add(
                                TweetImage(
                                    prompt = customPrompt,
                                    roles = roleSpeeds,
                                    timestamp = first?.voiceId ?: -1L,
                                ),
                            )
                        }
                        schemaTimelines.add(
                            TweetScene(
                                narration = phrases.joinToString(""),
                                images = images,
                            ),
                        )
                    }
                    val script = TweetScript(
                        name = name,
                        mode = SkitImageConfig.model.icon,
                        workMode = b.workMode,
                        skitImage = params,
                        tts = TTSParams(
                            ttsIcon = b.ttsIcon,
                            ttsName = ttsTypeIds.getOrNull(0) ?: "",
                            typeId = ttsTypeIds.getOrNull(1) ?: "",
                        ),
                        roles = schemaRoles,
                        timelines = schemaTimelines,
                    )
                    // The loading dialog is shown before the request executes, and both the
                    // success and failure callbacks are given the activity.
                    LoadingDialogHolder.show(b)
                    APIContext.Companion.aiTweetV2().addAiMiniStoryTask(script, b.peggCost * 10)
                        .onSuccess(DrawAgainAction(b, name))
                        .onFail(AISkitTextCallback2(b, 3))
                        .execute()
                    // This return keeps the in-progress dialog below from also showing after a
                    // submission.
                    return
                }
                val tip = b.getString(R.string.ai_skit_task_in_progress)
                val listener = ActivityBoundHolder(12)
                // Any Throwable from inflating, building or showing the dialog is printed and
                // swallowed, so the run ends without the prompt.
                try {
                    val view = View.inflate(b, R.layout.general_dialog_choose_one, null)
                    val tvContent = view.findViewById<View>(R.id.content_tv) as TextView
                    tvContent.text = tip
                    val dialogHolder = BooleanHolder()
                    val dialog = DialogBuilder(b, R.style.AppMaterialDialogTheme).setView(view)
                        .setCancelable(true).create()
                    dialog.show()
                    val btnConfirm = view.findViewById<View>(R.id.confirm_button) as TextView
                    // The confirm listener is given the BooleanHolder, the ActivityBoundHolder and
                    // the dialog it belongs to.
                    btnConfirm.setOnClickListener(DismissClickListener2(dialogHolder, listener, dialog))
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
