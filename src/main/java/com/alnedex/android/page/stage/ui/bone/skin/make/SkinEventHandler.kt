/*
 * Routes skin-editing actions to one registered SkinPartChooseListener. Choosing an image asks the
 * current SkinPartSizeProvider for the part's size, runs ImageProcessUtil's clip chooser with it,
 * then forwards the file or shows a failure toast; reset, clear, colour and part choice are
 * forwarded directly. Actions raised before a listener is set are dropped.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import android.app.Activity

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.ImageProcessUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.skin.make.part.SkinPartSizeProvider
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.syneren.android.util.LocalMediaFileDesc
import com.callevex.android.library.util.ActivityResultProcessorManager
import com.callevex.android.stage.common.graphics.PointF

/**
 * description: 换装事件处理
 */
class SkinEventHandler(
    private val activity: Activity,
    private val activityResultProcessorManager: ActivityResultProcessorManager
) {
    /**
     * Null until setSkinChooseListener is called; every forwarding method uses a safe call, so
     * nothing happens meanwhile.
     */
    private var chooseListener: SkinPartChooseListener? = null
    /**
     * Replaceable through setSkinPartSizeProvider; the default gives every part 320 by 320.
     */
    private var skinPartSizeProvider: SkinPartSizeProvider = DefaultSkinPartSizeProvider()

    fun setSkinPartSizeProvider(skinPartSizeProvider: SkinPartSizeProvider) {
        this.skinPartSizeProvider = skinPartSizeProvider;
    }

    fun chooseSkinPartImage(placeName: String) {
        val partSize: PointF = skinPartSizeProvider.getPartSize(placeName)
        // Width and height come from the provider, for example 320f and 320f by default; on
        // failure the code and message are ignored and only a fixed toast appears.
        ImageProcessUtil.chooseClip(
            activity,
            activityResultProcessorManager,
            partSize.x, partSize.y,
            true
        )
            .onSuccess { file: LocalMediaFileDesc ->
                chooseListener?.onChooseSkinPartImageFile(placeName, file)
            }
            .onFail { code: Int, message: String ->
                ToastActor.tip(activity, ResourcesUtil.getString(R.string.choose_image_fail))
            }
            .execute()
    }

    fun resetSkinPart(mSkinPartName: String) {
        chooseListener?.onResetSkinPart(mSkinPartName)
    }


    fun clearSkinPart(mSkinPartName: String) {
        chooseListener?.onClearSkinPart(mSkinPartName)
    }

    fun changeSkinPartColor(mSkinPartName: String, color: Int) {
        chooseListener?.onChangeSkinPartColor(mSkinPartName, color)
    }


    fun setSkinChooseListener(chooseListener: SkinPartChooseListener) {
        this.chooseListener = chooseListener
    }

    fun chooseSkinPart(mSkinPartName: String, data: SkinPartDesc) {
        chooseListener?.onChooseSkinPart(mSkinPartName, data)
    }
}
