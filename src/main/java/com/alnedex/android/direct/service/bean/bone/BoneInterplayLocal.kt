/*
 * Counterpart of BoneInterplay whose lists hold entries with local paths; no JSON field names are
 * set.
 */
package com.alnedex.android.direct.service.bean.bone

class BoneInterplayLocal{

    var trampleList : MutableList<InterPlayLocal> = ArrayList()
    var dotList : MutableList<InterPlayLocal> = ArrayList()
}
