/*
 * Copies a pieces material's identity and asset addresses onto the scene info, then builds one
 * HuoChaiRenElement for every bone material and optional animation parsed from that material. Only
 * the elements that install without failure are added to the root group. Each element is installed
 * asynchronously and then waited on by polling, so the calling thread blocks until each install
 * finishes, one after another. A failing or throwing pair is logged and skipped, and the remaining
 * pairs still run.
 */
package com.alnedex.android.page.stage.ui.main.handler.util

import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.page.stage.util.element.builder.SimpleSceneElementBuilder
import com.alnedex.android.page.stage.util.stage.StageSceneUtil
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.scene.SceneContentInfo
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import org.slf4j.LoggerFactory

class PiecesSceneAddUtil {

    companion object {

        private val logger = LoggerFactory.getLogger(PiecesSceneAddUtil::class.java)


        fun addPiecesScene(
            rootElement: StageElementGroup,
            sceneContentInfo: SceneContentInfo,
            piecesSceneMaterialElement: PiecesSceneMaterialElement,
        ) {
            // Writes onto the caller's scene info in place: the material's id goes through toLong,
            // and its value field becomes scene_value_url.
            fun customSceneContentInfoInfo(sceneContentInfo: SceneContentInfo, piecesSceneMaterialElement: PiecesSceneMaterialElement) {
                sceneContentInfo.id = piecesSceneMaterialElement.id.toLong()
                sceneContentInfo.name = piecesSceneMaterialElement.name

                sceneContentInfo.assemble_zip_url = piecesSceneMaterialElement.assemble_zip_url
                sceneContentInfo.preview_img_url = piecesSceneMaterialElement.preview_img_url
                sceneContentInfo.scene_value_url = piecesSceneMaterialElement.value
            }

            customSceneContentInfoInfo(sceneContentInfo, piecesSceneMaterialElement)

            // Collects only the elements whose install completed without failure; this list,
            // possibly empty, is what goes to the root group.
            val list = ArrayList<HuoChaiRenElement>()
            //拆解出bone和animation分别进行添加
            val boneMaterialElementWrapperList = StageSceneUtil.parseReal(piecesSceneMaterialElement)
            for (wrapper in boneMaterialElementWrapperList) {
                try {
                    // Each wrapper's bone material is placed at its root point; an animation is
                    // installed only when the wrapper carries one.
                    val builder = SimpleSceneElementBuilder()
                        .withBoneMaterial(wrapper.boneMaterialElement, wrapper.rootPoint)
                    if (null != wrapper.useAnimation) {
                        builder.installAnimation(wrapper.useAnimation!!)
                    }
                    val huoChaiRenElement = builder.build()
                    // installAsync returns before installing is done, so the loop below polls
                    // doesFinished every 10 ms; it exits only when that reports true, and failure
                    // is checked only after that.
                    huoChaiRenElement.installAsync()

                    while (!huoChaiRenElement.doesFinished()) {
                        Thread.sleep(10)
                    }
                    if (huoChaiRenElement.doesFailInstall()) {
                        logger.error("addPiecesScene add one name:${wrapper.boneMaterialElement.name} fail")
                    } else {
                        list.add(huoChaiRenElement)
                        logger.info("addPiecesScene add one name:${wrapper.boneMaterialElement.name} success")
                    }
                } catch (e: Throwable) {
                    logger.error("addPiecesScene add one name:${wrapper.boneMaterialElement.name} fail", e)
                }
            }

            // Runs once after every wrapper has been handled, even when none succeeded and the
            // list is empty.
            rootElement.addOrReplaceSceneElementList(list)
        }


    }
}
