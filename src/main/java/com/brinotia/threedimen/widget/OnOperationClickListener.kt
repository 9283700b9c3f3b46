package com.brinotia.threedimen.widget

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne

/**
 * Clicks of the editor's bottom OperationBar: the eight operation slots (each gets the slot's
 * label, slots two and six also the current menu level), the switch, and confirm / cancel of the
 * current operation.
 */
interface OnOperationClickListener {
    fun clickOne(operate: String)

    fun clickTwo(operate: String, levelOne: LevelOne)

    fun clickThree(operate: String)

    fun clickFour(operate: String)

    fun clickFive(operate: String)

    fun clickSix(operate: String, levelOne: LevelOne)

    fun clickSeven(operate: String)

    fun clickEight(operate: String)

    fun switchCheckChange(check: Boolean)

    fun clickConfirm(operate: String, end: Boolean)

    fun clickCancel(operate: String)
}
