/*
 * Builds stateful HTTP callbacks for mission and fission endpoints, each method chaining
 * newCallBack, atUrl, arguments or a GET switch, and buildCallerCallBack. The list endpoints
 * resolve a path through APIUrls and send the basic parameter set. The execute methods take a
 * ready URL and issue a GET with no arguments. Callers reach the shared instance through API.
 */
package com.alnedex.android.direct.service.api.user

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.user.FissionBean
import com.alnedex.android.direct.service.bean.user.MissionBean
import com.callevex.android.inner.DrawEntryPoint

@DrawEntryPoint
class MissionAPI : BaseSingleInstanceService() {
	@DrawEntryPoint
	fun missionList() : StatefulCallBack<List<MissionBean>> {
		// The anonymous TypeReference subclass keeps the List element type at runtime, which a
		// plain class literal would lose, so the response parses into MissionBean items.
		return MultiTypeHttpStatefulCallBack.newCallBack<List<MissionBean>>(object : TypeReference<List<MissionBean>>() {}.type)
			.atUrl( APIUrls.getUrl( "/mission/info/list" ) )
			.withArg( APIParams.basic().getTarget() )
			.buildCallerCallBack()
	}
	
	@DrawEntryPoint
	fun fissionList() : StatefulCallBack<List<FissionBean>> {
		return MultiTypeHttpStatefulCallBack.newCallBack<List<FissionBean>>(object : TypeReference<List<FissionBean>>() {}.type)
			.atUrl( APIUrls.getUrl( "/user/fission/list" ) )
			.withArg( APIParams.basic().getTarget() )
			.buildCallerCallBack()
	}
	
	@DrawEntryPoint
	fun executeMission( url : String ) : StatefulCallBack<MissionBean> {
		// The url is used as given rather than passed through APIUrls, and only the two execute
		// methods here call httpGet.
		return CommonHttpStatefulCallBack.newCallBack<MissionBean>( MissionBean::class.java )
			.atUrl( url )
			.httpGet()
			.buildCallerCallBack()
	}
	
	@DrawEntryPoint
	fun executeFission( url : String) : StatefulCallBack<JSONObject> {
		// The body is parsed into a generic JSONObject rather than a bean.
		return CommonHttpStatefulCallBack.newCallBack<JSONObject>( JSONObject::class.java )
			.atUrl( url )
			.httpGet()
			.buildCallerCallBack()
	}
	
	/**
	 * 获取口令金币消耗
	 */
	@DrawEntryPoint
	fun piecesCodeConsume( pieceCode : String ) : StatefulCallBack<String> {
		// No target type is passed here, and the callback yields a String.
		return DefaultHttpStatefulCallBack.newCallBack()
			.atUrl( APIUrls.getUrl( "/user/fission/piecesCode" ) )
			.withArg( APIParams.basic().putSpec( "pieces_code" , pieceCode ).getTarget() )
			.buildCallerCallBack()
	}
	
	/**
	 * 市场好评
	 */
	@DrawEntryPoint
	fun marketComment( type : String = "miission" ) : StatefulCallBack<String> {
		return DefaultHttpStatefulCallBack.newCallBack()
			.atUrl( APIUrls.getUrl( "/mission/comment/app/market" ) )
			.withArg( APIParams.basic().putSpec( "type" , type ).getTarget() )
			.buildCallerCallBack()
	}
	
	companion object {
		/**
		 * Created once when the companion initializes and shared by every caller.
		 */
		val API = MissionAPI()
	}
}
