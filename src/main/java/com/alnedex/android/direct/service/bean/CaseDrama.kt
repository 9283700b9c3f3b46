/*
 * Carries a nullable-element DramaInfo list alongside an upack string and a clear flag.
 */
package com.alnedex.android.direct.service.bean

open class CaseDrama {
    var upack: kotlin.String = ""

    var list: kotlin.collections.List<com.alnedex.android.direct.service.bean.DramaInfo?> = kotlin.collections.ArrayList()

    var clear = false
}
