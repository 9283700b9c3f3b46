/*
 * Hosts a bone animation preview screen. It decodes the launch parameters into
 * BonePreviewIntentData, builds the view proxy, the event handler and ChooseProxy around one
 * binding, then asks BonePreviewDataResolver for skin and action lists. When that succeeds and a
 * bone element was decoded, the first skin is installed into BoneAnimationDrawProxy, which draws
 * on boardSurfaceView. Only after that install succeeds is ChooseProxy registered and are the
 * lists shown. Either failure shows a load-fail toast and closes the screen, and goPreviewBone
 * sets a static chain that onCreate copies into the instance.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.ActivityChain
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.databinding.ActivityBonePreviewBinding
import com.alnedex.android.page.stage.ui.bone.action.preview.data.BonePreviewDataResolver
import com.alnedex.android.page.stage.ui.bone.action.preview.event.BonePreviewEventHandler
import com.alnedex.android.page.stage.ui.bone.action.preview.intent.BonePreviewIntentData
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewPurpose
import com.alnedex.android.page.stage.ui.bone.action.preview.view.BoneAnimationDrawProxy
import com.alnedex.android.page.stage.ui.bone.action.preview.view.BonePreviewViewProxy
import com.alnedex.android.page.stage.ui.bone.action.preview.view.ChooseProxy
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.callevex.android.library.router.RouterHolder

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BonePreviewActivity : AppCommonActivity() {
    private lateinit var mActivityBonePreviewBinding: ActivityBonePreviewBinding
    private lateinit var mBonePreviewIntentData: BonePreviewIntentData
    private lateinit var mDataResolver: BonePreviewDataResolver
    private lateinit var mViewHandler: BonePreviewEventHandler
    private lateinit var mViewProxy: BonePreviewViewProxy
    private lateinit var mBoneAnimationDrawProxy: BoneAnimationDrawProxy
    private lateinit var mChooseProxy: ChooseProxy

    /**
     * The initial value is replaced in onCreate by the static chain that goPreviewBone prepared.
     */
    private var activityChain = ActivityChain()
    /**
     * Created empty and handed to ChooseProxy; the activity itself never reads or writes it.
     */
    private val vipBoneElementCache :MutableList<BoneMaterialElement> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before ChooseProxy is built, because the proxy receives this chain reference
        // at construction.
        this.activityChain = sActivityChain
        mActivityBonePreviewBinding = ActivityBonePreviewBinding.inflate(
            layoutInflater
        )
        setContentView(mActivityBonePreviewBinding.root)

        //解码启动参数
        mBonePreviewIntentData = BonePreviewIntentData().also {
            it.parseIntent(intent)
        }

        //获取预览数据
        mDataResolver = BonePreviewDataResolver()
        //UI界面逻辑管理器
        mViewHandler = BonePreviewEventHandler()

        //UI代言人
        mViewProxy = BonePreviewViewProxy(mActivityBonePreviewBinding, mViewHandler).also {
            it.initViews()
        }

        mChooseProxy = ChooseProxy(
            this,
            activityChain,
            mActivityBonePreviewBinding,
            mBonePreviewIntentData,
            vipBoneElementCache
        )
        mViewProxy.acceptIntentValue(mBonePreviewIntentData)

        //舞台渲染
        mBoneAnimationDrawProxy = BoneAnimationDrawProxy(this)
        mBoneAnimationDrawProxy.onViewCreate(mActivityBonePreviewBinding.boardSurfaceView)
        // The handler gets the draw proxy only after onViewCreate has bound it to the surface
        // view.
        mViewHandler.attach(mBoneAnimationDrawProxy)

        // The callbacks are only registered here and the work starts at execute; the success
        // lambda's parameter shadows the mDataResolver field.
        mDataResolver.resolve(mBonePreviewIntentData)
            .onSuccess { mDataResolver ->
                GlobalScope.launch(Dispatchers.Main) {
                    val boneElement = mBonePreviewIntentData.boneElement
                    // With no decoded bone element nothing further happens: there is no toast, no
                    // finish, and the lists stay empty.
                    if (boneElement != null) {
                        val pure =
                            mDataResolver.skinList.first()
                        mBoneAnimationDrawProxy.installBoneElement(
                            boneElement,
                            pure
                        ).onSuccess {
                            GlobalScope.launch(Dispatchers.Main) {
                                // GlobalScope is not tied to the activity lifecycle, so a late
                                // install result must not touch destroyed views.
                                if (isDestroyed) return@launch
                                //注册选择代言人
                                mChooseProxy.onCreate()
                                //加载到界面
                                mViewProxy.showDataList(mDataResolver.skinList, mDataResolver.actionList)
                            }
                        }.onFail { _, _ ->
                            GlobalScope.launch(Dispatchers.Main) {
                                ToastActor.tip(
                                    this@BonePreviewActivity,
                                    ResourcesUtil.getString(R.string.load_fail)
                                )
                                // The screen closes because there is nothing to preview without an
                                // installed bone.
                                finish()
                            }
                        }.execute()
                    }
                }
            }
            .onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tip(
                        this@BonePreviewActivity,
                        ResourcesUtil.getString(R.string.load_fail)
                    )
                    finish()
                }
            }
            .execute()

        mActivityBonePreviewBinding.apply {
            backBtn.setOnClickListener {
                // Routed through onBackPressed so the back button and system back both run
                // prepareDestroy before finishing.
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        // Runs before finish; the draw proxy's own onDestroy follows later in the activity's
        // onDestroy.
        mBoneAnimationDrawProxy.prepareDestroy()
        finish()
    }

    override fun getStatusBarPlaceHolderView(): View = mActivityBonePreviewBinding.statusBarPlaceHolder

    override fun onDestroy() {
        super.onDestroy()
        mChooseProxy.unRegistEvent()
        mBoneAnimationDrawProxy.onDestroy()
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(BonePreviewActivity::class.java)
        /**
         * Static so goPreviewBone can hand a chain to the next instance without putting it in the
         * route parameters.
         */
        private var sActivityChain = ActivityChain()
        fun goPreviewBone(
            fromActivity: Activity,
            boneMaterialElement: BoneMaterialElement,
            price: Int, from: Int, purpose: BoneFramePreviewPurpose
        ) {
            // Each launch starts from a fresh chain, so an earlier caller is not carried over. For
            // example, CHOOSE from a non-StageActivity appends that activity, while CHOOSE from
            // StageActivity or any other purpose leaves the chain empty.
            sActivityChain = ActivityChain()
            if (purpose == BoneFramePreviewPurpose.CHOOSE) {
                if (fromActivity !is StageActivity) {
                    sActivityChain.appendCallActivity(fromActivity)
                }
            }

            // Parameters travel as a JSON map to the "/stage/bone/preview" route, with the purpose
            // passed by enum name, e.g. "CHOOSE".
            RouterHolder.ROUTER.goWithParams(
                fromActivity, "/stage/bone/preview", JsonMapUtil.jsonMapOf(
                    "bone_material" to boneMaterialElement,
                    "price" to price,
                    "from" to from,
                    "purpose" to purpose.name
                )
            )
        }
    }
}
