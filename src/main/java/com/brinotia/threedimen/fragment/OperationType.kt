/*
 * Integer codes built from bits 8 to 10; TYPE_SKY (768) and TYPE_ACTION (1280) each set two bits.
 */
package com.brinotia.threedimen.fragment

object OperationType {
    val TYPE_ROLE = 1 shl 8
    val TYPE_PROP = 1 shl 9
    val TYPE_SKY = 1 shl 8 or (1 shl 9)
    val TYPE_SCENE = 1 shl 10
    val TYPE_ACTION = (1 shl 8) or (1 shl 10)
}
