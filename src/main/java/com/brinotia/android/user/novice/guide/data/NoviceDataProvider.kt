/*
 * Reads two bundled JSON assets as whole strings on the calling thread: one with skeletal
 * animation data and one with its matching content data, each read on its own.
 */
package com.brinotia.android.user.novice.guide.data

import android.content.Context
import com.alnedex.android.basics.appcompat.io.Streams

class NoviceDataProvider {

    companion object {
        /** 从 assets 读取骨骼动画数据 */
        fun provideBoneAnimationData(context: Context): String {
            return Streams.readAsString(context.assets.open("novice_guide/bone_animation/2051.json"))
        }

        /** 从 assets 读取与骨骼动画配套的内容数据 */
        fun provideBoneAnimationContentData(context: Context): String {
            return Streams.readAsString(context.assets.open("novice_guide/bone_animation/2051_content.json"))
        }
    }
}
