/*
 * Recolors the current bone element. doChangeColorAction opens a color dialog through
 * SkinColorChooseProxy, which calls back onColorChoose with the chosen color string. onColorChoose
 * copies every current skin part in that color, wraps the copies in a new SkinContentDesc and
 * applies it through BoneSkinChangeHelper. The owner must set boneElement and stageComponentOwner
 * before a color is chosen. Without an element nothing happens, and without an owner the redraw is
 * skipped.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin

import android.app.Activity

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common.BoneSkinChangeHelper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common.ChangeSkinResult
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common.CheckSkinStillUsing
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescCreator
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoneSkinProxy : SkinColorListener {
    /**
     * Passes this proxy as the SkinColorListener, so colors picked in the dialog come back to
     * onColorChoose.
     */
    private val skinColorChooseProxy = SkinColorChooseProxy(this)

    var boneElement: HuoChaiRenElement? = null
    var stageComponentOwner: IStageComponentOwner? = null

    fun doChangeColorAction(activity: Activity) {
        // The dialog opens with a fixed initial color string, not the element's current color.
        skinColorChooseProxy.showColorDialog(activity,"#ff000000")
    }

    override fun onColorChoose(color: String) {
        // Runs on GlobalScope's default dispatcher, so image preparation and skin building stay
        // off the main thread. The element is read once into a local so it stays fixed for the
        // whole coroutine, even if the field is changed meanwhile.
        GlobalScope.launch {
            val boneElementToUse = boneElement
            if(boneElementToUse != null){
                val skinPartList =  boneElementToUse.requestHelper().getSkinPartList()
                // An element with no parts yields an empty list here, and prepareSkin treats an
                // empty list as ready.
                val skinPartDescList = mutableListOf<SkinPartDesc>()
                for (skin in skinPartList) {
                    // 以当前的皮肤部件为基础，生成选中颜色的皮肤部件
                    skinPartDescList.add(SkinPartDescCreator.createColorSkinPartDescByAnother(color,skin))
                }

                // The current time in milliseconds becomes the first argument of the new skin
                // description.
                val currentTimeMill = System.currentTimeMillis()
                val skinContentDescForUse =  SkinContentDescCreator.createSkinContentDesc(
                    currentTimeMill, ResourcesUtil.getString(
                    R.string.color_label
                ),"",2,skinPartDescList,"")

                val changeSkinResult = BoneSkinChangeHelper.changeSkinBySkinContentDesc(
                    boneElementToUse, skinContentDescForUse,
                    object : CheckSkinStillUsing {
                        override fun check(skinContentDescForCheck: SkinContentDesc): Boolean {
                            return skinContentDescForCheck.id == skinContentDescForUse.id
                        }
                    },
                    ContextHolder.appContext
                )

                // Only a successful change triggers a redraw, which switches to the main thread
                // because it reaches the board surface view. Every other result is dropped without
                // feedback.
                if (changeSkinResult == ChangeSkinResult.CHANGE_SKIN_SUCCESS) {
                    GlobalScope.launch(Dispatchers.Main) {
                        stageComponentOwner?.componentProvider?.provideBoardSurfaceView()?.controller()
                            ?.refreshDraw()
                    }
                }
            }

        }
    }
}
