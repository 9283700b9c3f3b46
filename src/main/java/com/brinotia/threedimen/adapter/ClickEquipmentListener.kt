/*
 * Receives the equipment item the user tapped in the list.
 */
package com.brinotia.threedimen.adapter

import com.brinotia.threedimen.fragment.equipment.EquipmentItemData

interface ClickEquipmentListener {
    fun click(data: EquipmentItemData)
}
