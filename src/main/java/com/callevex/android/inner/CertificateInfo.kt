package com.callevex.android.inner

/**
 * What the authorisation certificate of a bought album or material shows: the holder
 * ("name(id)"), the licensed content, its valid period, the kind of licence and the issue date.
 * kind 1 is the album/material certificate.
 */
class CertificateInfo(val kind: Int) {
    var userName: String = ""
    var content: String = ""
    var validDate: String = ""
    var authType: String = ""
    var year: String = ""
    var month: String = ""
    var day: String = ""
}
