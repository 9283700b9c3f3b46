/*
 * A url and its format string, both empty until set.
 */
package com.alnedex.android.direct.service.bean

class MaterialValueBeanOnApi {
    var url: String = ""
    var format: String = ""
}
