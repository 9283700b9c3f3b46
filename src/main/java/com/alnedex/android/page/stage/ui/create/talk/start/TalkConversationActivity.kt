package com.alnedex.android.page.stage.ui.create.talk.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.ai.StageTemplateCreateAPI
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.create.talk.start.proxy.RoleTextBean
import com.alnedex.android.page.stage.ui.create.talk.start.proxy.TalkRecycleViewProxy
import com.brinotia.threedimen.Ai3dshowActivity
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

/**
 * AI 3D 对话 (/create/ai/talk/conversation): the user writes a dialogue between two roles, line
 * by line; "next" asks the server for a 3D template with the lines and opens the 3D show page
 * (Ai3dshowActivity), which tells this page to finish once the work is saved.
 * Route params: roleIdList (the two roles' ids), role_names, role_icons, scene_id.
 */
class TalkConversationActivity : AppCompatActivity() {

    /** Finishes the open conversation page, if any. */
    class Finisher {
        fun finish() {
            current?.get()?.finish()
        }
    }

    /** Tells the open conversation page that the work behind it changed. */
    class PageNotifier {
        fun notifyChanged() {
            current?.get()?.let { logger.info("page changed, lines:${it.lines().size}") }
        }
    }

    /** The 3D show page is done: the conversation page goes too. */
    class FinishNotifier {
        fun notifyFinish() {
            current?.get()?.finish()
        }
    }

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(TalkConversationActivity::class.java)

        @JvmField
        val finisher = Finisher()

        @JvmField
        val pageNotifier = PageNotifier()

        @JvmField
        val finishNotifier = FinishNotifier()

        private var current: WeakReference<TalkConversationActivity>? = null

        /**
         * text_rele for the template request: each role index with the line indexes it speaks.
         */
        fun textRelation(lines: List<RoleTextBean>): HashMap<Int, ArrayList<Int>> {
            val relation = HashMap<Int, ArrayList<Int>>()
            lines.forEachIndexed { index, bean ->
                relation.getOrPut(bean.roleIndex) { ArrayList() }.add(index)
            }
            return relation
        }
    }

    private var roleIdList: List<Long> = emptyList()
    private var roleNames: List<String> = listOf("", "")
    private var roleIcons: List<String> = listOf("", "")
    private var sceneId: Long = 0

    private val activityProvider = object : ComponentProvider<Activity> {
        override fun get(): Activity = this@TalkConversationActivity
    }
    private var talkRecycleViewProxy: TalkRecycleViewProxy? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = WeakReference(this)
        val param = intent.getStringExtra("ROUTE_PARAM")?.let { JSONObject.parseObject(it) } ?: JSONObject()
        roleIdList = param.getJSONArray("roleIdList")?.toJavaList(Long::class.javaObjectType) ?: emptyList()
        param.getJSONArray("role_names")?.toJavaList(String::class.java)?.let { roleNames = it + listOf("", "") }
        param.getJSONArray("role_icons")?.toJavaList(String::class.java)?.let { roleIcons = it + listOf("", "") }
        sceneId = param.getLongValue("scene_id")

        setContentView(R.layout.activity_ai_talk_start)
        findViewById<TextView>(R.id.talk_user1_tv)?.text = roleNames[0]
        findViewById<TextView>(R.id.talk_user2_tv)?.text = roleNames[1]
        talkRecycleViewProxy = TalkRecycleViewProxy(WeakReference(activityProvider), WeakReference(window.decorView)).also { it.onCreate() }
        findViewById<android.view.View>(R.id.talk_topbar_back)?.setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.talk_add_ly)?.setOnClickListener { switchToTextInput() }
        findViewById<android.view.View>(R.id.talk_topbar_next)?.setOnClickListener { generate() }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (current?.get() === this) {
            current = null
        }
        talkRecycleViewProxy?.destroy()
    }

    fun lines(): List<RoleTextBean> = talkRecycleViewProxy?.getTalkDataList() ?: emptyList()

    /**
     * Adds a line; the speaker alternates, starting with the first role.
     */
    fun addLine(text: String) {
        val roleIndex = lines().size % 2
        talkRecycleViewProxy?.addData(text, roleIndex, roleIcons[roleIndex])
    }

    /**
     * Opens the text input for the next line.
     */
    fun switchToTextInput() {
        val input = EditText(this)
        AlertDialog.Builder(this)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) {
                    addLine(text)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Requests the 3D template for the dialogue and opens the 3D show page with it.
     */
    fun generate() {
        val lines = lines()
        if (lines.isEmpty()) {
            ToastActor.tipDefault(this, getString(R.string.please_add_dialog))
            return
        }
        StageTemplateCreateAPI.get()
            .ai3DTemplateMaterialData(
                roleCount = 2,
                textCount = lines.size.toString(),
                textRele = textRelation(lines),
                roleList = roleIdList,
                sceneId = sceneId
            )
            .onSuccess { resp ->
                logger.info("3d ai material success " + resp.cinemaLen)
                val param = JSONObject()
                param["render"] = JSON.toJSONString(resp)
                param["subtitle"] = lines.map { mapOf("text" to it.text, "role_index" to it.roleIndex) }
                param["roleIdList"] = roleIdList
                runOnUiThread {
                    startActivity(Intent(this, Ai3dshowActivity::class.java).putExtra("ROUTE_PARAM", param.toJSONString()))
                }
            }
            .onFail { code, message ->
                logger.warn("ai3DTemplateMaterialData failed code:$code msg:$message")
                runOnUiThread { ToastActor.tipDefault(this, message) }
            }
            .execute()
    }
}
