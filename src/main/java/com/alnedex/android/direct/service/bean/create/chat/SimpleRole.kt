/*
 * Role summary of bone id, skin id and icon; selected is false and name empty by default.
 */
package com.alnedex.android.direct.service.bean.create.chat

class SimpleRole(
    var bone_id: Long,
    var skin_id: Long,
    var icon: String,
    var selected: Boolean = false,
    var name: String = ""
)
