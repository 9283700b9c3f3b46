/*
 * Handles taps on background materials. Custom items go to the special-material handler. Other
 * items go through the material loader, which builds a stage element sized to the initializer's
 * intent board size. On success, on the main thread, a result on the back-ground layer gets the
 * repeat value and category id. It is then passed to addBackgroundElement, which swaps it into the
 * board's layer, may copy settings from the old background, posts a frequency event and refreshes
 * the operate bar when nothing is selected. Load failures show a toast.
 */
package com.alnedex.android.page.stage.ui.main.handler.background

import android.app.Activity
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.material.loader.MaterialLoader
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.handler.StageSpecialEventHandler
import com.alnedex.android.page.stage.ui.main.handler.element.bg.BackgroundSource
import com.alnedex.android.page.stage.ui.main.handler.opeate.bar.OperateBarSelector
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.StageOperateBarController
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.element.image.ImageElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BackgroundHandler(private val activity: Activity,
                        private val specialEventHandler: StageSpecialEventHandler,
                        private val mMaterialLoader: MaterialLoader,
                        private val dataInitializer: StageDataInitializer,
                        private val boardSurfaceView: BoardSurfaceView,
                        private val stageOperateBarController: StageOperateBarController) {
    fun onClickBackgroundMaterial(backgroundMaterialElement: BackgroundMaterialElement,
                                  catId: Long = 0L
    ) {
        // Custom materials are not loaded here. They go to the special handler wrapped with the
        // "bg" type, and the return skips the load.
        if (backgroundMaterialElement.custom) {
            specialEventHandler.onSpecialMaterialClick(
                TypedMaterialElement(
                    "bg",
                    backgroundMaterialElement
                )
            )
            return
        }

        loadBgToBoard(backgroundMaterialElement, backgroundMaterialElement.repeat, catId)
    }

    fun onClickBackgroundNormalMaterial(materialElement: MaterialElement,
                                        catId: Long = 0L
    ) {
        if (materialElement.custom) {
            specialEventHandler.onSpecialMaterialClick(
                TypedMaterialElement(
                    "bg",
                    materialElement
                )
            )
            return
        }

        // Normal materials carry no repeat value of their own, so a fixed 2 is passed as the
        // repeat.
        loadBgToBoard(materialElement, 2, catId)
    }

    /**
     * 加载背景素材，成功后在主线程将其设为背景，失败时提示
     */
    private fun loadBgToBoard(
        materialElement: MaterialElement,
        repeat: Int,
        catId: Long = 0L
    ) = mMaterialLoader
            .loadTypedMaterialToElement(TypedMaterialElement("bg", materialElement), dataInitializer.intentBoardSize)
            .onSuccess {
                // Both callbacks switch to the main thread through GlobalScope before touching the
                // element or showing UI.
                GlobalScope.launch(Dispatchers.Main) {
                    // Results on any other layer level are dropped without a message.
                    if (it.layerLevel == StageElementLayerLevel.BACK_GROUND) {
                        (it as? ImageElement)?.apply {
                            // Only image elements take the repeat value; other element types get
                            // just the catId.
                            this.repeat = repeat
                        }

                        it.catId = catId

                        val source = BackgroundSource.USER_CHOOSE
                        // Non-custom materials are tagged FREQ_CHOOSE and custom ones USER_CHOOSE.
                        // Both click methods return early for custom items, so calls coming from
                        // them land on FREQ_CHOOSE.
                        val addBgFreqSource = if (!materialElement.custom) BackgroundSource.FREQ_CHOOSE else source

                        addBackgroundElement(it, addBgFreqSource)
                    }
                }
            }
            .onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tip(
                        activity,
                        ResourcesUtil.getString(R.string.element_loading_failure)
                    )
                }
            }
            .execute()

    /**
     * 添加背景元素
     *
     * 替换背景层元素；风格处理时沿用旧背景的参数
     */
    fun addBackgroundElement(
        stageElement: StageElement, from: BackgroundSource
    ) {

        // The work runs inside the element's postAction rather than inline. The old background is
        // read before replaceLayerChild so that its settings can still be copied afterwards.
        stageElement.postAction(Runnable {
            val stageSurfaceView = boardSurfaceView
            val oldBg = stageSurfaceView?.controller()?.getRootElement()?.queryBackgroundElement()
            stageSurfaceView?.controller()?.replaceLayerChild(stageElement)
            if (stageElement is ImageElement) {
                StageEventHandler.logger.info(
                    "addBackgroundElement displayWidth:" + stageElement.displayWidth
                        + " displayHeight:" + stageElement.displayHeight
                        + " from: "
                        + from.toString()
                )

                // For STYLE_PROCESS with an existing background, the new image receives the old
                // background's linearAnalogMap entries and the copyForBg values.
                if (from == BackgroundSource.STYLE_PROCESS
                    && oldBg != null
                ) {
                    stageElement.linearAnalogMap.putAll(oldBg.linearAnalogMap)
                    stageElement.copyForBg(oldBg)
                }

                if (from == BackgroundSource.USER_CHOOSE
                    || from == BackgroundSource.FREQ_CHOOSE
                ) {
                    // User and frequency choices post ADD_BG_FREQ with a JSON object holding the
                    // image URL and the source name, for example path set to the imageUrl and from
                    // set to FREQ_CHOOSE.
                    EventService.postWith(
                        EventContract.ADD_BG_FREQ,
                        JsonUtil.toJson(
                            mapOf(
                                "path" to stageElement.imageUrl,
                                "from" to from.name
                            )
                        )
                    )
                }
            }
            // The operate bar is updated only when nothing is selected, using the background
            // queried again after the replacement.
            if (null == stageSurfaceView?.actionController()?.getSelectElement()) {
                OperateBarSelector.handleBackgroundChangeAndNoElementSelect(
                    stageOperateBarController,
                    stageSurfaceView?.controller()?.getRootElement()?.queryBackgroundElement()
                )
            }
        })
    }


}
