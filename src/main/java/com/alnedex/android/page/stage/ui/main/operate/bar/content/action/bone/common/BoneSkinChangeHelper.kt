/*
 * Loads a skin's image parts ahead of time, then hands the skin to a bone element and reports the
 * outcome as one ChangeSkinResult. changeSkinBySkinContentDesc first calls prepareSkin. It then
 * asks the caller's CheckSkinStillUsing whether the skin is still wanted, and only after that
 * posts changeSkin to the element. Loading runs through ImageLoader.requestBitmap, and callers
 * such as BoneSkinProxy call this from a background coroutine.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common

import android.content.Context

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class BoneSkinChangeHelper {
    companion object {

        /*
        * 准备皮肤
        *
        * 这里需要保证，皮肤的文件都是下载下来了的
        *
        * */
        fun prepareSkin(skinContentDesc: SkinContentDesc, context: Context): Boolean {
            // Walks every part and every attachment value, but only IMG attachments are loaded and
            // the rest are skipped. It returns false at the first image that gives a null bitmap.
            // It returns true when there are no parts, when no part has attachments, or when every
            // image loads.
            for (skinPartDesc in skinContentDesc.skinPartDescList) {
                val attachment = skinPartDesc.attachment
                if (attachment != null) {
                    for (attachmentItem in attachment.values) {
                        /*
                        * 是图片，就提前处理了
                        *
                        * */
                        if (attachmentItem.resource_type == SkinPartResourceType.IMG) {
                            val requestBitmap = ImageLoader.requestBitmap(context,attachmentItem.img_url)
                            if(requestBitmap == null){
                                return false
                            }
                        }
                    }
                }
            }
            return true
        }


        //修改皮肤
        fun changeSkinBySkinContentDesc(
            boneElement: HuoChaiRenElement,
            skinContentDesc: SkinContentDesc,
            check:CheckSkinStillUsing,
            context: Context,
        ):ChangeSkinResult {
            // The still-wanted check runs in both branches, so a skin the user has already left
            // ends as USER_CANCEL even when its images failed. For example, a failed prepare with
            // a false check gives USER_CANCEL, not PREPARE_IMG_FAIL.
            if(prepareSkin(skinContentDesc,context)){
                if(check.check(skinContentDesc)){
                    // The boolean from postActionForBoolean, which wraps changeSkin on the
                    // element's helper, alone decides between success and
                    // CHANGE_SKIN_TO_BONE_FAIL.
                    if(boneElement.postActionForBoolean {
                            boneElement.requestHelper().changeSkin(skinContentDesc)
                        }){
                        return ChangeSkinResult.CHANGE_SKIN_SUCCESS
                    } else {
                        return ChangeSkinResult.CHANGE_SKIN_TO_BONE_FAIL
                    }
                } else {
                    //切换了，就不切换了
                    return ChangeSkinResult.USER_CANCEL
                }
            } else {
                //未切换，切换失败了
                return if(check.check(skinContentDesc)){
                    ChangeSkinResult.PREPARE_IMG_FAIL
                } else {
                    //切换了，就不切换了
                    ChangeSkinResult.USER_CANCEL
                }
            }
        }

    }
}
