/*
 * Pairs a SeekBar with a Float initial value as one immutable record.
 */
package com.brinotia.threedimen.fragment.equipment

import android.widget.SeekBar

data class EquipmentParamData(
    val seekBar: SeekBar,
    val initValue: Float
)
