/*
 * Gathers the data a bone preview needs from the intent data, asynchronously. resolve returns a
 * callback; when that callback executes, it stores the bone element, loads the skins, and loads
 * the animations only after a non-empty skin list arrives. On success the callback receives this
 * resolver, which by then holds the element and both lists. An empty result or a failed request at
 * any stage fails that same callback, and the chain stops there.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.data

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.page.stage.ui.bone.action.preview.intent.BonePreviewIntentData

class BonePreviewDataResolver {
    /**
     * Assigned only when the returned callback executes with a non-null bone element, so read it
     * only after success.
     */
    lateinit var boneMaterialElement: BoneMaterialElement

    val actionList:MutableList<BoneAnimationMaterialElement> = mutableListOf()

    val skinList :MutableList<BoneSkinMaterialElement> = mutableListOf()

    fun resolve(intentData: BonePreviewIntentData): StatefulCallBack<BonePreviewDataResolver> {
        return object :BaseStatefulCallBack<BonePreviewDataResolver>(){
            override fun execute() {
                val boneElement = intentData.boneElement
                if(boneElement ==null){
                    // Fails before any request is made, so both lists keep whatever they held
                    // before.
                    this.invokeFailThisThread(404,"empty")
                    return
                }
                boneMaterialElement = boneElement

                // skins first, then animations
                val boneMaterialId = boneElement.id
                // The animation load is passed as the continuation, so it starts only once skins
                // are non-empty. The same callback object goes to both stages, so either stage can
                // fail it.
                loadBoneSkin(boneMaterialId.toLong(),boneMaterialElement.owner_uid,this){
                    loadBoneAnimation(boneMaterialId.toLong(),boneMaterialElement.owner_uid,this)
                }
            }
        }
    }

    /**
     * Loads the skins of the bone material and runs [then] when at least one was found.
     */
    internal fun loadBoneSkin(boneMaterialId:Long,boneOwnerUid:Long, callBack: BaseStatefulCallBack<BonePreviewDataResolver>, then:()->Unit){
        APIContext.bone().queryBoneSkinListByBone2(boneId = boneMaterialId, filter = 1, boneUid = boneOwnerUid)
            .onSuccess { skinList ->
                if(skinList.isNotEmpty()) {
                    // Clearing before adding means a repeated resolve replaces the skins rather
                    // than appending to them. The lambda parameter shadows the field name, which
                    // is why the field is reached through this.
                    this.skinList.clear()
                    this.skinList.addAll(skinList)
                    then()
                }else{
                    callBack.invokeFailThisThread(404,"empty")
                }
            }.onFail { code, msg ->
                callBack.invokeFailThisThread(code,msg)
            }.execute()
    }

    /**
     * Loads the animations of the bone material and completes [callBack] with this resolver.
     */
    internal fun loadBoneAnimation(boneMaterialId:Long,boneOwnerUid:Long,callBack: BaseStatefulCallBack<BonePreviewDataResolver>){
        // This query takes the bone id as an Int, so the Long id is narrowed here.
        APIContext.bone().queryBoneAnimationMaterial(boneId = boneMaterialId.toInt(), filter = 1, boneUid = boneOwnerUid)
            .onSuccess {
                if(it.isNotEmpty()){
                    this.actionList.clear()
                    this.actionList.addAll(it)
                    // Success is reported only here, after both the skin list and the animation
                    // list have been filled.
                    callBack.invokeSuccessThisThread(this@BonePreviewDataResolver)
                }else{
                    callBack.invokeFailThisThread(404,"empty")
                }
            }.onFail { code, msg ->
                callBack.invokeFailThisThread(code,msg)
            }.execute()
    }



}
