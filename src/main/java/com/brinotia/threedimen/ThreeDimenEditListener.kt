/*
 * Turns editing events from the 3D editor into changes on the hosting ThreeDimenShowActivity's
 * screen: the bottom operation menu, the timeline view pageTwoVideoEv, the time labels and the
 * preview start position. Each callback wraps its view work in a block given to
 * CallbackDispatcher.dispatch and reaches the activity's bindings and proxies (actionBlockProxy,
 * overAllPreviewProxy, videoTimeProxy, edit3d) through with(activity). Times on CinemaLens and
 * draft3D are in seconds and are multiplied by 1000 before they reach TimeFormatter,
 * videoTimeProxy or the preview proxy. The play, pause and stop callbacks work as a set: play
 * disables the timeline and menu, and pause or stop enables them again. Apart from the activity
 * reference, the listener keeps no state of its own.
 */
package com.brinotia.threedimen

import android.view.View
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.EditOnActionListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.threedimen.fragment.anim.AnimTabFragment
import com.brinotia.threedimen.fragment.prop.action.PropActionTabFragment
import com.callevex.android.inner.ThreadScheduler as CallbackDispatcher
import com.callevex.android.library.util.TimeFormatter

/**
 * The activity's bindings and proxies are read inside each dispatched block, so the values used
 * are the ones present when the block runs, not when the event arrived.
 */
class ThreeDimenEditListener(private val activity: ThreeDimenShowActivity) : EditOnActionListener {
    override fun onSelectAnim(anim: Anim?, levelOne: LevelOne) {
        ThreeDimenShowActivity.logger.info(" onSelectAnim anim: ")
        CallbackDispatcher.dispatch {
            with(activity) {
                pageTwoBinding.bottomOperationLy.showMenuTwo(
                    levelOne,
                    pageTwoBinding.bottomBackIv
                )
                // A null anim still switches the menu to the given level, but the action block is
                // not moved in time.
                anim?.let { actionBlockProxy?.setBlockToTime(it, false) }
            }
        }
    }

    /**
     * Clearing the selection undoes what the select callbacks show: the back arrow is hidden, the
     * menu is reset with (true, false), the timeline is reset, and any open caption input is
     * removed.
     */
    override fun onSelectNull() {
        ThreeDimenShowActivity.logger.info(" ====onSelectNull ====")
        CallbackDispatcher.dispatch {
            activity.pageTwoBinding.bottomBackIv.visibility = View.GONE
            with(activity) {
                pageTwoBinding.bottomOperationLy.reset(true, false)
                pageTwoBinding.pageTwoVideoEv.reset()
                captionEditInputBarProxy?.removeEditInput()
            }
        }
    }

    override fun onSelectProp(prop3D: Prop3D?) {
        ThreeDimenShowActivity.logger.info(" onSelectProp porp3D: $prop3D")
        CallbackDispatcher.dispatch {
            with(activity) {
                pageTwoBinding.bottomOperationLy.showMenuTwo(
                    LevelOne.PROP,
                    pageTwoBinding.bottomBackIv
                )
                // The selected prop is not passed on and is only logged; every prop row is
                // refreshed with the argument 0.
                actionBlockProxy.updateAllPropRecordView(0)
            }
        }
    }

    override fun onSelectRole(role3D: Role3D?) {
        ThreeDimenShowActivity.logger.info(" onSelectRole role3D: $role3D")
        // A null role dispatches nothing, so the menu stays as it was.
        if (role3D != null) {
            CallbackDispatcher.dispatch {
                with(activity) {
                    pageTwoBinding.bottomOperationLy.showMenuTwo(
                        LevelOne.ANIM,
                        pageTwoBinding.bottomBackIv
                    )
                    actionBlockProxy.updateAllRoleRecordView(false, 0, role3D.roleName)
                }
            }
        }
    }

    override fun onSelectSubTitle(subTitles: SubTitles?) {
        TODO("Not yet implemented")
    }

    override fun onSelectSubTitleDouble(subTitles: SubTitles?) {
        TODO("Not yet implemented")
    }

