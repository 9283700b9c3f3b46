package com.alnedex.android.play.stage.core.common.draw.element

/**
 * Description: 元素绘制执行器
 */
interface IElementDrawExecutor {

    /**
     * 在时间点[relativeTime]绘制自己
     * @param paintArg Map<String,Any> kv结构对象，执行绘制的时候可能需要其他参数，可以使用此参数
     * @param relativeTime Int 要绘制的时间在元素中的相对时间
     */
    fun drawAtTime(paintArg: Map<String, Any>, relativeTime: Int)

    /**
     * 实时绘制自己
     * @param paintArg Map<String,Any> kv结构对象，执行绘制的时候可能需要其他参数，可以使用此参数
     */
    fun drawRealTime(paintArg: Map<String, Any>)

}
