/*
 * Keeps the purpose and its JSON parameter taken from the intent data and, once the stage is
 * ready, acts on them on the main thread. A "square_create" parameter is parsed into a bone
 * material element and added as a role, and a "bone_action_extraction" parameter is parsed into an
 * extraction result and passed to the stage event handler. onIntentLoad has to run before
 * onStageReady; otherwise both fields are still empty and no branch matches.
 */
package com.alnedex.android.page.stage.ui.main.handler.purpose

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResult
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.init.IntentDataParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StagePurposeProxy(
    private val stageEventHandler: StageEventHandler
) {

    /**
     * Both fields start empty and are filled only by onIntentLoad; purpose selects the branch in
     * onStageReady, and purpose_param is the JSON body that branch parses.
     */
    private var purpose : String = ""
    private var purpose_param : String = ""

    /**
     * 加载Intent数据
     */
    fun onIntentLoad(intent: IntentDataParser) {
        this.purpose = intent.purpose
        this.purpose_param = intent.purpose_param
    }

    /**
     * 舞台初始化完成后，添加action
     */
    fun onStageReady()
    {
        GlobalScope.launch(Dispatchers.Main) {

            when(purpose)
            {
                "square_create" -> {
                    //解析广场数据，生成role
                    val boneMaterialElement = JsonUtil.parseObject(purpose_param, BoneMaterialElement::class.java)
                    // A parameter that does not parse to an element is ignored with no message;
                    // only a failed add shows a toast with the returned hint.
                    if(boneMaterialElement != null)
                    {
                        //新增骨架
                        stageEventHandler.addRoleByBoneElement(boneMaterialElement)
                            .onSuccess {
                            }
                            .onFail { _, hint ->
                                //显示错误弹窗
                                ToastActor.tip(ContextHolder.appContext, hint)
                            }.execute()
                    }
                }
                "user_create" -> {
                    //创作页面创建，暂不处理

                }

                "bone_action_extraction" -> {

                    val result = JsonUtil.parseObject(purpose_param, BoneActionExtractionResult::class.java)
                    if(result != null)
                    {
                        stageEventHandler.onBoneExtractionReady(result)
                    }

                }
            }
        }
    }
}
