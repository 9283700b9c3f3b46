/*
 * Attaches and detaches a linear-analog helper on a StageElement. install always sets a new helper
 * built from the element's linearAnalogMap; only when the element passes the readiness check does
 * it also set fullViewWidthDistance from the "left" entry. uninstall just clears the helper.
 */
package com.alnedex.android.play.stage.core.element.support.install

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.support.linear.analog.LinearAnalogHelper as LinearAnalogHolder
import com.callevex.android.inner.StageElementChecks

class CommonElementInstaller {

    companion object {

        /**
         * 初始化线性模拟性能元素的各属性
         */
        fun install(stageElement: StageElement) {
            // The helper is set before the readiness check, so it exists even when the width step
            // below is skipped.
            stageElement.linearAnalogHelper = LinearAnalogHolder(stageElement.linearAnalogMap)
            if (StageElementChecks.isLinearAnalogReady(stageElement)) {
                try {
                    val leftAnalog = stageElement.linearAnalogMap["left"]
                    //leftAnalog[1].Fill 完全展示View的宽度距离  k*x + b = y / k*total + b = fullViewWidth
                    if (leftAnalog != null && leftAnalog.size >= 2 && leftAnalog[1] != 0f) {
                        //实际宽度距离为参数 * 总时长
                        var realyViewWidthDistance = Math.abs(leftAnalog[1] * stageElement.duration())
                        // Example: left = [0.2, -0.5] and a duration of 4000 give abs(-0.5 * 4000)
                        // = 2000. A zero factor or fewer than two values leaves the old distance
                        // in place.
                        stageElement.fullViewWidthDistance = realyViewWidthDistance
                    }
                }catch (e : Exception){
                    // Any exception only prints its stack trace, so install itself never throws
                    // from this block.
                    e.printStackTrace()
                }
            }
        }


        /**
         * 取消元素线性模拟器
         */
        fun uninstall(stageElement: StageElement) {
            stageElement.linearAnalogHelper = null
        }


    }






}
