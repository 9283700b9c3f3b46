/*
 * Holds one script's editable detail (paragraphs, roles, canvas size, tree ids and scene) plus an
 * optional JSON record of making statistics. Every statistics method returns at once while
 * useStatics is false, so counts are only gathered after it is set. The make duration is measured
 * from createTime, taken when the object is built.
 */
package com.alnedex.android.direct.service.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject

/**
 * 剧本的详情
 */
@Keep
class PlayScriptDetail {
    /**
     * 脚本id
     */
    var id = 0L
    var uid = 0L
    var useStatics = false

    /**
     * 题目
     */
    var title = ""

    /**
     * 封面图片
     */
    var host_img = ""

    /**
     * 描述
     */
    var desc = ""

    var  tags = mutableListOf<String>()

    /**
     * 对应的剧本段落
     * 待播放序列
     */
    var paragraph_list = mutableListOf<PlayParagraph>()

    /**
     * 角色列表
     */
    var role_list: MutableList<PlayRoleOnApi> = mutableListOf()

    // 结尾挽留的段落
    var endPlayParagraph : PlayParagraph? = null

    /**
     * 模式，取 PlayScriptMode 的序号
     */
    var mode = PlayScriptMode.ONLINE.ordinal

    /**
     * 定义场景播放类型
     */
    var scene = PlayScriptScene.COMMON

    /**
     * 画布宽高
     */
    var width = PLAY_SCRIPT_DEFAULT_WIDTH
    var height = PLAY_SCRIPT_DEFAULT_HEIGHT

    /**
     * 当前脚本所属的根树 id
     */
    var root_id = -1L
    var parent_id = -1L

    /**
     * 是否为用户原创
     * 0 为附属版
     * 1 为原创版
     */
    var original = 1


    // 制作过程的统计数据（道具、角色、背景数量及制作时长）

    var statics : JSONObject = JSONObject()

    var createTime = System.currentTimeMillis()

    /**
     * While useStatics is false each read returns a new empty object, so anything written to it is
     * lost.
     */
    val makeStatics : JSONObject
        get(){
            if(!useStatics){
                return JSONObject()
            }
            return statics
        }

    fun addMakeWorkTime(){
        if(!useStatics){
            return
        }
        // Whole seconds since construction, e.g. 125400 ms elapsed stores 125; each call
        // overwrites the earlier value.
        val durationSec = (System.currentTimeMillis() - createTime)/1000
        statics.put("make_duration", durationSec)
    }

    fun addRoleCount(){
        if(!useStatics){
            return
        }
        // getIntValue gives 0 for a missing key, so the first call stores 1.
        var count = statics.getIntValue("role")
        statics.put("role", count+1)
    }

    fun addBgCount( ){
        if(!useStatics){
            return
        }
        var count = statics.getIntValue("bg")
        statics.put("bg", count+1)
    }

    fun addBgElementIdList(catId : List<Long>){
        if(!useStatics){
            return
        }
        // The old array is emptied in place before the key is pointed at the new list.
        if(statics.getJSONArray("bg_cat_array") != null)
        {
            statics.getJSONArray("bg_cat_array").clear()
        }
        statics.put("bg_cat_array", catId)
    }

    fun addPropCount(){
        if(!useStatics){
            return
        }
        var count = statics.getIntValue("prop")
        statics.put("prop", count+1)
    }


    /**
     * 在脚本详情当中增加 PlayRoleOnApi
     */
    fun addPlayRoleOnApi(role: PlayRoleOnApi) {
        this.role_list.add(role)
    }


    /**
     * Linear search by name: with duplicate names the first role in list order wins, and null
     * means no match.
     */
    fun getPlayRoleOnApi(name : String):PlayRoleOnApi?{
        val roles = role_list
        if (roles.isEmpty()) {
            return null
        }
        for(role in roles ){
            if(role.name == name) {
                return role
            }
        }

        return null
    }

}
