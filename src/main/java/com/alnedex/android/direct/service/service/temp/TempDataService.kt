/*
 * A single-instance service that builds on BaseSingleInstanceService and has an empty companion
 * object.
 */
package com.alnedex.android.direct.service.service.temp

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import java.util.LinkedHashMap

class TempDataService : BaseSingleInstanceService(){
    companion object {}

    init {
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
    }
}
