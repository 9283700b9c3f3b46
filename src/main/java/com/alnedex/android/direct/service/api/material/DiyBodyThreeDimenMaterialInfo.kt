/*
 * Adds nothing to the base response; it gives get3DAlbugBodyList its own element type.
 */
package com.alnedex.android.direct.service.api.material

class DiyBodyThreeDimenMaterialInfo : ThreeDimenMaterialInfoResp()
