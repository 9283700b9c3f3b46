package com.alnedex.android.play.stage.core.draw.common.element.group.effect

/**
 * Parameters travel as boxed Array<Float>, not FloatArray.
 */
interface GroupEffectDataProxy {
	/**
	 * 查询effect参数
	 * @return 返回特效参数
	 */
	fun queryEffectParams(): Array<Float>
	/**
	 * 更新effect参数
	 * @param param 需要更新的参数
	 */
	fun updateEffectParams(param: Array<Float>)
}
