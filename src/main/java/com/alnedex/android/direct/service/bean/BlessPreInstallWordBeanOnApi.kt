/*
 * Holds a upack string and a list of blessing word beans.
 */
package com.alnedex.android.direct.service.bean

class BlessPreInstallWordBeanOnApi {
        var upack = "";
        var blessing: List<BlessWordBeanOnApi> = ArrayList()
}
