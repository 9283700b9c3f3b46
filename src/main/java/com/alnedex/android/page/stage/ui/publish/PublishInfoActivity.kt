/*
 * Runs the publish form: a title, description, cover image and tag list. Once title and
 * description are filled, these are packed into JSON and routed to /create/video. The screen's
 * data arrives through companion fields that goPublishPage sets just before starting the activity,
 * and onCreate then overlays any saved instance state on them. Tag editing goes through
 * LabelProxy, whose holders call back into addLabel and delLabel. The cover is replaced in two
 * result steps, a pick and then a clip, ending in a new coverUrl.
 */
package com.alnedex.android.page.stage.ui.publish

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.ImageClipSupport
import com.alnedex.android.basics.ui.util.ImagePickTool
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.LabelBean
import com.callevex.android.library.router.RouterHolder
import com.syneren.android.util.LocalMediaFileDesc
import java.io.File

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Serves as its own ComponentProvider, so LabelProxy can pass it to each holder's
 * bindActivityProvider and the holder gets it back through get().
 */
class PublishInfoActivity : AppCommonActivity(), ComponentProvider<Activity> {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(PublishInfoActivity::class.java)
        /**
         * These fields live on the class, not the instance, so every PublishInfoActivity shares
         * them and the latest goPublishPage call or restored state wins.
         */
        private var dramaId: Long = 0
        private var dramaTitle: String =  "雪地里的小画家"
        private var coverUrl: String? =  "https://cdn.example/data/2020-06-08/1eea59b0a98911eabed7f752573ec521"
        const val ACTIVITY_CODE_CHOOSE_COVER = 1000

        const val ACTIVITY_CODE_CLIP_COVER = 1001

