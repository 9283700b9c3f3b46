/*
 * Turns material descriptions into stage elements through stateful callbacks that do nothing until
 * execute() is called, after onSuccess and onFail are attached. loadTypedMaterialToElement wraps
 * loadMaterialToElement. The inner callback picks a builder by material type. On success, the
 * outer one sets the main type and, for "bg" materials, converts the element to a background sized
 * against the board before reporting it.
 */
package com.alnedex.android.page.stage.material.loader

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.util.BgElementSizeUtil
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.callevex.android.stage.common.size.BoardSize
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MaterialLoader {
    companion object{
        val logger: Logger = LoggerFactory.getLogger(MaterialLoader::class.java)
    }

    /**
     * 加载有类型的元素, 转为stage element, 通过BaseStatefulCallBack接收
     */
    fun loadTypedMaterialToElement(
        typedMaterialElement: TypedMaterialElement,
        intentSize: BoardSize,
        mainType: Int = 0
    )
    : StatefulCallBack<StageElement> {
        return object : BaseStatefulCallBack<StageElement>() {
            override fun execute() {
                val type = typedMaterialElement.type
                val materialElement = typedMaterialElement.element

                // Failures from the inner load are forwarded unchanged as code and message, so
                // this callback fails exactly when the material cannot be built.
                loadMaterialToElement(materialElement, intentSize)
                    .onSuccess {
                        // Main type is set before the background step, so every successful element
                        // carries it, background or not; the default is 0.
                        setMainTypeAfterCreate(it, mainType)
                        // Only the exact string "bg" takes this path; any other type value leaves
                        // the element as built.
                        if(type == "bg"){
                            StageElementUtil.toBackground(it)
                            // Board width and height are passed as floats, e.g. a 1080 by 1920
                            // board gives 1080f and 1920f, and the background size is adjusted
                            // against them.
                            BgElementSizeUtil.fixBgElementSize(it, intentSize.width.toFloat(), intentSize.height.toFloat())
                        }
                        invokeSuccess(it)
                    }
                    .onFail { code, msg ->
                        invokeFail(code, msg)
                    }
                    .execute()
            }
        }
    }

    /**
     * 创建element后, 设置element main type
     */
    internal fun setMainTypeAfterCreate(stageElement: StageElement, mainType: Int){
        stageElement.main_type = mainType
    }

    /**
     * 加载无类型元素, 转为stage element
     */
    internal fun loadMaterialToElement(
        materialElement: MaterialElement,
        intentSize: BoardSize
    )
    : StatefulCallBack<StageElement> {
        return object : BaseStatefulCallBack<StageElement>() {
            override fun execute() {
                // Branches on material type. The same value string is read as a color for COLOR
                // and handed to the creation helper for the other types.
                when {
                    materialElement.type == MaterialElementType.COLOR -> {
                        val colorElement = ColorElement()
                        colorElement.changeColor(materialElement.value)
                        // The color element is built synchronously, so success is reported
                        // directly inside execute().
                        invokeSuccessThisThread(colorElement)
                    }

                    materialElement.type == MaterialElementType.IMAGE -> {
                        // Image and GIF elements come from helper callbacks started here with
                        // execute(). Success is relayed with invokeSuccessThisThread, as for
                        // colors, and failures pass straight through.
                        StageElementCreateHelper.createNetImageElement(materialElement.value)
                            .onSuccess { stageElement ->
                                invokeSuccessThisThread(stageElement)
                            }
                            .onFail { code, msg ->
                                invokeFail(code, msg)
                            }
                            .execute()
                    }

                    materialElement.type == MaterialElementType.GIF -> {
                        StageElementCreateHelper.createNetGifElement(materialElement.value)
                            .onSuccess { stageElement ->
                                invokeSuccessThisThread(stageElement)
                            }
                            .onFail { code, msg ->
                                invokeFail(code, msg)
                            }
                            .execute()
                    }

                    materialElement.type == MaterialElementType.TEXT -> {
                        // Text also receives the board size as floats. Unlike the other branches,
                        // it relays success with invokeSuccess.
                        StageElementCreateHelper.createTextElement(materialElement.value, intentSize.width.toFloat(), intentSize.height.toFloat())
                            .onSuccess { stageElement ->
                                invokeSuccess(stageElement)
                            }
                            .onFail { code, msg ->
                                invokeFail(code, msg)
                            }
                            .execute()
                    }

                }
            }

        }
    }

}
