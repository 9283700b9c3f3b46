/*
 * Shows a finished custom role with its cover and lets the user name it, pick a sex and pick an
 * age group, then uploads the role through DiyUploadProxy. onCreate reads the cover, description,
 * j3o path, resource pack and body type from the intent extras, and doUploadRole sends them. On
 * every onResume the page asks the server for upload permission, and the reply sets the hint bar
 * and residue. savePermission checks these before any upload button goes ahead. doUploadRole
 * uploads on a background thread and returns to the main thread for dialogs and navigation. It
 * stores a SuccessInfo after types 0 and 2 so that later calls skip the upload. The buttons map to
 * upload types: go use is 0, save is 1 after a dialog, and redo is 2.
 */
package com.brinotia.threedimen

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyAlbugThreeDimenMaterialInfo
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.DiyUploadPermissionResp
import com.alnedex.android.direct.service.api.material.UploadCustom3DMaterialResp
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil
import com.brinotia.threedimen.proxy.diy.DiyUploadProxy
import com.brinotia.threedimen.proxy.diy.OnDiyUploadListener
import com.brinotia.threedimen.util.SoftKeyBoardListener
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ChooseDialogHelper
import com.callevex.android.inner.VipCheckHelper
import com.callevex.android.inner.DialogButtonListener
import com.callevex.android.inner.DrawDialogs
import com.callevex.android.inner.ToastHelper as GlobalToast
import com.callevex.android.inner.IntentExtras
import com.callevex.android.inner.LoadingDialogUtil
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.PageRouter
import com.callevex.android.inner.ThreeDimenClickCallback
import com.callevex.android.inner.ToastUtils
import com.callevex.android.inner.onClick
import java.util.Random
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Also acts as an ActivityProvider whose get() returns this page. The click handlers, the seek bar
 * listener and the upload callbacks all share the state held in the plain fields below.
 */