    override fun onCinemaClick(cinemaLens: CinemaLens) {
        CallbackDispatcher.dispatch {
            with(activity) {
                pageTwoBinding.bottomOperationLy.reset(true, false)
                pageTwoBinding.bottomBackIv.visibility = View.GONE
                // The labels cut the start time to whole seconds before scaling, but the preview
                // below scales first: a startTime of 3.7 shows as 3000 ms on the label but gives
                // the preview 3700 ms.
                val nowTime =
                    TimeFormatter.timeFormatForMillisecond(cinemaLens.startTime.toLong() * 1000L)
                val allTime = TimeFormatter.timeFormatForMillisecond(edit3d.draft3D.totalTime.toLong() * 1000L)
                pageTwoBinding.actionNowTimeTv.text = nowTime
                pageTwoBinding.actionAllTimeTv.text = "/$allTime"
                // The timeline is rebuilt for this lens only, using the lens length and the
                // draft's background music.
                pageTwoBinding.pageTwoVideoEv.setTotalTime(
                    cinemaLens,
                    cinemaLens.totalTime,
                    edit3d.draft3D.bgmElement,
                    false,
                    null
                )
                ThreeDimenShowActivity.logger.info("onCinemaClick 点击了分镜 起始时间为:" + cinemaLens.startTime + "  allTime" + allTime)
                // The preview receives both the lens start and the whole draft length in ms, so
                // playback can begin mid-draft.
                overAllPreviewProxy.updateStartPlayPosition(
                    (cinemaLens.startTime * 1000).toLong(),
                    (edit3d.draft3D.totalTime * 1000).toLong()
                )
            }
        }
    }

    /**
     * This re-enables the two views that onCinemaPlay disabled, without changing the menu or the
     * timeline content.
     */
    override fun onCinemaPause() {
        CallbackDispatcher.dispatch {
            with(activity) {
                pageTwoBinding.pageTwoVideoEv.isEnabled = true
                pageTwoBinding.bottomOperationLy.isEnabled = true
            }
        }
    }

    override fun onCinemaPlay() {
        CallbackDispatcher.dispatch {
            with(activity) {
                // In the "global" state the whole draft is previewed, so the menu, timeline
                // selection, back arrow and top bar are cleared away. In any other state the
                // timeline is reset to the current lens.
                if (Edit3d.GLOBAL_STATE == "global") {
                    pageTwoBinding.bottomOperationLy.reset(true, false)
                    pageTwoBinding.pageTwoVideoEv.reset()
                    pageTwoBinding.bottomBackIv.visibility = View.GONE
                    binding.threeDimenTopOperationLy.visibility = View.GONE
                } else {
                    pageTwoBinding.pageTwoVideoEv.resetToCurrent(
                        actionBlockProxy?.cinemaLens,
                        edit3d.draft3D.bgmElement
                    )
                }
                // Both branches lock the timeline and the menu during playback. onCinemaPause and
                // onCinemaStop are the calls that unlock them.
                pageTwoBinding.pageTwoVideoEv.isEnabled = false
                pageTwoBinding.bottomOperationLy.isEnabled = false
            }
        }
    }

    /**
     * Stopping rewinds the preview to the current lens start, so a lens starting at 2.5 s gives
     * 2500 ms. It also shows the top bar that the global branch of onCinemaPlay hid, and moves the
     * action block back to its start.
     */
    override fun onCinemaStop() {
        CallbackDispatcher.dispatch {
            with(activity) {
                overAllPreviewProxy.stopPlaying()
                overAllPreviewProxy.updateStartPlayPosition(
                    (actionBlockProxy.cinemaLens.startTime * 1000L).toLong()
                )
                ThreeDimenShowActivity.logger.info("onCinemaStop 预览停止 ")
                binding.threeDimenTopOperationLy.visibility = View.VISIBLE
                pageTwoBinding.pageTwoVideoEv.isEnabled = true
                pageTwoBinding.bottomOperationLy.isEnabled = true
                actionBlockProxy?.setBlockToTimeStart()
            }
        }
    }

    override fun onConfirmAnimPath(role: Boolean) {
        CallbackDispatcher.dispatch {
            with(activity) {
                // true returns to the role animation menu, false to the prop menu. Either way,
                // only the current record row is refreshed.
                if (role) {
                    pageTwoBinding.bottomOperationLy.showMenuTwo(
                        LevelOne.ANIM,
                        pageTwoBinding.bottomBackIv
                    )
                } else {
                    pageTwoBinding.bottomOperationLy.showMenuTwo(
                        LevelOne.PROP,
                        pageTwoBinding.bottomBackIv
                    )
                }
                actionBlockProxy?.updateAllCurrentRecordView()
            }
        }
    }

    override fun onTotalTimeChange(totalTime: Float) {
        CallbackDispatcher.dispatch {
            with(activity) {
                ThreeDimenShowActivity.logger.info(" 总时长发生了变化：$totalTime")
                // The total is scaled before the cut to Long, so 12.5 becomes 12500 ms. The
                // label below keeps two decimals, "12.50", using the default locale's separator.
                videoTimeProxy.totalTime = (1000L * totalTime).toLong()
                pageTwoBinding.pageTwoVideoEv.setTotalTime(
                    actionBlockProxy.cinemaLens,
                    totalTime,
                    edit3d.draft3D.bgmElement
                )
                // The current-time label is reset to "00:00". The total label uses seconds with
                // two decimals, not the TimeFormatter text that onCinemaClick and onDeleteAnim
                // write.
                pageTwoBinding.actionNowTimeTv.text = "00:00"
                pageTwoBinding.actionAllTimeTv.text = "/" + String.format("%.2f", totalTime)
            }
        }
    }

