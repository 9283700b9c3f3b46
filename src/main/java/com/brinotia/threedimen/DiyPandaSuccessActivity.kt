/*
 * Shows the DIY panda success page and handles its back, redo and use actions. onCreate parses the
 * JSON in the "ROUTE_PARAM" extra into successInfo and copies its userLocal flag into useLocal. It
 * then sets a ComposeView whose content, through DiyPandaSuccessContent, reads successInfo and
 * calls back into the three action methods. Redo and onDestroy both remove the persisted
 * "PERSIST_KEY_3D_DIY_MODEL_PATH" key. Use shows a toast for local images and otherwise passes a
 * callback to VipCheckHelper that opens the 2D or 3D choice dialog. The stateless screen
 * composable and its image view sit below the activity.
 */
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
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.callevex.android.inner.PrimaryActionButton
import com.callevex.android.inner.SecondaryActionButton

/**
 * DIY 成功页。
 *
 * - 展示熊猫图样
 * - 操作：Redo（重做）、Use（使用）
 * - 支持本地/云端 diy，本地暂不支持使用
 */
class DiyPandaSuccessActivity : AppCommonActivity(), ActivityProvider {

    companion object {
        /**
         * One logger for the class; onCreate logs the parsed name and paths through it.
         */
        private val logger = LoggerFactory.getLogger(DiyPandaSuccessActivity::class.java)
    }

    /**
     * Set at most once, in onCreate, and null when the "ROUTE_PARAM" extra is absent. In that case
     * the screen shows an empty subtitle and image, and onUseAction returns without doing
     * anything.
     */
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
            // The safe call covers a null parse result; useLocal is only overwritten when an
            // object exists, otherwise it stays false.
            successInfo?.apply {
                logger.info("onCreate name:$name imgPath:$imgPath j3oPath:$j3oPath")
                useLocal = userLocal
            }
        }

        // successInfo is a plain property, not Compose state, so the screen reflects the value
        // present when it first composes; later assignments would not trigger recomposition.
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
        // The key is removed on every destroy of this activity, whichever action closed it, so
        // back also clears it without doing so itself.
        AppPersistRepository.getInstance().removeKey(
            "PERSIST_KEY_3D_DIY_MODEL_PATH"
        )
    }

    override fun get(): Activity {
        // Satisfies ActivityProvider by handing out this activity itself.
        return this
    }

    /** 返回上一页 */
    internal fun onBackAction() {
        // Back only finishes the page; the saved model path is cleared afterwards by onDestroy.
        finish()
    }

    /** 重做：清除保存的模型路径，跳转后关闭当前页 */
    internal fun onRedoAction() {
        // The key is removed before the home route is opened, so it is already gone when
        // threeDimenHome runs; onDestroy removes it once more later.
        AppPersistRepository.getInstance().removeKey(
            "PERSIST_KEY_3D_DIY_MODEL_PATH"
        )
        RouterUtil.instance.threeDimenHome(this, "")
        // Finishing after starting the route keeps this page off the back stack behind the home
        // screen.
        finish()
    }

    /** 使用：本地图样提示不支持，其余经 VipCheckHelper 拦截后打开选择弹窗 */
    internal fun onUseAction() {
        // Captured as a non-null local so the callback below can use it without further null
        // checks.
        val info = successInfo ?: return
        // Local images stop here with a long toast and never reach the VIP check or the dialogs.
        if (useLocal) {
            ToastHelper.showLongToast(
                AppContextProvider.get(),
                getString(R.string.diy_panda_external_image_audit_hint)
            )
        } else {
            // The two callback methods differ only in the "2d" or "3d" string; each converts info
            // with transformThreeDimenInfoResp at click time rather than once up front.
            val callback = object : ThreeDimenClickCallback {
                override fun click2D() {
                    ChooseDialogHelper.showDimensionDialog(
                        this@DiyPandaSuccessActivity,
                        "2d",
                        info.transformThreeDimenInfoResp(),
                        3
                    )
                }

                override fun click3D() {
                    ChooseDialogHelper.showDimensionDialog(
                        this@DiyPandaSuccessActivity,
                        "3d",
                        info.transformThreeDimenInfoResp(),
                        3
                    )
                }
            }
            // The dialogs open only from inside the callback methods, so whether either appears is
            // decided by VipCheckHelper.interceptClick.
            VipCheckHelper.interceptClick(this, callback)
        }
    }
}

/**
 * Stateless success screen: every text and handler comes from the caller. The back button and the
 * content column are layered in one Box.
 */
@Composable
fun DiyPandaSuccessScreen(
    title: String,
    subtitle: String,
    pandaImageUrl: String,
    buttonText: String,
    hintText: String,
    backContentDescription: String,
    onBack: () -> Unit,
    onAction: () -> Unit,
    onHint: () -> Unit
) {
    // systemBarsPadding comes after background, so the gradient fills behind the system bars while
    // the children are inset from them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF3A3650),
                        Color(0xFF28253A)
                    )
                )
            )
            .systemBarsPadding()
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.padding(start = 4.dp, top = 4.dp).size(52.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_go_back_white_svg),
                contentDescription = backContentDescription,
                modifier = Modifier.size(24.dp)
            )
        }

        // Declared after the IconButton and filling the Box; the 96dp top padding starts its
        // content below the area the button occupies (4dp offset plus 52dp).
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(top = 96.dp, bottom = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is kept to one line and ellipsized when too long.
            Text(
                text = title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // A long name is cut with an ellipsis at 260dp width, since the 30sp text allows only
            // one line.
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 14.dp).widthIn(max = 260.dp),
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The image area has a fixed 223 by 298dp size, so the action row position below does
            // not depend on the loaded image.
            PandaSuccessImage(
                imageUrl = pandaImageUrl,
                modifier = Modifier.padding(top = 28.dp).size(width = 223.dp, height = 298.dp)
            )

            // Pushes the action row to the bottom of the column
            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier.fillMaxWidth().widthIn(max = 480.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons have weight 1f, so they split the row width equally around the 16dp
                // gap. The primary button gets onAction; the secondary gets hintText and onHint.
                PrimaryActionButton(
                    text = buttonText,
                    modifier = Modifier.weight(1f).height(48.dp),
                    onClick = onAction
                )

                SecondaryActionButton(
                    text = hintText,
                    modifier = Modifier.weight(1f).height(48.dp),
                    onClick = onHint
                )
            }
        }
    }
}

@Composable
private fun PandaSuccessImage(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    // Wraps a classic ImageView so ImageLoader can load into it; the 12dp rounded clip is applied
    // to the Compose node around the view.
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                // FIT_CENTER shows the whole image inside the fixed box without cropping.
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        },
        modifier = modifier.clip(RoundedCornerShape(12.dp)),
        update = { imageView ->
            if (!imageUrl.isBlank()) {
                // isBlank also rejects whitespace-only URLs, so those take the clearing branch
                // too.
                ImageLoader.loadImage(imageView, imageUrl)
            } else {
                // Clearing the drawable keeps the ImageView from showing an image from an earlier
                // update once the URL becomes blank.
                imageView.setImageDrawable(null)
            }
        }
    )
}
