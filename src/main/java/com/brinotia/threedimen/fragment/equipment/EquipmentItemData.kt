/*
 * Pairs an equipment display name with the Int value imgUrl.
 */
package com.brinotia.threedimen.fragment.equipment

data class EquipmentItemData(
    val name: String,
    val imgUrl: Int
)
