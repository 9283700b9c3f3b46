/*
 * Routes clicks for many unrelated screens through one listener, with id choosing the branch and
 * the cast host supplying the state. Most branches close an activity or open a route through
 * ReportConfigHolder.router. Others adjust a media player's track selection and settings window,
 * start overflow animations, restart list loading, show share dialogs or open a category behind an
 * access check. Branches share no state with each other, so each can be changed on its own as long
 * as its id and host type stay paired.
 */
package com.callevex.android.inner

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.main.ui.material.prop.ThreeDimenProActivity
import com.alnedex.android.page.main.ui.material.scene.ThreeDimenSceneActivity
import com.alnedex.android.page.main.ui.material.third.list.ThirdMaterialListActivity
import com.alnedex.android.page.main.web.WebActivity
import com.alnedex.android.page.stage.ui.role.square.RoleSquareActivity
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity
import com.alnedex.android.page.user.ui.about.ProtoclActivity
import com.alnedex.android.page.user.ui.spread.people.list.PeopleSpreadListActivity
import com.alnedex.android.page.user.ui.task.PiDanTaskMainView
import com.alnedex.android.page.user.ui.task.PiDanTaskRvItemHead
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.alnedex.android.page.user.ui.vip.detail.VipWebDetailActivity
import com.alnedex.android.page.user.user.UserWorkActivity
import com.brinotia.pieces.R
import com.brinotia.threedimen.fragment.RolesFragment
import com.callevex.android.library.report.ReportAgent

/**
 * host is untyped and each id casts it to the type its branch expects, so a host paired with the
 * wrong id fails with ClassCastException on click; ids outside 0..22 fall to the else branch and
 * treat host as a WebActivity.
 */