class DiyRoleSuccessActivity : AppCommonActivity(), ActivityProvider {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(DiyRoleSuccessActivity::class.java)
    }

    /**
     * Set only after an upload with type 0 or 2 succeeds. It lets later calls skip the upload.
     */
    var success: SuccessInfo? = null
    /**
     * Taken from the body_type extra. After a type 2 upload, 0 leads to the /3d/diy/role/new route
     * with a fetched model list, and any other value leads to /3d/diy/role/start.
     */
    var bodyType = 0

    private val statusBarPlaceHolder: View by lazy {
        findViewById<View>(R.id.status_bar_place_holder)
    }
    private val diySuccessRoleIv: ImageView by lazy {
        findViewById<ImageView>(R.id.diy_sucess_role_iv)
    }
    private val diySuccessRoleNameEt: EditText by lazy {
        findViewById<EditText>(R.id.diy_sucess_role_name_tv)
    }
    private val diceIv: ImageView by lazy {
        findViewById<ImageView>(R.id.ic_dice_iv)
    }
    private val roleSexWomanIv: ImageView by lazy {
        findViewById<ImageView>(R.id.role_sex_woman)
    }
    private val roleSexManIv: ImageView by lazy {
        findViewById<ImageView>(R.id.role_sex_man)
    }
    private val diySuccessRedoTv: TextView by lazy {
        findViewById<TextView>(R.id.diy_sucess_redo_tv)
    }
    private val diySuccessGouseTv: TextView by lazy {
        findViewById<TextView>(R.id.diy_sucess_gouse_tv)
    }
    private val diySuccessSaveTv: TextView by lazy {
        findViewById<TextView>(R.id.diy_sucess_save_tv)
    }
    private val diyUploadHintLl: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.diy_upload_hint_ll)
    }
    private val rediceCountTv: TextView by lazy {
        findViewById<TextView>(R.id.redice_count_tv)
    }
    private val diyRoleAgeGroup0: View by lazy {
        findViewById<View>(R.id.diy_role_age_group_0)
    }
    private val diyRoleAgeGroup1: View by lazy {
        findViewById<View>(R.id.diy_role_age_group_1)
    }
    private val diyRoleAgeGroup2: View by lazy {
        findViewById<View>(R.id.diy_role_age_group_2)
    }
    private val diyRoleAgeGroup3: View by lazy {
        findViewById<View>(R.id.diy_role_age_group_3)
    }
    private val diyRoleAgeGroupSb: SeekBar by lazy {
        findViewById<SeekBar>(R.id.diy_role_age_group_sb)
    }
    private val circularAgeGroup0: ImageView by lazy {
        findViewById<ImageView>(R.id.circular_age_group_0)
    }
    private val circularAgeGroup1: ImageView by lazy {
        findViewById<ImageView>(R.id.circular_age_group_1)
    }
    private val circularAgeGroup2: ImageView by lazy {
        findViewById<ImageView>(R.id.circular_age_group_2)
    }
    private val circularAgeGroup3: ImageView by lazy {
        findViewById<ImageView>(R.id.circular_age_group_3)
    }
    /**
     * These four come from the cover, role_desc, j3o_path and res_pack extras. coverPath, j3oPath
     * and roleDesc go to DiyUploadProxy, and doUploadRole parses resPack as a JSON object.
     */
    var coverPath = ""
    var roleDesc = ""
    var j3oPath = ""
    var resPack = ""
    /**
     * 1 when the man icon is picked and 2 for the woman icon, so the default of 2 matches the
     * woman choice.
     */
    private var roleSex = 2
    /**
     * Set only in onStopTrackingTouch and counts down as the slider moves right: 4 at snap point
     * 13, then 3, 2 and 1 at 38, 63 and 88. The default of 4 agrees with the default progress of
     * 13.
     */
    private var roleAgeGroup = 4
    /**
     * Last slider progress. When a touch ends it is snapped to one of 13, 38, 63 or 88.
     */
    private var recordSeekBarValue = 13
    /**
     * Free uploads left, as reported by the server. It stays -1 until a reply without permission
     * arrives, and savePermission blocks only on 0 while the hint bar is visible.
     */
    var residue = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diy_role_success)
        // When any extras are present, all five keys must be there with these types, because a
        // Kotlin as cast throws on a null or mismatched value.
        val map = IntentExtras.asMap(intent)
        if (!map.isEmpty()) {
            coverPath = map["cover"] as String
            roleDesc = map["role_desc"] as String
            j3oPath = map["j3o_path"] as String
            resPack = map["res_pack"] as String
            bodyType = map["body_type"] as Int
            ImageLoader.loadImage(diySuccessRoleIv, coverPath)
        }
        // Clearing focus when the keyboard hides takes the cursor out of the name field. Showing
        // the keyboard needs no action.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {}
            override fun keyBoardHide(height: Int) {
                diySuccessRoleNameEt.clearFocus()
            }
        })
        diyUploadHintLl.onClick(this::onVipClick)
        diySuccessRedoTv.onClick(this::onRedoClick)
        diySuccessGouseTv.onClick(this::onGoUseClick)
        // The field starts with a random name, and each tap on the dice icon replaces it with a
        // new one.
        diySuccessRoleNameEt.setText(randomName())
        diceIv.setOnClickListener { diySuccessRoleNameEt.setText(randomName()) }
        roleSexWomanIv.onClick(this::selectWomanSex)
        roleSexManIv.onClick(this::selectManSex)
        diySuccessSaveTv.onClick(this::onSaveClick)
        diySuccessRoleNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Labels for the four age groups. onProgressChanged keeps exactly one of them visible and
        // makes the other three INVISIBLE, so the layout keeps their space.
        val viewList = listOf(
            diyRoleAgeGroup0,
            diyRoleAgeGroup1,
            diyRoleAgeGroup2,
            diyRoleAgeGroup3
        )
        diyRoleAgeGroupSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Called for drags and also when onStopTrackingTouch writes a changed progress, so the
            // labels and circles redraw after the snap. Labels switch at 26, 51 and 76, while
            // circles fill from the left at 13, 38, 63 and 88. Example: progress 40 shows label 1
            // and colours circles 0 and 1 orange.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                recordSeekBarValue = progress
                // Progress 0 to 25 falls to the else branch and shows label 0, as any value above
                // 100 would.
                val selectedView = when {
                    26 <= progress && progress < 51 -> diyRoleAgeGroup1
                    51 <= progress && progress < 76 -> diyRoleAgeGroup2
                    76 <= progress && progress < 101 -> diyRoleAgeGroup3
                    else -> diyRoleAgeGroup0
                }
                viewList.forEach {
                    if (selectedView === it) {
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.INVISIBLE
                    }
                }
                when {
                    recordSeekBarValue < 13 -> {
                        circularAgeGroup1.setImageResource(R.drawable.bg_circular_age_group)
                        circularAgeGroup2.setImageResource(R.drawable.bg_circular_age_group)
                        circularAgeGroup3.setImageResource(R.drawable.bg_circular_age_group)
                        circularAgeGroup0.setImageResource(R.drawable.bg_circular_age_group)
                    }
                    recordSeekBarValue < 38 -> {
                        circularAgeGroup1.setImageResource(R.drawable.bg_circular_age_group)
                        circularAgeGroup2.setImageResource(R.drawable.bg_circular_age_group)
                        circularAgeGroup3.setImageResource(R.drawable.bg_circular_age_group)
                        circularAgeGroup0.setImageResource(R.drawable.bg_circular_age_group_orange)
                    }
                    recordSeekBarValue < 63 -> {
                        circularAgeGroup1.setImageResource(R.drawable.bg_circular_age_group_orange)
                        circularAgeGroup2.setImageResource(R.drawable.bg_circular_age_group)
                        circularAgeGroup3.setImageResource(R.drawable.bg_circular_age_group)
                        circularAgeGroup0.setImageResource(R.drawable.bg_circular_age_group_orange)
                    }
                    recordSeekBarValue < 88 -> {
                        circularAgeGroup1.setImageResource(R.drawable.bg_circular_age_group_orange)
                        circularAgeGroup2.setImageResource(R.drawable.bg_circular_age_group_orange)
                        circularAgeGroup3.setImageResource(R.drawable.bg_circular_age_group)
                        circularAgeGroup0.setImageResource(R.drawable.bg_circular_age_group_orange)
                    }
                    else -> {
                        circularAgeGroup1.setImageResource(R.drawable.bg_circular_age_group_orange)
                        circularAgeGroup2.setImageResource(R.drawable.bg_circular_age_group_orange)
                        circularAgeGroup3.setImageResource(R.drawable.bg_circular_age_group_orange)
                        circularAgeGroup0.setImageResource(R.drawable.bg_circular_age_group_orange)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Example: releasing at 60 falls in 51 to 75, so progress becomes 63 and roleAgeGroup
            // becomes 2. Writing progress back moves the thumb and triggers a redraw for 63.
            // Releasing at 10 gives 13 and group 4.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Snap the thumb to the middle of the chosen age group
                when {
                    26 <= recordSeekBarValue && recordSeekBarValue < 51 -> {
                        recordSeekBarValue = 38
                        roleAgeGroup = 3
                    }
                    51 <= recordSeekBarValue && recordSeekBarValue < 76 -> {
                        recordSeekBarValue = 63
                        roleAgeGroup = 2
                    }
                    76 <= recordSeekBarValue && recordSeekBarValue < 101 -> {
                        recordSeekBarValue = 88
                        roleAgeGroup = 1
                    }
                    else -> {
                        recordSeekBarValue = 13
                        roleAgeGroup = 4
                    }
                }
                LogUtils.logVerbose("Sound effect parameters roleAgeGroup:", roleAgeGroup, logger)
                diyRoleAgeGroupSb.progress = recordSeekBarValue
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getStatusBarPlaceHolderView() = statusBarPlaceHolder

    override fun get() = this

    override fun isDarkStatusBar() = true

    /**
     * Permission is asked for again on every resume. Coming back to this page, for example from
     * the VIP page that onVipClick opens, therefore refreshes the hint bar and residue.
     */
    override fun onResume() {
        super.onResume()
        invokeDiyUploadPermission()
    }

    /**
     * The request gets its success and failure handlers first, and execute then starts it.
     */
    private fun invokeDiyUploadPermission(){
        APIContext.diy3Dimen().diyUploadPermission().onSuccess(this::onPermissionResult)
            .onFail(this::onPermissionFailure).execute()
    }

    /**
     * Switches to the main thread because it changes views. Without permission, the hint bar shows
     * the remaining count and residue stores it. With permission the bar becomes GONE, so
     * savePermission passes whatever residue holds.
     */
    private fun onPermissionResult(diyUploadPermissionResp: DiyUploadPermissionResp) {
        AppScheduling.runOnMain {
            if (!diyUploadPermissionResp.hasPermission) {
                diyUploadHintLl.visibility = View.VISIBLE
                rediceCountTv.text = diyUploadPermissionResp.residue.toString()
                residue = diyUploadPermissionResp.residue
            } else {
                diyUploadHintLl.visibility = View.GONE
            }
        }
    }

    private fun onPermissionFailure(errCode: Int, errMsg: String) {
    }

    /**
     * The hint bar opens the VIP detail page with the diy purchase type, the same target
     * invokeVipHint uses.
     */
    private fun onVipClick(view: View) {
        VipDetailRouteUtil.routeToVipDetail(this, PayForWhat.VIP_DIY, "diy")
    }

    /**
     * Redo uploads with type 2. On success this leads to making another role and closes this page.
     */
    private fun onRedoClick(view: View) {
        if (savePermission()) {
            doUploadRole(2)
        }
    }

    /**
     * Go use uploads with the default type 0, which ends in the 2D or 3D choice dialog.
     */
    private fun onGoUseClick(view: View) {
        if (savePermission()) {
            doUploadRole()
        }
    }

    /**
     * Each sex handler sets roleSex and swaps both icons, so only one of the two shows as
     * selected.
     */
    private fun selectWomanSex(view: View) {
        roleSex = 2
        roleSexWomanIv.setImageResource(R.drawable.ic_diy_success_girl_selected)
        roleSexManIv.setImageResource(R.drawable.ic_diy_success_boy_unselected)
        LogUtils.logVerbose("Sound effect parameters roleSex:", roleSex, logger)
    }

    private fun selectManSex(view: View) {
        roleSex = 1
        roleSexWomanIv.setImageResource(R.drawable.ic_diy_success_girl_unselected)
        roleSexManIv.setImageResource(R.drawable.ic_diy_success_boy_selected)
        LogUtils.logVerbose("Sound effect parameters roleSex:", roleSex, logger)
    }

    /**
     * The confirmation dialog comes first. Its listener ignores the button index, so any reported
     * click dismisses the dialog and uploads with type 1, which closes the page on success.
     */
    private fun onSaveClick(view: View) {
        if (savePermission()) {
            DrawDialogs.showChooseDialog(this, "",
                "已保存在自定义角色中\n进入3D创作即可使用", "知道了",
                "", object : DialogButtonListener {
                    override fun onClickButton(i: Int, dialog: Dialog) {
                        dialog.dismiss()
                        doUploadRole(1)
                    }
                })
        }
    }

    /**
     * Builds a three-character name by taking one random entry from each of the three lists, in
     * order. A new Random is created for each pick.
     */
    private fun randomName(): String {
        val qianzhui = listOf(
            "冰", "雨", "心", "夜", "枫", "风", "恋", "幽", "天", "幻", "梦", "忆", "月", "落", "雪",
            "爱", "舞", "星", "飘", "新", "缘", "浪", "影", "情", "灵", "樱", "飞", "紫", "清", "笑",
            "晴", "蝶", "馨", "水", "海", "欣", "烟", "静", "凝", "山", "秋", "春", "青", "霜", "木",
            "可", "露", "花", "峰", "红", "思", "如", "剑", "尘", "云", "明", "菲", "寒", "乐", "冬",
            "蓝", "想", "莲", "若", "柔", "意", "玲", "琳", "依", "香", "翔", "雁", "君", "美", "绿",
            "亮", "韵", "光", "泉", "圆", "玉", "茶", "竹", "少", "好", "阳", "雅", "多", "城", "鹰",
            "冷", "琴", "羽", "扬"
        )

        val zhongjian = listOf(
            "之", "雨", "中", "天", "梦", "月", "心", "恋", "花", "雪", "风", "水", "子", "飞", "夜",
            "星", "蓝", "情", "如", "爱", "云", "叶", "若", "冰", "思", "幽", "山", "飘", "林", "清", "里", "光"
        )

        val houzhui = listOf(
            "雪", "雨", "梦", "缘", "子", "情", "月", "恋", "风", "心", "星", "天", "舞", "夜", "云", "花", "飞",
            "水", "蓝", "海", "灵", "爱", "寒", "影", "轩", "剑", "枫", "林", "叶", "蝶", "龙", "冰", "飘", "语", "落",
            "路", "园", "行", "乐", "燕", "城", "静", "羽", "紫", "香", "尘", "兰", "笑", "谷", "思", "翼", "茶", "竹",
            "冷", "果", "沙", "晴", "歌", "源", "树", "光", "湖", "幻", "扬", "美", "宇", "山", "玉", "游", "凌", "明",
            "幽", "依", "阳", "秋", "晨", "君", "浪", "烟", "欣", "华", "忆", "梅", "韵", "木", "玲", "泉", "馨", "清",
            "峰", "道", "铃", "露", "红", "杰", "翔", "少", "莲", "琳", "点", "里", "菲", "虎", "意", "樱", "雅", "新",
            "青", "霜", "洋", "夏", "鹰", "想", "琴", "凝", "亮", "荷", "声", "诗", "雁", "文", "松", "柔", "伊", "绿",
            "圆", "柳", "好", "平", "若", "颜"
        )
        return qianzhui[Random().nextInt(qianzhui.size)] +
                zhongjian[Random().nextInt(zhongjian.size)] +
                houzhui[Random().nextInt(houzhui.size)]
    }

    // type: 0 choose 2D/3D creation, 1 close the page, 2 start another role
    fun doUploadRole(type: Int = 0) {
        // The loading dialog opens before the background work, and every path below dismisses it
        // on the main thread. The name is read here, so the upload uses the text as it was at the
        // tap.
        LoadingDialogUtil.showLoadingDialog(this)
        val diyRoleName = diySuccessRoleNameEt.text.toString()
        // Each top-level key of the resource pack JSON becomes an entry in materialReqs, with its
        // value read through getString.
        val json = JSON.parseObject(resPack)
        val materialReqs = HashMap<String, String>()
        json.keys.forEach {
            materialReqs[it] = json.getString(it)
        }
        AppScheduling.runInBackground {
            logger.info("Sound effect parameters 上传角色相关信息数据 roleSex:$roleSex roleAgeGroup:$roleAgeGroup")
            // The proxy is built on every call but used only when no result is stored. roleSex and
            // roleAgeGroup are captured as they are at this moment.
            val proxy = DiyUploadProxy(diyRoleName, coverPath, j3oPath, materialReqs, roleDesc, 2, roleSex, roleAgeGroup)
            // A non-null success means an earlier upload on this page finished with type 0 or 2.
            // In that case the upload is skipped and the stored result is reused below. Type 1
            // never assigns success, so a later call after it uploads again.
            if (success == null) {
                // The icon and j3o progress callbacks only log their messages. The real work
                // happens in the failure and success callbacks.
                proxy.invokeUploadDiyMaterial(object : OnDiyUploadListener {
                    override fun onDiyIconUploadStateChange(state: Int, msg: String) {
                        logger.info("onDiyIconUploadStateChange $msg")
                    }

                    override fun onDiyJ3oUploadStateChange(state: Int, msg: String) {
                        logger.info("onDiyJ3oUploadStateChange $msg")
                    }

                    // After the loading dialog closes, code 507 opens the VIP hint dialog. Any
                    // other code shows a toast that includes the code and the message.
                    override fun onDiyUploadFail(code: Int, msg: String) {
                        logger.info("onDiyUploadFail $code $msg!")
                        AppScheduling.runOnMain {
                            LoadingDialogUtil.dismissLoadingDialog()
                            if (code != 507) {
                                GlobalToast.show(AppContextProvider.getAppContext(), "使用角色失败 code:$code msg:$msg")
                            } else {
                                invokeVipHint()
                            }
                        }
                    }

                    // Handles type on the main thread. Types 0 and 2 store a SuccessInfo built
                    // from the server id and info, the current name text, the cover and newPath,
                    // so the cached branch below can reuse it. Type 1 only closes the page.
                    override fun onDiyUploadSuccess(
                        resp: UploadCustom3DMaterialResp,
                        newPath: String,
                        infoResp: DiyThreeDimenMaterialInfoResp
                    ) {
                        logger.info("onDiyUploadSuccess success!")
                        AppScheduling.runOnMain {
                            LoadingDialogUtil.dismissLoadingDialog()
                            when (type) {
                                0 -> {
                                    success = SuccessInfo(infoResp.id, diySuccessRoleNameEt.text.toString(),
                                        coverPath, newPath, infoResp, "role", 3, true)
                                    // The two callbacks open the same dimension dialog with the
                                    // stored info and differ only in the 2d or 3d label.
                                    VipCheckHelper.interceptClick(this@DiyRoleSuccessActivity, object : ThreeDimenClickCallback {
                                        override fun click2D() {
                                            ChooseDialogHelper.showDimensionDialog(this@DiyRoleSuccessActivity, "2d",
                                                success!!.transformThreeDimenInfoResp(), 3)
                                        }

                                        override fun click3D() {
                                            ChooseDialogHelper.showDimensionDialog(this@DiyRoleSuccessActivity, "3d",
                                                success!!.transformThreeDimenInfoResp(), 3)
                                        }
                                    })
                                }
                                1 -> finish()
                                2 -> {
                                    success = SuccessInfo(infoResp.id, diySuccessRoleNameEt.text.toString(),
                                        coverPath, newPath, infoResp, "role", 3, true)
                                    // For body type 0, a second loading dialog covers the request
                                    // for model list 1. A non-empty list is passed as JSON to
                                    // /3d/diy/role/new and the page finishes. An empty list or a
                                    // failed request leaves the page open and shows a toast.
                                    if (bodyType == 0) {
                                        LoadingDialogUtil.showLoadingDialog(this@DiyRoleSuccessActivity)
                                        APIContext.diy3Dimen().get3DAlbugineaList(1).onSuccess { list ->
                                            AppScheduling.runOnMain {
                                                LoadingDialogUtil.dismissLoadingDialog()
                                                if (list.isNotEmpty()) {
                                                    PageRouter.instance.navigate(this@DiyRoleSuccessActivity,
                                                        "/3d/diy/role/new",
                                                        JsonUtil.toJson(list.toMutableList()))
                                                    finish()
                                                } else {
                                                    ToastUtils.showToast(this@DiyRoleSuccessActivity, "无可用的熊猫头模型！")
                                                }
                                            }
                                        }.onFail { _, _ ->
                                            AppScheduling.runOnMain {
                                                LoadingDialogUtil.dismissLoadingDialog()
                                                ToastUtils.showToast(this@DiyRoleSuccessActivity, "熊猫头模型异常，请重试！")
                                            }
                                        }.execute()
                                    } else {
                                        PageRouter.instance.navigate(this@DiyRoleSuccessActivity, "/3d/diy/role/start")
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                }, true)
                // Returning here keeps the cached branch below from also running in the same call.
                return@runInBackground
            }
            // Reached only when a SuccessInfo is stored. The same type handling runs without
            // uploading, so repeated taps on go use or redo reuse the first upload, including the
            // name it was made with.
            AppScheduling.runOnMain {
                LoadingDialogUtil.dismissLoadingDialog()
                when (type) {
                    0 -> {
                        VipCheckHelper.interceptClick(this, object : ThreeDimenClickCallback {
                            override fun click2D() {
                                ChooseDialogHelper.showDimensionDialog(this@DiyRoleSuccessActivity, "2d",
                                    success!!.transformThreeDimenInfoResp(), 3)
                            }

                            override fun click3D() {
                                ChooseDialogHelper.showDimensionDialog(this@DiyRoleSuccessActivity, "3d",
                                    success!!.transformThreeDimenInfoResp(), 3)
                            }
                        })
                    }
                    1 -> finish()
                    2 -> {
                        // The same body type choice as after a new upload. Here the model list
                        // request runs again on each call.
                        if (bodyType == 0) {
                            LoadingDialogUtil.showLoadingDialog(this)
                            APIContext.diy3Dimen().get3DAlbugineaList(1).onSuccess { list ->
                                AppScheduling.runOnMain {
                                    LoadingDialogUtil.dismissLoadingDialog()
                                    if (list.isNotEmpty()) {
                                        PageRouter.instance.navigate(this, "/3d/diy/role/new",
                                            JsonUtil.toJson(list.toMutableList()))
                                        finish()
                                    } else {
                                        ToastUtils.showToast(this, "无可用的熊猫头模型！")
                                    }
                                }
                            }.onFail { _, _ ->
                                AppScheduling.runOnMain {
                                    LoadingDialogUtil.dismissLoadingDialog()
                                    ToastUtils.showToast(this, "熊猫头模型异常，请重试！")
                                }
                            }.execute()
                        } else {
                            PageRouter.instance.navigate(this, "/3d/diy/role/start")
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks only when the hint bar is visible and no free uploads remain, and in that case shows
     * the VIP hint. Example: a visible hint with residue 1 still passes, and so does residue -1
     * before any reply.
     */
    private fun savePermission(): Boolean {
        if (diyUploadHintLl.visibility == View.VISIBLE && residue == 0) {
            invokeVipHint()
            return false
        }
        return true
    }

    /**
     * Also called from the upload failure path for code 507. Only a click reported as button index
     * 1 goes on to the VIP detail page, and any other click just closes the dialog.
     */
    fun invokeVipHint() {
        DrawDialogs.showChooseDialog(this, "",
            "您的免费导出次数已用完\n开通会员专享无限次导出", "立即开通",
            "我再想想", object : DialogButtonListener {
                override fun onClickButton(i: Int, dialog: Dialog) {
                    dialog.dismiss()
                    if (i == 1) {
                        VipDetailRouteUtil.routeToVipDetail(this@DiyRoleSuccessActivity, PayForWhat.VIP_DIY, "diy")
                    }
                }

            })
    }

}
