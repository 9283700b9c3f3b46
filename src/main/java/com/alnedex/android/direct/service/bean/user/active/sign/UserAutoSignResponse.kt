/*
 * Pairs one sign result with one sign day, both non-null by default.
 */
package com.alnedex.android.direct.service.bean.user.active.sign

class UserAutoSignResponse {
    var signResponse: UserSignResponse = UserSignResponse()
    var signDay: UserSignDay = UserSignDay()
}
