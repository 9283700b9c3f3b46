/*
 * Contract for an effect applied to the whole group: on top of the installer methods it adds a
 * synchronous install that returns a Boolean, an uninstall, and queries for focus, parameters,
 * type, and start and end times.
 */
package com.alnedex.android.play.stage.core.common.element.group.effect

import com.alnedex.android.play.stage.core.common.element.support.install.IElementInstaller
import com.callevex.android.inner.EffectType
import com.callevex.android.inner.FocusPoint

/**
 * 表示一个附加于整体的效果元素
 */
interface IGroupEffectElement : IElementInstaller {

    fun installSync(): Boolean

    fun uninstall()

    /** 聚焦模式 */
    fun queryEffectFocusMode(): Int

    /** 聚焦点 */
    fun queryEffectFocusPoint(): FocusPoint

    /** 效果参数, e.g. the start scale and its step */
    fun queryEffectParams(): Array<Float>

    fun queryEffectType(): EffectType

    fun queryStartTime(): Int

    fun queryEndTime(): Int

    fun updateEffectParams(param: Array<Float>)
}
