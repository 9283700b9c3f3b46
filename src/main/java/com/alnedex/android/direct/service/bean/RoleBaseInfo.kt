/*
 * Role base bean: bone, skin and price as integers, plus an icon.
 */
package com.alnedex.android.direct.service.bean

class RoleBaseInfo {
    var bone_id : Int = 0
    var price :Int=0
    var skin_id : Int =0
    var icon: String =""
}
