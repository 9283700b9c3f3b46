/*
 * JSON model holding only an integer resp value, zero by default.
 */
package com.alnedex.android.direct.service.api.material

class DeleteDiyMaterialResp {

    var resp: Int = 0

}
