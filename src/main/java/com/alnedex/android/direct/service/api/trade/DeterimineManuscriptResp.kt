/*
 * Response model carrying a single pack string, empty by default.
 */
package com.alnedex.android.direct.service.api.trade

class DeterimineManuscriptResp {

    var pack: String = ""
}
