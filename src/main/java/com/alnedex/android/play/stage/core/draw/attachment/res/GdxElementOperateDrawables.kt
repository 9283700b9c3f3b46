/*
 * Keeps one set of libGDX icon textures per DrawEnvironment, built and disposed in response to
 * environment events. install registers a listener for those events. When a valid environment
 * changes, an empty map is stored for it at once, and a task queued on the draw thread disposes
 * the previous textures and fills the map from the asset files. Destroy removes and disposes that
 * environment's textures. getOperateImageTexture reads from the current environment's map and
 * waits until the entry appears.
 */
package com.alnedex.android.play.stage.core.draw.attachment.res

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.alnedex.android.play.stage.core.draw.common.env.DrawEnvironment
import com.alnedex.android.play.stage.core.draw.common.env.DrawEnvironmentListener
import com.alnedex.android.play.stage.core.draw.common.env.DrawEnvironmentManager
import com.alnedex.android.play.stage.core.draw.common.thread.DrawEventQueueHolder

import org.slf4j.LoggerFactory

class GdxElementOperateDrawables {
    companion object {
        private val logger = LoggerFactory.getLogger(GdxElementOperateDrawables::class.java)
        var OPERATE_ICON_SIZE = ElementOperateDrawables.OPERATE_ICON_SIZE
            private set

        private val textureMap: MutableMap<DrawEnvironment, MutableMap<String, Texture>> = mutableMapOf()

        fun install() {
            DrawEnvironmentManager.addListener(object : DrawEnvironmentListener {
                override fun onDrawEnvironmentChanged(drawEnvironment: DrawEnvironment) {
                    if (!drawEnvironment.valid) {
                        return
                    }
                    val curMap = mutableMapOf<String, Texture>()
                    // put returns the environment's previous map, whose textures are disposed
                    // inside the draw task rather than here.
                    val oldMap = textureMap.put(drawEnvironment, curMap)
                    // 在绘制线程中创建操作图标纹理
                    DrawEventQueueHolder.getQueue().addDrawTask {
                        oldMap?.values?.forEach { it.dispose() }
                        for (action in ElementOperateDrawables.OPERATE_ACTION_LIST) {
                            val fileHandle = Gdx.files.internal(ElementOperateDrawables.getInnerPath(action))
                            Pixmap(fileHandle).also {
                                val texture = Texture(it, it.format, false)
                                curMap[action] = texture
                                // The Pixmap is needed only to upload the texture, so it is
                                // disposed right afterwards; mipmaps are off.
                                it.dispose()
                            }
                        }
                    }
                }

                override fun onDrawEnvironmentDestroy(drawEnvironment: DrawEnvironment) {
                    textureMap.remove(drawEnvironment)?.forEach {
                        it.value.dispose()
                    }
                }
            })
        }

        fun getOperateImageTexture(name: String): Texture {
            // 纹理在绘制线程中异步创建，未就绪时轮询等待
            var rs: Texture?
            do {
                // The environment is read again on each pass, so a switch while waiting is picked
                // up. If no texture is ever created for the name, this loop never ends.
                val curEnv = DrawEnvironmentManager.getEnvironment()
                rs = textureMap[curEnv]?.get(name)
                if (rs == null) {
                    Thread.sleep(100)
                    logger.info("wait for create imageTexture")
                }
            } while (rs == null)
            return rs!!
        }
    }
}
