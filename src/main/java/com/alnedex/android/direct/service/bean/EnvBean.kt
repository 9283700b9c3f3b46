/*
 * Names an environment and its file, biz and sale host strings.
 */
package com.alnedex.android.direct.service.bean

class EnvBean(
    var name: String,
    var desc: String,
    var fileHost: String,
    var bizHost: String,
    var saleHost: String,
)
