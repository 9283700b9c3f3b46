package com.brinotia.threedimen

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.ChooseDialogHelper
import com.callevex.android.inner.RouterUtil
import com.callevex.android.inner.ThreeDimenClickCallback
import com.callevex.android.inner.ToastHelper
import com.callevex.android.inner.VipCheckHelper
import org.slf4j.LoggerFactory

/**
 * DIY 成功页。
 *
 * - 展示熊猫图样
 * - 操作：Redo（重做）、Use（使用）
 * - 支持本地/云端 diy，本地暂不支持使用
 */
class DiyPandaSuccessActivity : AppCommonActivity(), ActivityProvider {

    companion object {
        private val logger = LoggerFactory.getLogger(DiyPandaSuccessActivity::class.java)
    }

    var successInfo: SuccessInfo? = null
        private set

    /** 图样是否来自本地，本地图样暂不支持使用 */
    private var useLocal: Boolean = false

    override fun getStatusBarPlaceHolderView(): View? = null

    override fun isDarkStatusBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("ROUTE_PARAM")?.let {
            successInfo = JsonUtil.parseObject(it, SuccessInfo::class.java)
            successInfo?.apply {
                logger.info("onCreate name:$name imgPath:$imgPath j3oPath:$j3oPath")
                useLocal = userLocal
            }
        }

        setContentView(ComposeView(this).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                AppTheme {
                    DiyPandaSuccessContent(this@DiyPandaSuccessActivity)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        AppPersistRepository.getInstance().removeKey(
            "PERSIST_KEY_3D_DIY_MODEL_PATH"
        )
    }

    override fun get(): Activity {
        return this
    }

    /** 返回上一页 */
    internal fun onBackAction() {
        finish()
    }

    /** 重做：清除保存的模型路径，跳转后关闭当前页 */
    internal fun onRedoAction() {
        AppPersistRepository.getInstance().removeKey(
            "PERSIST_KEY_3D_DIY_MODEL_PATH"
        )
        RouterUtil.instance.threeDimenHome(this, "")
        finish()
    }

    /** 使用：本地图样提示不支持，其余经 VipCheckHelper 拦截后打开选择弹窗 */
    internal fun onUseAction() {
        val info = successInfo ?: return
        if (useLocal) {
            ToastHelper.showLongToast(
                AppContextProvider.get(),
                getString(R.string.diy_panda_external_image_audit_hint)
            )
        } else {
            val callback = object : ThreeDimenClickCallback {
                override fun click2D() {
                    ChooseDialogHelper.showDialog(
                        this@DiyPandaSuccessActivity,
                        "",
                        info.transformThreeDimenInfoResp(),
                        3
                    )
                }

                override fun click3D() {
                    ChooseDialogHelper.showDialog(
                        this@DiyPandaSuccessActivity,
                        "",
                        info.transformThreeDimenInfoResp(),
                        3
                    )
                }
            }
            VipCheckHelper.interceptClick(this, callback)
        }
    }
}