    override fun onDeleteAnim(anim: Anim?, cinemaLens: CinemaLens) {
        CallbackDispatcher.dispatch {
            with(activity) {
                // A null anim leaves everything unchanged. Otherwise the block length is updated
                // first, then the preview position, then videoTimeProxy, then the timeline, and
                // last the labels.
                if (anim != null) {
                    actionBlockProxy?.setBlockTotalTime(
                        cinemaLens.totalTime,
                        edit3d.draft3D.bgmElement
                    )
                    overAllPreviewProxy.updateStartPlayPosition(
                        (cinemaLens.startTime * 1000).toLong(),
                        (edit3d.draft3D.totalTime * 1000).toLong()
                    )
                    ThreeDimenShowActivity.logger.info(" 总时长发生了变化：${cinemaLens.totalTime} drafttime:${edit3d.draft3D.totalTime}")
                    // The draft total is scaled before the cut, so 20.4 s becomes 20400 ms here.
                    // The label two steps later formats 20 s, because it cuts before scaling.
                    videoTimeProxy.totalTime = (edit3d.draft3D.totalTime * 1000L).toLong()
                    pageTwoBinding.pageTwoVideoEv.setTotalTime(
                        cinemaLens,
                        cinemaLens.totalTime,
                        edit3d.draft3D.bgmElement
                    )
                    val nowTime =
                        TimeFormatter.timeFormatForMillisecond(cinemaLens.startTime.toLong() * 1000L)
                    val allTime = TimeFormatter.timeFormatForMillisecond(edit3d.draft3D.totalTime.toLong() * 1000L)
                    pageTwoBinding.actionNowTimeTv.text = nowTime
                    pageTwoBinding.actionAllTimeTv.text = "/$allTime"
                }
            }
        }
    }

    override fun onDeleteNormal3d(normal3D: Normal3D?) {
        // Only the current record row is refreshed. The deleted object itself is not used.
        CallbackDispatcher.dispatch { activity.actionBlockProxy?.updateAllCurrentRecordView() }
    }

    override fun onAddedRole(role3D: Role3D?) {
        // The animation picker opens at once, outside the dispatcher, with the role's body type
        // and id, -1 and true, under the tag "anim". The menu switch then runs in the dispatched
        // block. A null role does neither.
        role3D?.let {
            AnimTabFragment.newInstance(
                activity.orientation, it.bodyType, it.id, -1, true
            )
                .show(activity.supportFragmentManager, "anim")
            CallbackDispatcher.dispatch {
                with(activity) {
                    pageTwoBinding.bottomOperationLy.showMenuTwo(
                        LevelOne.ROLE, pageTwoBinding.bottomBackIv
                    )
                    actionBlockProxy.updateAllRoleRecordView(false, 0)
                }
            }
        }
    }

    override fun onAddedProp(prop3D: Prop3D?) {
        // The prop action picker is shown even when prop3D is null, and then both animation lists
        // passed to it are null. The menu switch follows in the dispatched block.
        PropActionTabFragment.newInstance(
            activity.orientation,
            prop3D?.selfAnimList,
            prop3D?.addedAnimList,
            true
        ).show(activity.supportFragmentManager, "prop_action")
        CallbackDispatcher.dispatch {
            with(activity) {
                pageTwoBinding.bottomOperationLy.showMenuTwo(
                    LevelOne.PROP, pageTwoBinding.bottomBackIv
                )
                actionBlockProxy.updateAllPropRecordView(0)
            }
        }
    }