        /**
         * The intent carries no extras; the new instance finds the script's id, title and host_img
         * cover in the companion fields written here.
         */
        fun goPublishPage(fromActivity: Activity, playScript: PlayScriptDetail) {
            dramaId = playScript.id
            dramaTitle = playScript.title
            coverUrl = playScript.host_img
            fromActivity.startActivity(Intent(fromActivity, PublishInfoActivity::class.java))
        }
    }

    private lateinit var labelProxy: LabelProxy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_info)

        initBundle(intent)
        // Saved state overrides the companion values. A missing title keeps the current one, while
        // a stored cover key replaces coverUrl even when its value is null.
        savedInstanceState?.let {
            dramaId = it.getLong("drama_id", dramaId)
            dramaTitle = it.getString("drama_title") ?: dramaTitle
            if (it.containsKey("cover_url")) {
                coverUrl = it.getString("cover_url")
            }
        }
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("drama_id", dramaId)
        outState.putString("drama_title", dramaTitle)
        outState.putString("cover_url", coverUrl)
    }

    /**
     * Reads nothing from the intent; the values come from the companion fields.
     */
    private fun initBundle(intent: Intent) {
    }

    override fun getStatusBarPlaceHolderView(): View {
        return findViewById(R.id.status_bar_place_holder)
    }

    /**
     * Fills the title and cover from the current fields, then wires the submit, back and
     * cover-pick clicks. The tag list is built last, since labelProxy is lateinit and addLabel,
     * delLabel and finishDramaEdit all use it.
     */
    private fun initView() {
        findViewById<EditText>(R.id.title_et).setText(dramaTitle)
        coverUrl?.let {
            ImageLoader.loadImage(findViewById(R.id.cover_iv), it)
        }

        findViewById<TextView>(R.id.pb_topbar_submit).setHumanClickListener {
            finishDramaEdit()
        }

        findViewById<ImageView>(R.id.pb_video_topbar_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                logger.info("==== 点击了 返回按钮")
                finish()
            }

        })

        findViewById<RelativeLayout>(R.id.cover_ly).setHumanClickListener {
            ImagePickTool.pickImage(this, ACTIVITY_CODE_CHOOSE_COVER, "选择封面")
        }

        // Tags flow left to right and wrap onto new rows, packed at the start of each row.
        var mLabelManager: FlexboxLayoutManager = FlexboxLayoutManager(this)
        mLabelManager.flexDirection = FlexDirection.ROW
        mLabelManager.flexWrap = FlexWrap.WRAP
        mLabelManager.justifyContent = JustifyContent.FLEX_START
        findViewById<RecyclerView>(R.id.tag_recycler_view).layoutManager = mLabelManager
        labelProxy = LabelProxy(this, findViewById(R.id.tag_recycler_view))
        labelProxy.init()
    }

    /**
     * Opens a dialog with one text field. Confirming with text inserts it as a tag before the add
     * entry, while confirming an empty field shows a tip and adds nothing. Both buttons hide the
     * soft keyboard.
     */
    fun addLabel() {
        logger.info("=== 添加标签")
        val view = View.inflate(this, R.layout.label_edit_dialog, null);
        val editText = view.findViewById<EditText>(R.id.edit_text)
        editText.requestFocus()
        MaterialAlertDialogBuilder(this).setView(view)
            .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    di?.dismiss()
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        editText.windowToken, 0
                    )
                }

            }).setPositiveButton("确定", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    if (TextUtils.isEmpty(editText.text)) {
                        ToastActor.tip(this@PublishInfoActivity, "请输入标签名字")
                    } else {
                        val label = editText.text.toString()
                        labelProxy.addLable(label)
                    }
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        editText.windowToken, 0
                    )
                }

            }).create()
            .show()
        // The keyboard is requested 200 ms later on the UI thread, after show() has put the dialog
        // up with the field focused.
        ThreadUtil.execDelayOnUi(object : Runnable {
            override fun run() {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    editText, 0
                )
            }

        }, 200)
    }

    fun delLabel(t: LabelBean) {
        logger.info("=== 删除标签")
        labelProxy.delLabel(t)
    }

    /**
     * The title and then the description must be non-empty; the first empty one shows a toast and
     * stops. drama_cover_url is whichever cover is current and may be null. The activity finishes
     * right after routing.
     */
    private fun finishDramaEdit() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.title_et).text)) {
            Toast.makeText(this, "请填写视频标题", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.desc_et).text)) {
            Toast.makeText(this, "请编写视频简介", Toast.LENGTH_SHORT).show()
            return
        }
        val paramJSONObject = JSONObject().apply {
            put("drama_id", dramaId)
            put("title", findViewById<EditText>(R.id.title_et).text.toString())
            put("desc", findViewById<EditText>(R.id.desc_et).text.toString())
            // getTags returns a JSON array of tag names without the add entry, and it is empty
            // when only that entry is left.
            put("tags", labelProxy.getTags())
            put("drama_cover_url", coverUrl)
        }

        RouterHolder.ROUTER.goWithParams(this, "/create/video", paramJSONObject.toString())
        finish()
    }

    /**
     * Returns this activity to holders that call get() on their provider.
     */
    override fun get(): Activity {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cover is set in two steps: a pick returns a file path, then /clip/image returns the
        // cropped file ("clip_result") under ACTIVITY_CODE_CLIP_COVER.
        if (requestCode == ACTIVITY_CODE_CHOOSE_COVER) {
            if (resultCode == RESULT_OK) {
                // The clip target is the screen width by three quarters of it, so a 1080 px wide
                // screen asks for 1080 × 810. The height is truncated to an int.
                resources.displayMetrics.apply {
                    val cfgWidth = widthPixels
                    val cfgHeight = cfgWidth * .75f
                    data?.let {
                        // Only the first picked path is sent, as a file Uri together with its path
                        // and format.
                        val paths = ImagePickTool.getFilePaths(it)
                        paths?.let {
                            RouterHolder.ROUTER.goWithParamsForResult(
                                this@PublishInfoActivity, "/clip/image", JsonUtil.toJson(
                                    mapOf(
                                        "image_file" to LocalMediaFileDesc.create(Uri.fromFile(File(it[0])).toString(), it[0], LocalMediaFileDesc.getFileFormat(it[0])),
                                        "width" to cfgWidth,
                                        "height" to cfgHeight.toInt(),
                                    )
                                ), ACTIVITY_CODE_CLIP_COVER
                            )
                        }

                    }
                }
            }
        } else if (requestCode == ACTIVITY_CODE_CLIP_COVER) {
            // Any result that carries a clip result is taken, whatever the resultCode. Its Uri string
            // becomes coverUrl and the image is decoded on the main thread.
            data?.let { ImageClipSupport.getResultFile(it) }?.let { Uri.parse(it.uri) }?.let {
                coverUrl = it.toString()
                val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, it)
                findViewById<ImageView>(R.id.cover_iv).setImageBitmap(bitmap)
            }
        }
    }
}
