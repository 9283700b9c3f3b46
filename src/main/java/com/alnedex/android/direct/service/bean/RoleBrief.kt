/*
 * Holds a role's name and description, both empty by default.
 */
package com.alnedex.android.direct.service.bean

class RoleBrief {
    var name : String = ""
    var desc : String = ""
}
