/*
 * Api bone material that also carries the uploading user's info, which stays null when absent.
 */
package com.alnedex.android.direct.service.bean

class BoneMaterialElementWithUserOnApi : BoneMaterialElementOnApi() {
    var user: BoneUploadUserInfoOnApi? = null
}
