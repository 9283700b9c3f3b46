/*
 * String keys under which UserPropertyFilter groups skin and action properties.
 */
package com.syneren.pieces.user.property.data.filter

object UserPropertyType {
    const val BONE_SKIN: String = "bone_skin"
    const val BONE_ACTION: String = "bone_action"
}
