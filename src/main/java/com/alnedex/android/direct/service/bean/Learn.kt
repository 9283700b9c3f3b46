/*
 * type and name live in the companion, so every Learn instance shares one copy.
 */
package com.alnedex.android.direct.service.bean

open class Learn {
    companion object{
        var type = 0
        var  name = ""
    }
}
