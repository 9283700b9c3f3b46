/*
 * Builds callbacks for user-side endpoints: coin and VIP purchase options, the overseas payment
 * mode, activity use and coupon claims, and profile updates. Each method layers its keys onto the
 * basic APIParams set. All but requestUpdateUserInfo resolve paths through APIUrls.getUrl, while
 * that one uses getUserUrl. Typed responses go through MultiTypeHttpStatefulCallBack with a
 * TypeReference, and String responses go through DefaultHttpStatefulCallBack. Unlike the mission
 * APIs this class has no base class, and its shared instance lives in the companion.
 */
package com.alnedex.android.direct.service.api.user

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.CoinWayBean
import com.alnedex.android.direct.service.bean.VipWayBean
import com.alnedex.android.direct.service.enums.PayWay
import org.slf4j.LoggerFactory

class UserAPI {
	
	
	/**
	 * 金币获取
	 */
	fun coinWay( workId : Long = 0 , way : Int = 0 ) : StatefulCallBack<List<CoinWayBean>> {
		// Both from_way and work_id are always sent, so a call with no arguments sends zero for
		// each.
		return MultiTypeHttpStatefulCallBack.newCallBack<List<CoinWayBean>>( object : TypeReference<List<CoinWayBean>>() {}.type )
			.atUrl( APIUrls.getUrl( "/user/coin/way" ) )
			.withArg( APIParams
				.basic()
				.putSpec( "from_way" , way )
				.putSpec( "work_id" , workId )
				.getTarget() )
			.buildCallerCallBack()
	}
	
	/**
	 * VIP 会员购买方式
	 */
	fun vipWay( biz : String = "VIP" ) : StatefulCallBack<List<VipWayBean>> {
		// The array holds the WECHAT and then the ALIPAY pay-way values in insertion order. It is
		// sent as the way parameter, next to a fixed mode of 3.
		val way = JSONArray()
		way.add( PayWay.WECHAT.value )
		way.add( PayWay.ALIPAY.value )
		return MultiTypeHttpStatefulCallBack.newCallBack<List<VipWayBean>>( object : TypeReference<List<VipWayBean>>() {}.type )
			.atUrl( APIUrls.getUrl( "/user/vip/way" ) )
			.withArg( APIParams
				.basic()
				.putSpec( "biz" , biz )
				.putSpec( "mode" , 3 )
				.putSpec( "way" , way )
				.getTarget() )
			.buildCallerCallBack()
	}
	
	/**
	 * VIP 会员 海外支付通道修改
	 */
	fun vipOverSeas( mode : Int = 1 ) : StatefulCallBack<String> {
		return DefaultHttpStatefulCallBack.newCallBack().atUrl( APIUrls.getUrl( "/user/vip/overseas" ) ).
				withArg( APIParams.basic().putSpec( "mode" , mode ).getTarget() ).buildCallerCallBack()
	}
	
	/**
	 * 免费使用任务
	 */
	fun useActivity( pack : String = "" ) : StatefulCallBack<ActivityUseResp> {
		return MultiTypeHttpStatefulCallBack.newCallBack<ActivityUseResp>( object : TypeReference<ActivityUseResp>() {}.type ).atUrl( APIUrls.getUrl( "/user/use/activity" ) ).
				withArg( APIParams.basic().putSpec( "pack" , pack ).getTarget() ).buildCallerCallBack()
	}
	
	/**
	 * 保持当前登录用户信息
	 */
	fun requestUpdateUserInfo( key : String , value : String ) : StatefulCallBack<String> {
		// The key is chosen by the caller, so each call sends exactly one caller-named field on
		// top of the basic set.
		return DefaultHttpStatefulCallBack.newCallBack().atUrl( APIUrls.getUserUrl( "/user/update" ) ).
				withArg( APIParams.basic().putSpec( key , value ).getTarget() ).buildCallerCallBack()
	}
	
	/**
	 * 用户领取相应活动的优惠券
	 */
	fun vipActivity( aType : Int = 0 , pack : String = "" ) : StatefulCallBack<ActivityInfoResp> {
		// aType and pack are sent on every call, so with the defaults a call sends 0 and an empty
		// pack.
		return MultiTypeHttpStatefulCallBack.newCallBack<ActivityInfoResp>( object : TypeReference<ActivityInfoResp>() {}.type )
			.atUrl( APIUrls.getUrl( "/user/obtain/activity" ) )
			.withArg( APIParams
				.basic()
				.putSpec( "aType" , aType )
				.putSpec( "pack" , pack )
				.getTarget() )
			.buildCallerCallBack()
	}
	
	
	companion object {
		
		val API = UserAPI()
		
		val REPLACE_UID = "__UID__"
		val REPLACE_TOKEN = "__AUTH_TOKEN__"
		
		private val logger = LoggerFactory.getLogger( UserAPI::class.java )
		
	}
	
	
}
