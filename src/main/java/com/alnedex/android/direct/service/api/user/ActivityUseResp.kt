/*
 * Response for using an activity; JSONField annotations map the snake_case JSON keys onto these
 * camelCase properties.
 */
package com.alnedex.android.direct.service.api.user

import com.alibaba.fastjson.annotation.JSONField

class ActivityUseResp {
	var id = 0L
	var money = 0
	@JSONField(name = "consume_url")
	var consumeUrl = ""
	var name = ""
	@JSONField(name = "gif_url")
	var gifUrl = ""
	@JSONField(name = "img_url")
	var imgUrl = ""
}
