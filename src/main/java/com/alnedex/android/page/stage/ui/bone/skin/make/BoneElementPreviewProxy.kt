/*
 * Connects a preview activity's BoneElementView with one BoneSkinHelper that both share.
 * onIntentDataLoad installs the bone and skin data off the main thread, then hands the helper to
 * the view, or shows a tip and closes the activity on failure. The edit methods change skin parts
 * through the same helper and post an invalidate to the main thread so the view redraws. The query
 * methods read straight from the helper, and createBoneSkinBitmap draws the helper's content into
 * an offscreen thumbnail.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.widget.BoneElementView
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.support.bone.skin.BoneSkinHelper
import com.alnedex.android.play.stage.core.support.bone.skin.bean.BoneSkinWrapper
import com.alnedex.android.play.stage.core.support.bone.skin.worker.ImageResolver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoneElementPreviewProxy(private val hostActivity: Activity, private val imageResolver: ImageResolver) {

    /**
     * 骨骼元素渲染代理
     */
    private var boneElementView: BoneElementView

    /**
     * 骨骼皮肤辅助类
     */
    private var boneSkinHelper: BoneSkinHelper

    init {
        // Build this only after the activity's content view holding bone_element_view is set; a
        // null lookup result fails the assignment to this non-null field.
        boneElementView = hostActivity.findViewById<BoneElementView>(R.id.bone_element_view)
        boneSkinHelper = BoneSkinHelper()
    }

    /**
     * 传入了指定组件数据和指定的骨骼皮肤数据
     */
    fun onIntentDataLoad(intentData: SkinIntentData) {
        GlobalScope.launch {
            // 先等待 view 布局完成
            while (0f.equals(boneElementView.width.toFloat())) {
                Thread.sleep(100)
            }

            val installResult = boneSkinHelper.install(
                BoneSkinWrapper(intentData.boneDesc, intentData.skinContentDesc), imageResolver
            ) {
                // The helper supplies a key and this lambda turns it into a skeleton through the
                // stage service.
                StageServiceContext.boneSkeleton().getSkeleton(it)
            }

            if (installResult) {
                // View work is posted to the main thread because this coroutine runs on a
                // background dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    boneElementView.onBoneElementReady(boneSkinHelper)
                }
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tip(
                        hostActivity, ResourcesUtil.getString(R.string.skin_parse_fail)
                    )

                    // On a failed install, the tip is shown and then the activity is finished.
                    hostActivity.finish()
                }
            }
        }
    }

    /**
     * 创建一张小图
     */
    fun createBoneSkinBitmap(): Bitmap {
        // Needs a laid-out view, because a width or height of 0 makes createBitmap throw. RGB_565
        // has no alpha channel, so the canvas is filled with white before drawing.
        val bitmap = Bitmap.createBitmap(boneElementView.width, boneElementView.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        val paint = Paint()


        val root = RootWindow()
        root.width = boneElementView.width.toFloat()
        root.height = boneElementView.height.toFloat()

        canvas.drawColor(Color.WHITE)

        boneSkinHelper.drawBoneElement(root, canvas, paint)

        // The result is always 200x200 whatever the view's aspect, so a 1080x1920 view is
        // squeezed. Passing false picks unfiltered scaling.
        return Bitmap.createScaledBitmap(bitmap, 200, 200, false)
    }

    /**
     * 请求删除指定部件
     * @param place 部件名称
     */
    fun removeSkinPart(place: String) {
        // The removal runs on the calling thread; only the redraw is posted to the main thread.
        boneSkinHelper.removeSkinPart(place)

        GlobalScope.launch(Dispatchers.Main) {
            boneElementView.invalidate()
        }
    }

    /**
     * 换肤，使用指定的部件
     */
    fun changeSkinPart(value: SkinPartDesc) {
        GlobalScope.launch {
            val result = boneSkinHelper.changeSkinPartByUrl(
                value, SkinPartDescUtil.getAttachmentMap(value).values.first().img_url, imageResolver
            )

            GlobalScope.launch(Dispatchers.Main) {
                boneElementView.invalidate()

                // A result of 300 also shows the slot_not_support_custom tip; any other result
                // only redraws.
                if (300 == result) {
                    ToastActor.tip(
                        hostActivity,
                        ResourcesUtil.getString(R.string.slot_not_support_custom)
                    )
                }
            }
        }
    }

    /**
     * 换肤，使用指定的部件
     */
    fun changeSkinPartByBitmap(value: SkinPartDesc, bitmap: Bitmap) {
        // Unlike changeSkinPart, this runs synchronously on the caller's thread.
        val result = boneSkinHelper.changeSkinPartByBitmapOnly(value, bitmap)

        GlobalScope.launch(Dispatchers.Main) {
            boneElementView.invalidate()

            if (300 == result) {
                ToastActor.tip(
                    hostActivity,
                    ResourcesUtil.getString(R.string.slot_not_support_custom)
                )
            }
        }
    }

    /**
     * 换肤，使用指定的部件
     */
    fun changeSkinPartListByBitmap(pairList: List<Pair<SkinPartDesc, Bitmap>>) {
        // Per-part results are ignored here, so no 300 tip appears, and one redraw follows the
        // whole list.
        for (pair in pairList) {
            boneSkinHelper.changeSkinPartByBitmapOnly(pair.first, pair.second)
        }

        GlobalScope.launch(Dispatchers.Main) {
            boneElementView.invalidate()
        }
    }

    /**
     * 查询指定部位的自定义图片
     */
    fun queryBitmapOnPart(slotName: String): Bitmap? {
        return boneSkinHelper.queryBitmapOnPart(slotName, imageResolver)
    }

    /**
     * 查询指定部位所对应的皮肤数据部分
     */
    fun querySkinPart(slotName: String): SkinPartDesc? {
        return boneSkinHelper.querySkinPart(slotName)
    }

    /**
     * 查询所有自定义图层
     */
    fun queryCustomSkinMap(): Map<String, Bitmap> {
        return boneSkinHelper.queryAllCustomBitmap()
    }
}
