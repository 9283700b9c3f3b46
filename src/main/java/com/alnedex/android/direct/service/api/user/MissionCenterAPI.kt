/*
 * Wraps the mission center endpoints: the task list, egg-task draw and detail, and collection
 * records. Each method builds an APIParams basic set, adds its own keys, and hands the target to a
 * MultiType or Common callback. Only missionDraw uses a caller-supplied URL with GET. Optional
 * channel IDs are added only when given.
 */
package com.alnedex.android.direct.service.api.user

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.user.mission.DrawInfoResp
import com.alnedex.android.direct.service.bean.user.mission.MissionInfoResp
import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean
import com.alnedex.android.direct.service.bean.user.mission.PeggRecordInfoResp

/**
 * 任务中心接口
 */
class MissionCenterAPI : BaseSingleInstanceService() {
	
	
	/**
	 * 任务列表
	 */
	fun missionInfoList( channelId : Int? = null ) : StatefulCallBack<MissionInfoResp> {
		val allArg = APIParams
			.basic()
		// A null channelId leaves channel_id out of the request entirely. put changes allArg in
		// place, so it must run before getTarget is read below.
		if( channelId != null ) {
			allArg.put( "channel_id" , channelId )
		}
		return MultiTypeHttpStatefulCallBack.newCallBack<MissionInfoResp>( object : TypeReference<MissionInfoResp>() {}.type )
			.atUrl( APIUrls.getUrl( "/mission/list" ) )
			.withArg( allArg.getTarget() )
			.buildCallerCallBack()
	}
	
	/**
	 * 彩蛋任务抽奖
	 *
	 * @param url  接口
	 */
	fun missionDraw( url : String ) : StatefulCallBack<DrawInfoResp>{
		// DrawInfoResp is not generic, so its class literal is enough here, unlike the
		// TypeReference used by the other methods.
		return CommonHttpStatefulCallBack.newCallBack<DrawInfoResp>( DrawInfoResp::class.java )
			.atUrl( url )
			.httpGet()
			.buildCallerCallBack()
	}
	
	/**
	 * 彩蛋任务详情
	 */
	fun missionDetail( mid : Long, channelId : Int? = null ) : StatefulCallBack<NewMissionInfoBean> {
		val allArg = APIParams
			.basic()
			.putSpec( "mid" , mid )
		// Same rule as missionInfoList: mid is always sent, and channel_id only when it is
		// non-null.
		if( channelId != null ) {
			allArg.put( "channel_id" , channelId )
		}
		return MultiTypeHttpStatefulCallBack.newCallBack<NewMissionInfoBean>( object : TypeReference<NewMissionInfoBean>() {}.type )
			.atUrl( APIUrls.getUrl( "/mission/detail" ) )
			.withArg( allArg.getTarget() )
			.buildCallerCallBack()
	}
	
	/**
	 * 领取记录
	 */
	fun peggRecordList( type : Int , pack : String = "" ) : StatefulCallBack<PeggRecordInfoResp> {
		// Both keys are sent on every call, including pack when it keeps its empty default.
		val allArb = APIParams
			.basic()
			.putSpec( "type" , type )
			.putSpec( "pack" , pack )
		return MultiTypeHttpStatefulCallBack.newCallBack<PeggRecordInfoResp>( object : TypeReference<PeggRecordInfoResp>() {}.type )
			.atUrl( APIUrls.getUrl( "/mission/egg/record" ) )
			.withArg( allArb.getTarget() )
			.buildCallerCallBack()
	}
	
	companion object {
		const val PIDAN_SHARED_TASK_CHANNEL_ID = 7
		
		/**
		 * Shared instance built when the companion initializes.
		 */
		val API = MissionCenterAPI()
	}
	
}
