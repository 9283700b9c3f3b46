/*
 * Activity coupon record. JSONField maps img_url, count_down and prize_count onto camelCase
 * properties, and the other properties match JSON keys by name.
 */
package com.alnedex.android.direct.service.api.user

import com.alibaba.fastjson.annotation.JSONField

class VipActivityInfo {
	var id = 0L
	var money = 0
	@JSONField(name = "img_url")
	var imgUrl = ""
	var name = ""
	var pack = ""
	@JSONField(name = "count_down")
	var countDown = 0
	var type = 0
	@JSONField(name = "prize_count")
	var prizeCount = 0
}
