package com.alnedex.android.page.stage.ui.create.skit

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.ai.AiTweetAPIV2
import com.alnedex.android.direct.service.api.ai.SkitImageStyleLabelList
import com.alnedex.android.direct.service.api.ai.SkitImageStyleModel
import com.alnedex.android.direct.service.bean.paint.SkitImageParams
import com.alnedex.android.direct.service.bean.tweet.TweetScene
import com.alnedex.android.direct.service.bean.tweet.TweetScript
import com.alnedex.android.direct.service.bean.tweet.AiTask
import com.brinotia.pieces.R
import com.callevex.android.inner.AiTaskStorage
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * AI 短剧 step 2 (/create/ai/skit_setting): pick the picture style and the frame ratio, then submit
 * the story as a background task, kept with the user's AI tasks.
 * Route params: title, scenes (the sentences from AISkitTextActivity).
 */
class AISkitSettingActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(AISkitSettingActivity::class.java)

        /** width:height choices, as the ratio buttons list them. */
        val RATIOS = listOf(16 to 9, 4 to 3, 1 to 1, 3 to 4, 9 to 16)

        /**
         * The picture size for a ratio: the long side is 768, the short side keeps the ratio,
         * both rounded down to a multiple of 8.
         */
        fun imageSizeFor(ratioW: Int, ratioH: Int): Pair<Int, Int> {
            val long = 768
            return if (ratioW >= ratioH) {
                long to (long * ratioH / ratioW) / 8 * 8
            } else {
                (long * ratioW / ratioH) / 8 * 8 to long
            }
        }
    }

    /** The style groups from the server, in display order. */
    val skitDataList: MutableList<SkitImageStyleLabelList> = mutableListOf()
    var selectedStyle: SkitImageStyleModel? = null
    var selectedRatio: Pair<Int, Int> = RATIOS[0]

    private var title = ""
    private var scenes: List<String> = emptyList()
    private lateinit var styleGroup: RadioGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getStringExtra("ROUTE_PARAM")?.let { JSONObject.parseObject(it) } ?: JSONObject()
        title = param.getString("title") ?: ""
        scenes = param.getJSONArray("scenes")?.toJavaList(String::class.java) ?: emptyList()

        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        styleGroup = RadioGroup(this)
        root.addView(ScrollView(this).apply { addView(styleGroup) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val ratioGroup = RadioGroup(this).apply { orientation = RadioGroup.HORIZONTAL }
        RATIOS.forEachIndexed { index, ratio ->
            ratioGroup.addView(RadioButton(this).apply {
                id = 1000 + index
                text = "${ratio.first}:${ratio.second}"
                isChecked = index == 0
                setOnClickListener { selectedRatio = ratio }
            })
        }
        root.addView(ratioGroup)
        root.addView(TextView(this).apply { text = "${scenes.size}" })
        root.addView(Button(this).apply {
            id = android.R.id.button1
            text = "OK"
            setOnClickListener { submit() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        loadStyles()
    }

    private fun loadStyles() {
        APIContext.skitImageStyle().getSkitImageStyleList()
            .onSuccess { list ->
                runOnUiThread { showStyles(list) }
            }
            .onFail { code, message ->
                logger.warn("getSkitImageStyleList failed code:$code message:$message")
            }
            .execute()
    }

    private fun showStyles(list: List<SkitImageStyleLabelList>) {
        skitDataList.clear()
        skitDataList.addAll(list.sortedBy { it.sort })
        styleGroup.removeAllViews()
        skitDataList.flatMap { it.children }.forEachIndexed { index, model ->
            styleGroup.addView(RadioButton(this).apply {
                id = 2000 + index
                text = model.name
                setOnClickListener { selectedStyle = model }
            })
        }
        selectedStyle = skitDataList.firstOrNull()?.children?.firstOrNull()
        selectedStyle?.let { styleGroup.check(2000) }
    }

    /**
     * Builds the task from the scenes and the chosen style and ratio and submits it.
     */
    fun buildScript(): TweetScript {
        val (width, height) = imageSizeFor(selectedRatio.first, selectedRatio.second)
        val style = selectedStyle
        return TweetScript(
            title = title,
            imageStyle = SkitImageParams(width = width, height = height).apply {
                if (style != null) {
                    styleName = style.modelFileName
                    lora = style.loraFileName.ifEmpty { null }
                    modelClass = style.modelClass
                }
            },
            scenes = scenes.map { TweetScene(text = it) }
        )
    }

    fun submit() {
        if (scenes.isEmpty()) {
            ToastActor.tipDefault(this, "没有可生成的内容")
            return
        }
        AiTweetAPIV2.addAiMiniStoryTask(buildScript(), 0)
            .onSuccess { resp ->
                logger.info("addAiMiniStoryTask taskId:${resp.taskId}")
                runOnUiThread {
                    // the task runs on the server; it is kept, newest first, with the user's AI tasks
                    val tasks = AiTaskStorage.loadAiTasks()
                    tasks.add(0, AiTask(resp.taskId, title))
                    AiTaskStorage.saveAiTasks(tasks)
                    ToastActor.tipDefault(this, getString(R.string.ai_skit_task_submit_success))
                    finish()
                }
            }
            .onFail { code, message ->
                logger.warn("addAiMiniStoryTask failed code:$code message:$message")
                runOnUiThread { ToastActor.tipDefault(this, message) }
            }
            .execute()
    }
}