    override fun onAddedAnimByRole(role3D: Role3D, anim: Anim, cinemaLens: CinemaLens) {
        CallbackDispatcher.dispatch {
            with(activity) {
                if (anim != null && role3D != null) {
                    pageTwoBinding.bottomOperationLy.showMenuTwo(
                        LevelOne.ANIM, pageTwoBinding.bottomBackIv
                    )
                    actionBlockProxy.updateAllRoleRecordView(false, 0, role3D.roleName)
                    // The same length update as in onDeleteAnim, except that LevelOne.ROLE is
                    // passed so the block length is applied at role level. The steps after it
                    // match onDeleteAnim step for step.
                    actionBlockProxy?.setBlockTotalTime(
                        cinemaLens.totalTime,
                        edit3d.draft3D.bgmElement,
                        LevelOne.ROLE
                    )
                    overAllPreviewProxy.updateStartPlayPosition(
                        (cinemaLens.startTime * 1000L).toLong(),
                        (edit3d.draft3D.totalTime * 1000).toLong()
                    )
                    ThreeDimenShowActivity.logger.info(" 总时长发生了变化：${cinemaLens.totalTime} drafttime:${edit3d.draft3D.totalTime}")
                    videoTimeProxy.totalTime = (edit3d.draft3D.totalTime * 1000L).toLong()
                    pageTwoBinding.pageTwoVideoEv.setTotalTime(
                        cinemaLens,
                        cinemaLens.totalTime,
                        edit3d.draft3D.bgmElement
                    )
                    val nowTime =
                        TimeFormatter.timeFormatForMillisecond(cinemaLens.startTime.toLong() * 1000L)
                    val allTime = TimeFormatter.timeFormatForMillisecond(edit3d.draft3D.totalTime.toLong() * 1000L)
                    pageTwoBinding.actionNowTimeTv.text = nowTime
                    pageTwoBinding.actionAllTimeTv.text = "/$allTime"
                }
            }
        }
    }

    override fun onAddedAnimByProp(prop3D: Prop3D?) {
        CallbackDispatcher.dispatch {
            with(activity) {
                pageTwoBinding.bottomOperationLy.showMenuTwo(
                    LevelOne.ANIM_PROP, pageTwoBinding.bottomBackIv
                )
                // propType 0 refreshes every prop row and 1 refreshes only the current row. Any
                // other value, or a null prop, only changes the menu.
                if (prop3D?.propType == 0) {
                    actionBlockProxy.updateAllPropRecordView(0)
                } else if (prop3D?.propType == 1) {
                    actionBlockProxy.updateAllCurrentRecordView()
                }
            }
        }
    }

    override fun onSubTitleChange() {
        CallbackDispatcher.dispatch {
            with(activity) {
                // first() requires the current lens to have at least one subtitle and throws
                // NoSuchElementException on an empty list. Only that first subtitle's id is used.
                actionBlockProxy.updateAllSubTitlesRecordView(
                    actionBlockProxy.cinemaLens.subTitlesList.first().id
                )
            }
        }
    }

    override fun onAddKeyPoint(keyPoint: KeyPoint?) {
        CallbackDispatcher.dispatch {
            // A null keyPoint makes the dispatched block do nothing. Otherwise the camera delete
            // key is shown and the key point becomes the selected block.
            keyPoint?.apply {
                activity.pageTwoBinding.bottomOperationLy.showCameraDeleteKey(true)
                activity.actionBlockProxy?.updateCurrentSelectBlock(this)
            }
        }
    }

    override fun onReplaceAnimByRole() {
        CallbackDispatcher.dispatch {
            with(activity) {
                pageTwoBinding.bottomOperationLy.showMenuTwo(
                    LevelOne.ANIM, pageTwoBinding.bottomBackIv
                )
                actionBlockProxy.updateAllCurrentRecordView()
            }
        }
    }

    /**
     * A null lens returns before anything is dispatched. The lens given is installed in the action
     * block, and the timeline and menu are reset so that no selection from the replaced state is
     * left on screen.
     */
    override fun onRevoked(cinemaLens: CinemaLens?) {
        if (cinemaLens == null) return
        CallbackDispatcher.dispatch {
            with(activity) {
                actionBlockProxy?.setRevokedCinemaLens(cinemaLens)
                pageTwoBinding.pageTwoVideoEv.reset()
                pageTwoBinding.bottomOperationLy.reset(true, false)
                pageTwoBinding.bottomBackIv.visibility = View.GONE
            }
        }
    }

    override fun onUnRevoked(cinemaLens: CinemaLens?) {
        // Redo performs the same steps as onRevoked. The difference lies only in which lens the
        // caller supplies.
        if (cinemaLens == null) return
        CallbackDispatcher.dispatch {
            with(activity) {
                actionBlockProxy?.setRevokedCinemaLens(cinemaLens)
                pageTwoBinding.pageTwoVideoEv.reset()
                pageTwoBinding.bottomOperationLy.reset(true, false)
                pageTwoBinding.bottomBackIv.visibility = View.GONE
            }
        }
    }

    override fun onSaveRevokedCinemaLens(saveCinemaLens: CinemaLens?) {
        // A saved lens switches the revoke-back button to its enabled image and enables it. This
        // listener only ever enables the button, and a null lens leaves it unchanged.
        saveCinemaLens?.let {
            CallbackDispatcher.dispatch {
                with(activity) {
                    pageTwoBinding.revokeBackIv.apply {
                        setImageResource(R.drawable.ic_revoke_back_enable)
                        isEnabled = true
                    }

                }
            }
        }
    }
}
