/*
 * Builds the editor dialogs for adding, copying and deleting scenes, for picking a role for chosen
 * material, and for asking whether to add audio. Each entry point shows a dialog and, on confirm,
 * either calls back the caller or changes the StageParagraphManager, adding or removing a stage
 * paragraph and a play paragraph together so both stay in step. Copying a scene round-trips the
 * current elements, audio group and play paragraph through JSON on a background coroutine, then
 * switches to the main thread to add and select the copy. Deletion runs on the main thread and
 * shifts the selection when needed.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.operate

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.AlertDialogCreator
import com.alnedex.android.basics.ui.widget.CustomDialog
import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.direct.service.util.ParagraphCreateUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.paragraph.StageParagraphType
import com.alnedex.android.page.stage.util.ChooseDialogAction
import com.alnedex.android.page.stage.util.ChooseDialogListener
import com.alnedex.android.page.stage.util.ChooseDialogUtil
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule
import com.alnedex.android.play.stage.persistence.api.util.TextAudioMappingUtil
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.stage.common.size.BoardSize
import com.youth.banner.util.BannerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ParagraphOperateUtil {

    /**
     * Holds no state; every entry point is a companion function, so callers use them without an
     * instance.
     */
    companion object {

        /**
         * Shows a single-choice list of the given role names and passes the adapter's chosen index
         * to roleAction on confirm; the dialog is not dismissed on its own, only through that
         * button.
         */
        fun addSceneRoleClick(
            context: Context, items: Array<String>, roleAction: (index: Int) -> Unit
        ) {
            val dialogCreator = AlertDialogCreator(context)
            dialogCreator.createAndShow(R.layout.dialog_common_single_choose, true, { v, dialog ->
                val dialogTitle = v.findViewById<TextView>(R.id.dialog_title_tv)
                dialogTitle.text = ResourcesUtil.getString(R.string.please_configure_role_for_the_selected_material)
                val selectAdapter = SingleChooseAdapter(items)
                val lm = LinearLayoutManager(context)
                lm.orientation = RecyclerView.VERTICAL
                val rv = v.findViewById<RecyclerView>(R.id.dialog_choose_rv)
                rv.layoutManager = lm
                rv.adapter = selectAdapter
                val confirm = v.findViewById<TextView>(R.id.dialog_choose_confirm)
                confirm.setOnClickListener {
                    // The dialog closes before roleAction runs, so the callback can open another
                    // dialog.
                    dialog.dismiss()
                    val index = selectAdapter.chooseIndex
                    roleAction(index)
                }
            })
        }



        /**
         * Offers two fixed options, an empty scene or a copy of the current scene, and runs
         * actionAfterAdd only once a scene has been added and selected.
         */
        fun addParagraphClick(
            context: Context,
            paragraphManager: StageParagraphManager,
            boardSize: BoardSize,
            actionAfterAdd: () -> Unit,
        ) {
            val dialogCreator = AlertDialogCreator(context)
            dialogCreator.createAndShow(R.layout.dialog_common_single_choose, true, { v, dialog ->
                val dialogTitle = v.findViewById<TextView>(R.id.dialog_title_tv)
                dialogTitle.text = ResourcesUtil.getString(R.string.default_option)
                val items = arrayOf(
                    ResourcesUtil.getString(R.string.add_empty_scene),
                    ResourcesUtil.getString(R.string.copy_scene)
                )
                val selectAdapter = SingleChooseAdapter(items)
                val lm = LinearLayoutManager(context)
                lm.orientation = RecyclerView.VERTICAL
                val rv = v.findViewById<RecyclerView>(R.id.dialog_choose_rv)
                rv.layoutManager = lm
                rv.adapter = selectAdapter
                val confirm = v.findViewById<TextView>(R.id.dialog_choose_confirm)
                confirm.setOnClickListener {
                    val index = selectAdapter.chooseIndex
                    // Index 0 is the empty scene and 1 the copy; any other chosen index adds
                    // nothing, but the dialog is still dismissed below.
                    when (index) {
                        0 -> {
                            // 添加空白页面
                            val pp = ParagraphCreateUtil.createDefaultParagraph()
                            paragraphManager.addNewPlayParagraph(pp)
                            val sp = paragraphManager.createStageParagraph(pp)
                            paragraphManager.addStageParagraph(sp)
                            // Selects the last entry of the list: with three scenes before the add
                            // the size becomes four, so index 3 is selected.
                            paragraphManager.select(paragraphManager.getParaList().size - 1)
                            actionAfterAdd()
                        }

                        1 -> {
                            val curSp = paragraphManager.getCurrentParagraph()
                            // With no current scene the copy is skipped without a message.
                            if (curSp != null) {
                                // Read here, on the main thread, so the copy pairs with this scene.
                                val curPp = paragraphManager.getCurrentPlayParagraph()
                                // Runs on the default dispatcher so JSON serialization and element
                                // loading stay off the main thread.
                                GlobalScope.launch {
                                    // Copy the current scene's elements and audio
                                    val newRe = PlayStagePersistenceModule.loadElementGroupByContent(
                                        context.applicationContext, JsonUtil.toJson(
                                            curSp.rootElement
                                        )
                                    )
                                    // Precondition: the current scene must have an audio group,
                                    // otherwise the !! throws inside this coroutine and no copy is
                                    // added.
                                    val curAeg = curSp.audioElementGroup!!
                                    val newAeg =
                                        PlayStagePersistenceModule.loadAudioElementGroupByContent(
                                            JsonUtil.toJson(curAeg)
                                        )

                                    // Works only on the copied elements and audio group, leaving
                                    // the current scene's objects untouched.
                                    TextAudioMappingUtil.checkAndMapTextWithAudio(newAeg!!, newRe)

                                    val newSp = StageParagraph(StageParagraphType.PARAGRAPH)
                                    newSp.installWithRootElement(newRe, paragraphManager.boardSurfaceView)
                                    newSp.audioElementGroup = newAeg

                                    // A JSON round trip through fastjson gives the new scene its
                                    // own PlayParagraph instead of sharing the current one.
                                    val curPpContent = JsonUtil.toJson(curPp)
                                    val newPp =
                                        JSON.parseObject(curPpContent, PlayParagraph::class.java)

                                    // Manager changes and selection happen back on the main
                                    // thread, in the same add-then-select order as the empty-scene
                                    // branch.
                                    GlobalScope.launch(Dispatchers.Main) {
                                        paragraphManager.addNewPlayParagraph(newPp)

                                        // The copied stage paragraph is linked to its play
                                        // paragraph before it joins the manager's list.
                                        newSp.setThePlayParagraph(newPp)
                                        paragraphManager.addStageParagraph(newSp)
                                        paragraphManager.select(paragraphManager.getParaList().size - 1)
                                        actionAfterAdd()
                                    }
                                }
                            }
                        }
                    }
                    dialog.dismiss()
                }
            })
        }

        /**
         * position is the scene to delete and clickPosition the selection to keep afterwards; the
         * hint shows the scene number one-based.
         */
        fun removeParagraphLongClick(
            context: Context,
            position: Int,
            clickPosition: Int,
            paragraphManager: StageParagraphManager
        ) {
            var selectedPosition = clickPosition
            val view = View.inflate(context, R.layout.dialog_delete_layout, null)
            // hint弹窗
            var titleHintTv = view.findViewById<TextView>(R.id.title_hint_tv)
            val cancelButton = view.findViewById<TextView>(R.id.cancel_button)
            val verifyButton = view.findViewById<TextView>(R.id.verify_button)
            // Turns the zero-based index into the shown number, so position 0 appears as scene 1.
            val num = position + 1
            val message = String.format(ResourcesUtil.getString(R.string.delete_scene_hint), num)
            titleHintTv!!.text = message
            BannerUtils.setBannerRound(view, 12f)
            // The dialog is 325 by 174.5 dp, converted to pixels, over a layout rounded by 12.
            val customDialog = CustomDialog(
                context,
                BannerUtils.dp2px(325f).toInt(),
                BannerUtils.dp2px(174.5f).toInt(),
                view,
                R.style.CustomDialog
            )
            customDialog.show()
            cancelButton.setOnClickListener { customDialog.dismiss() }
            verifyButton.setOnClickListener {
                paragraphManager?.let {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The last remaining scene can never be deleted; a warning toast is shown
                        // instead.
                        if (paragraphManager.getParaList().size == 1) {
                            ToastActor.tipDefault(
                                context,
                                ResourcesUtil.getString(R.string.warn_scene_hint)
                            )
                            return@launch
                        }
                        val sp = it.removeStageParagraph(position)
                        if (sp != null) {
                            // The play paragraph is removed only when the stage paragraph at the
                            // same index was removed, keeping both lists aligned.
                            it.removePlayParagraph(position)
                            // Deleting at or before the selection moves it back one: selected 3,
                            // delete 1 gives 2; selected 0, delete 0 gives -1, clamped to 0;
                            // deleting 4 while 2 is selected leaves 2.
                            if (position <= selectedPosition) {
                                selectedPosition--
                                if (selectedPosition < 0) {
                                    selectedPosition = 0
                                }
                            }
                            it.select(selectedPosition)
                        } else {
                            ToastActor.tipDefault(
                                context,
                                ResourcesUtil.getString(R.string.warn_scene_fail)
                            )
                        }
                    }
                }
                // Dismissal does not wait for the launched block; the deletion runs afterwards on
                // the main thread.
                customDialog.dismiss()
            }
        }

        /**
         * Logs that the add-audio prompt was shown, then asks yes or no; OK runs positiveClick and
         * CANCEL runs cancelClick, each followed by its own report, and any other action only
         * closes the dialog.
         */
        fun goToAudio(
            context: Context,
            positiveClick: () -> Unit,
            cancelClick: () -> Unit
        ) {
            ReportAgent.showAddAudio(context)
            val message = context.resources.getString(R.string.no_audio_tip)
            val cancel = context.resources.getString(R.string.no_button_text)
            val ok = context.resources.getString(R.string.yes_button_text)
            ChooseDialogUtil.showChooseDialog(context,
                message,
                cancel,
                ok,
                object : ChooseDialogListener {
                    override fun onChooseDone(dialog: DialogInterface, action: Int) {
                        dialog.dismiss()
                        // The callbacks run in a main-thread coroutine after the dialog has been
                        // dismissed.
                        GlobalScope.launch(Dispatchers.Main) {
                            if (action == ChooseDialogAction.OK) {
                                positiveClick()
                                ReportAgent.showAddAudioSure(context)
                            } else if (action == ChooseDialogAction.CANCEL) {
                                cancelClick()
                                ReportAgent.showAddAudioCancel(context)
                            }
                        }
                    }
                })
        }

    }

}
