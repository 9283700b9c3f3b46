/*
 * Describes a zoom effect applied to a group over its start and end time. The effect parameters
 * live under the "scale" key of linearAnalogMap, and the effect type is derived from them. Install
 * calls only flip a finished flag on a helper that is excluded from JSON. The draw callbacks do no
 * drawing.
 */
package com.alnedex.android.play.stage.core.element.groun.effect

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState as DrawState
import com.alnedex.android.play.stage.core.common.draw.state.IStatefulDrawElement as DrawSelfWithStateListener
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.group.effect.IGroupEffectElement as EffectElement
import com.callevex.android.inner.EffectType
import com.callevex.android.inner.FocusPoint
import com.callevex.android.inner.InstallerHelper

class GroupEffectElement: StageElement(), EffectElement, DrawSelfWithStateListener{
    init{
        name = ELEMENT_NAME
    }

    companion object{
        val ELEMENT_NAME = "group_effect"
    }

    /**
     * Both focus fields have plain public names, so JSON maps them by property name, with no
     * JSONField override.
     */
    var focus_mode = 0

    var focus_point: FocusPoint = FocusPoint()

    @JSONField(serialize = false, deserialize = false)
    private val  installerHelper: InstallerHelper
            = InstallerHelper()
    override fun doesFailInstall(): Boolean = false

    override fun doesFinished(): Boolean = installerHelper.finished

    /**
     * Both install paths only mark the helper finished with no loading work, so doesFinished
     * becomes true right after either call, and doesFailInstall is always false.
     */
    override fun installAsync() {
        installerHelper.finished = true
    }

    override fun installSync(): Boolean {
        installerHelper.finished = true
        return true
    }

    override fun uninstall() {

    }

    override fun onDrawSelfAtTimeWithState(paintArg: Map<String, Any>, relativeTime: Int, state: DrawState) {

    }

    override fun onDrawSelfRealTimeWithState(paintArg: Map<String, Any>, state: RealtimeDrawState) {

    }

    override fun queryEffectFocusMode(): Int {
        return focus_mode
    }

    override fun queryEffectFocusPoint(): FocusPoint {
        return focus_point
    }

    /**
     * Returns an empty array when no "scale" entry is stored.
     */
    override fun queryEffectParams(): Array<Float> {
        return linearAnalogMap["scale"] ?: emptyArray()
    }

    /**
     * The type is picked from the second scale value. For example, [1.0, 0.5] gives ZOOM_UP, [1.0,
     * -0.2] gives ZOOM_DOWN, [1.0, 0] or a single value gives STAY, and a missing or empty entry
     * gives NONE. The returns inside runCatching exit the method directly, so the NONE default
     * applies only if reading the map throws. A NaN second value fails both tests and gives
     * ZOOM_DOWN.
     */
    override fun queryEffectType(): EffectType {
        return runCatching {
            val scaleParamList = linearAnalogMap["scale"]
            if(scaleParamList.isNullOrEmpty()){
                return EffectType.NONE
            }
            if(scaleParamList.size == 1){
                return EffectType.STAY
            }
            val secondParam = scaleParamList[1]
            if(secondParam == 0f){
                return EffectType.STAY
            }
            if(secondParam > 0){
                return EffectType.ZOOM_UP
            }else{
                return EffectType.ZOOM_DOWN
            }
        }.getOrDefault(EffectType.NONE)
    }

    override fun queryEndTime(): Int {
        return endTime
    }

    override fun queryStartTime(): Int {
        return startTime
    }

    /**
     * Overwrites the whole "scale" entry, so queryEffectType and queryEffectParams reflect the new
     * array right away.
     */
    override fun updateEffectParams(param: Array<Float>) {
        linearAnalogMap["scale"] = param
    }
}
