/*
 * Builds the egg task page in code on the root column from pidanPageRoot: a balance line, a panel
 * with recharge and refresh buttons, a link to the record list, then the task list. loadMissions
 * fetches the tasks and showMissions rebuilds the balance and the list from scratch. Tapping a
 * task calls execute, which claims the reward and reloads on success. pidanPageRoot, defined at
 * the end, is also the root of the record list page.
 */
package com.alnedex.android.page.user.user

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.user.MissionCenterAPI
import com.alnedex.android.direct.service.bean.user.mission.MissionInfoResp
import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean
import com.alnedex.android.page.user.R
import com.callevex.android.library.router.RouterHolder
import org.slf4j.LoggerFactory

/**
 * P 蛋任务中心（/user/pidantask）：余额、任务列表；做任务领 P 蛋，入口通向充值和领取记录。
 */
class PidanTaskActivity : AppCommonActivity() {

    companion object {
        private val logger = LoggerFactory.getLogger(PidanTaskActivity::class.java)

        /** complete 是任务状态（0 未完成，1 已完成未领取，2 已领取）：只有已完成未领取且有执行地址的任务可以领取。 */
        fun canExecute(mission: NewMissionInfoBean): Boolean =
            mission.complete == 1 && mission.executeUrl.isNotEmpty()
    }

    lateinit var peggText: TextView
    lateinit var listLayout: LinearLayout
    lateinit var panel: View
    /**
     * Holds only the most recently fetched tasks; showMissions clears and refills it.
     */
    val missions = ArrayList<NewMissionInfoBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = pidanPageRoot()
        peggText = TextView(this)
        root.addView(peggText)
        panel = LinearLayout(this).apply {
            addView(Button(context).apply {
                text = ResourcesUtil.getString(R.string.go_to_recharge)
                setOnClickListener { RouterHolder.ROUTER.go(this@PidanTaskActivity, "/user/pegg/recharge") }
            })
            addView(Button(context).apply {
                text = ResourcesUtil.getString(R.string.pidan_task_refresh)
                setOnClickListener { loadMissions() }
            })
        }
        root.addView(panel)
        root.addView(TextView(this).apply {
            text = ResourcesUtil.getString(R.string.daily_task_picking_pegg)
            setOnClickListener { RouterHolder.ROUTER.go(this@PidanTaskActivity, "/user/pidandetaillist") }
        })
        listLayout = LinearLayout(this)
        listLayout.orientation = LinearLayout.VERTICAL
        root.addView(listLayout)
        setContentView(ScrollView(this).apply { addView(root) })
        loadMissions()
    }

    fun setPanelVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the task list moves up into the space the panel took.
        panel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun loadMissions() {
        // Tasks are requested for the fixed shared-task channel id.
        APIContext.missionCenter().missionInfoList(MissionCenterAPI.PIDAN_SHARED_TASK_CHANNEL_ID)
            .onSuccess { resp -> showMissions(resp as MissionInfoResp) }
            .onFail { code, message ->
                logger.info("PidanTaskActivity missionInfoList fail code:{} message:{}", code, message)
                // On failure the balance and list already on screen stay as they are; only a log
                // line and a toast are added.
                ToastActor.tip(this, ResourcesUtil.getString(R.string.network_error))
            }.execute()
    }

    fun showMissions(resp: MissionInfoResp) {
        // The balance text is the label resource followed by the raw pegg value.
        peggText.text = ResourcesUtil.getString(R.string.mine_pegg_label) + resp.pegg
        missions.clear()
        missions.addAll(resp.mission)
        // Clearing first makes each refresh replace the rows rather than append to them. The empty
        // hint is added only when the fetched list is empty.
        listLayout.removeAllViews()
        if (missions.isEmpty()) {
            listLayout.addView(TextView(this).apply { text = ResourcesUtil.getString(R.string.pidan_task_empty) })
        }
        for (mission in missions) {
            listLayout.addView(TextView(this).apply {
                // For example, name "Share", award 10, complete 1 and condition 3 give "Share  +10
                // (1/3)". The status code complete fills the progress slot.
                text = mission.name + "  +" + mission.award + "  (" + mission.complete + "/" + mission.condition + ")"
                setPadding(0, 16, 0, 16)
                // A disabled view does not deliver clicks, so only tasks that can be claimed reach
                // execute.
                isEnabled = canExecute(mission)
                setOnClickListener { execute(mission) }
            })
        }
    }

    fun execute(mission: NewMissionInfoBean) {
        // The check repeats canExecute, so a direct call with a task that cannot be claimed sends
        // nothing.
        if (!canExecute(mission)) return
        // The claim request goes to the task's executeUrl. Success reloads the whole list, so both
        // the task's new status and the new balance show.
        APIContext.missionCenter().missionDraw(mission.executeUrl)
            .onSuccess { loadMissions() }
            .onFail { _, message ->
                ToastActor.tip(this, if (message.isNullOrBlank()) ResourcesUtil.getString(R.string.pidan_task_execute_failed) else message)
            }.execute()
    }
}

/** The egg pages' root column (also PidanDetailListActivity's), opening with the back line that closes the page. */
internal fun AppCommonActivity.pidanPageRoot(): LinearLayout {
    val root = LinearLayout(this)
    root.orientation = LinearLayout.VERTICAL
    // The padding is given in raw pixels, not dp.
    root.setPadding(32, 32, 32, 32)
    // The back line is always the first child; callers add their own views after it.
    root.addView(TextView(this).apply {
        text = ResourcesUtil.getString(R.string.pidan_task_back)
        setOnClickListener { finish() }
    })
    return root
}