class ViewClickListener2(val host: Any?, val id: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            when (id) {
                0 -> (host as PeopleSpreadListActivity).finish()
                1 -> ((host as PiDanTaskMainView).context as Activity).finish()
                2 -> ReportConfigHolder.router.open((host as PiDanTaskRvItemHead).context as Activity, "/user/pidandetaillist")
                3 -> {
                    val panel = host as PlayerControlPanel
                    panel.setToggled(!panel.isToggled)
                }
                4 -> {
                    val panel = (host as TrackAdapter).controlPanel
                    val player = panel.player
                    // Acts only when a player is attached and supportsCommand(29) is true;
                    // otherwise the click does nothing and the settings window stays open.
                    if (player != null && (player as PlayerBase).supportsCommand(29)) {
                        val selP = (panel.player as PlayerImpl).getSelectionParameters()
                        val targetPlayer = panel.player
                        // The builder starts from the current parameters, so only the type 1
                        // overrides and its disabled flag change and other selections are kept.
                        val h1 = SelectorParametersBuilder(selP as SelectorParameters)
                        h1.clearOverridesOfType(1)
                        h1.setTypeDisabled(1, false)
                        val newSelP = h1.build()
                        (targetPlayer as PlayerImpl).setSelectionParameters(newSelP)
                        // Row 1 of the settings list then shows the automatic-selection label to
                        // match the reset.
                        panel.settingsAdapter.subTexts[1] = panel.resources.getString(R.string.exo_track_selection_auto)
                        panel.settingsWindow.dismiss()
                    }
                }
                5 -> {
                    val holder = host as SettingViewHolder
                    val panel = holder.controlPanel
                    val position = holder.bindingAdapterPosition
                    val anchor = panel.settingsButton
                    // Row 0 opens the speed list and row 1 the audio track list, both anchored at
                    // the settings button; any other position just closes the window.
                    if (position == 0) {
                        panel.displaySettingsWindow(panel.speedAdapter, anchor)
                    } else if (position == 1) {
                        panel.displaySettingsWindow(panel.audioTrackAdapter, anchor)
                    } else {
                        panel.settingsWindow.dismiss()
                    }
                }
                6 -> {
                    val panel = (host as TrackAdapter).controlPanel
                    val player = panel.player
                    if (player != null && (player as PlayerBase).supportsCommand(29)) {
                        val s = (panel.player as PlayerImpl).getSelectionParameters()
                        val targetPlayer = panel.player
                        val newSelP = SelectorParametersBuilder(s as SelectorParameters)
                        // Same guard as branch 4, but this resets type 3: its overrides plus text
                        // preferences, flags and overrides; no settings label is changed.
                        newSelP.clearOverridesOfType(3)
                        newSelP.resetTextPreferences()
                        newSelP.resetTextFlags()
                        newSelP.resetTextOverrides()
                        val finalSelP = newSelP.build()
                        (targetPlayer as PlayerImpl).setSelectionParameters(finalSelP)
                        panel.settingsWindow.dismiss()
                    }
                }
                7 -> {
                    val controller = host as OverflowController
                    // The hide timer restarts on every click here, even for a view that matches
                    // neither overflow id.
                    controller.resetHideTimer()
                    if (view.id == R.id.exo_overflow_show) {
                        controller.overflowShowAnimator.start()
                    } else if (view.id == R.id.exo_overflow_hide) {
                        controller.overflowHideAnimator.start()
                    }
                }
                8 -> {
                    val controller = host as RefreshListController
                    controller.binding.run {
                        contentLayout.visibility = View.GONE
                        // The guard means a click during a refresh neither restarts the indicator
                        // nor sends a second requestRefresh; loadFirstPage still runs either way.
                        if (!refreshLayout.refreshing.value) {
                            refreshLayout.setRefreshing(true)
                            controller.requestRefresh()
                        }
                    }
                    controller.loadFirstPage()
                }
                9 -> (host as ProtoclActivity).finish()
                10 -> {
                    val controller = host as LoadMoreController
                    // The hint view is looked up by id and skipped if absent; the reload itself
                    // runs later through RefreshTask, posted with a delay of 150.
                    controller.root.findViewById<LinearLayout>(R.id.net_exception_hint)?.visibility = View.GONE
                    controller.setLoadState(LoadState.DATA_LOADING_MORE)
                    val refreshTask = RefreshTask(controller, 0)
                    TagManagerCompanion.postDelayed(refreshTask, 150L)
                }
                11 -> (host as RoleSquareActivity).finish()
                12 -> RolesFragment.onMorePropClick(host as RolesFragment, view)
                13 -> {
                    // Same as branch 8 without requestRefresh: only the indicator and
                    // loadFirstPage.
                    val controller = host as SimpleRefreshController
                    controller.binding.run {
                        contentLayout.visibility = View.GONE
                        if (!refreshLayout.refreshing.value) {
                            refreshLayout.setRefreshing(true)
                        }
                    }
                    controller.loadFirstPage()
                }
                14 -> {
                    val holder = host as AnimatorHolder
                    // Path and uri go into the dialog's arguments under the keys videoPath and
                    // videoUri; the dialog is shown on the activity held as primary with a null
                    // tag.
                    val shareUri = (holder.secondary as VideoShareInfo).run { videoPath to videoUri }
                    val argument = Bundle()
                    argument.putString("videoPath", shareUri.first)
                    argument.putString("videoUri", shareUri.second)
                    val dialog = VideoShareDialog()
                    dialog.setArguments(argument)
                    val fragmentManager = (holder.primary as LightWorkShareActivity).supportFragmentManager
                    dialog.show(fragmentManager, null)
                }
                // Goes through onBackPressed rather than finish, so the activity's own back
                // handling applies.
                15 -> (host as ThirdMaterialListActivity).onBackPressed()
                16 -> (host as ThreeDimenProActivity).finish()
                17 -> (host as ThreeDimenSceneActivity).finish()
                18 -> (host as UserWorkActivity).handleBack()
                19 -> {
                    val controller = host as WorkDetailController
                    val activity = controller.activity
                    val workInfoResp = controller.workDetail
                    // Nothing happens, not even the share report, until the work detail and its
                    // workInfo are loaded.
                    if (workInfoResp != null) {
                        workInfoResp.workInfo?.run {
                            ReportAgent.shareClick(activity)
                            val userId = UserService.getInstance().currentUser.id
                            val workId = work_id
                            val title = share.toString()
                            // Non-empty share text opens ShareDialog with CompositeCallback2 as
                            // listener; otherwise the router opens a share page whose uid and
                            // anime_id query parameters carry the current user id and work_id, so
                            // user id 5 and work_id 9 give uid=5&anime_id=9.
                            if (!TextUtils.isEmpty(title)) {
                                val shareDialog = ShareDialog(activity)
                                val callback = CompositeCallback2(this, controller, title, shareDialog)
                                shareDialog.listener = callback
                                shareDialog.show()
                            } else {
                                val url = "http://share.example/share.html?uid=$userId&anime_id=$workId"
                                ReportConfigHolder.router.openUrl(activity, url, AppResources.getString(R.string.share))
                            }
                        }
                    }
                }
                20 -> {
                    val holder = host as AnimatorHolder
                    val activity = holder.primary as FragmentActivity
                    val category = ContentCategory.PURE_LOVE
                    // The category opens only if AccessChecker allows it for the same category and
                    // key.
                    if (AccessChecker.canOpen(activity, category, "PURE_LOVE")) {
                        CategoryLauncher.open(activity, category, "PURE_LOVE")
                    }
                }
                21 -> {
                    val activity = host as VipDetailActivity
                    // The text currently shown in contentText is passed along with the route.
                    ReportConfigHolder.router.openWithText(activity, "/user/vip/content", activity.mActivityVipDetailBinding.contentText.text.toString())
                }
                // A null webView makes the click a no-op.
                22 -> (host as VipWebDetailActivity).webView?.reload()
                else -> (host as WebActivity).finish()
            }
        }
    }
