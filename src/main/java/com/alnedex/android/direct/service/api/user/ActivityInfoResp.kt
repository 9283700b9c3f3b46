/*
 * Response holding a pack string and an optional nested activity record.
 */
package com.alnedex.android.direct.service.api.user

class ActivityInfoResp {
	var pack : String = ""
	var info : VipActivityInfo? = null
}
