/*
 * Holds a role id, skin id, bone id and a text, all as mutable fields.
 */
package com.alnedex.android.direct.service.api.create.chat.param

class RoleTextInfo(
    var role_id:Int,
    var skin_id:Long,
    var bone_id:Long,
    var text:String
) {
}
