/*
 * Sets up the stage page's dependencies in one call that needs an Android Context. It starts a
 * text-to-audio worker and preloads data, then routes HTTP fetches through a synchronous client
 * and registers how resources are opened as streams. After that it initializes persistence, image
 * cutout, backend and board modules and adds one content entry to the global UI manager. The
 * context passed in is captured by the resource reader so that it can open assets later.
 */
package com.alnedex.android.page.stage

import android.content.Context
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.bone.action.extraction.BoneActionExtractionContentUi
import com.alnedex.android.page.stage.ui.create.ai.start.util.TextTransAudioWorkerUtil
import com.alnedex.android.play.stage.board.BoardFacadeManifest
import com.alnedex.android.play.stage.core.http.HttpRequestUtil
import com.alnedex.android.play.stage.core.http.HttpTool
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule
import com.syneren.android.backend.service.group.BackendServiceModule
import com.syneren.android.ui.global.manager.GlobalUiManagerHolder
import com.callevex.android.ai.image.cutout.ImageCutoutModule
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.play.resources.bean.BaseResource
import com.callevex.android.play.resources.bean.NetworkResource
import com.callevex.android.play.resources.reader.PlayResourceReader
import com.callevex.android.play.resources.reader.PlayResourceReaderHolder
import com.callevex.android.play.resources.type.ResourceType
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class StagePageModule {

    companion object{

        /**
         * Every step runs in sequence on the calling thread, so the HTTP tool and the resource
         * reader are already registered when the later modules are installed.
         */
        fun install(context: Context){
            TextTransAudioWorkerUtil.install(context)
            StageServiceContext.boneDataPreLoader()
            val httpTool = object : HttpTool {
                // Fetches the whole body synchronously and wraps its bytes in memory; a null
                // result from getSync makes the !! throw NullPointerException instead of returning
                // a stream.
                override fun get(url: String): InputStream {
                    return ByteArrayInputStream(HttpUtil.getSync(url)!!.data)
                }

            }
            HttpRequestUtil.changeHttpTool(httpTool)

            PlayResourceReaderHolder.Register.registerReader(object : PlayResourceReader {
                override fun read(baseResource: BaseResource): InputStream? {
                    // Resource types are stored as enum ordinals, so this match depends on the
                    // declaration order of ResourceType. Internal files are opened from the app's
                    // assets by their path.
                    if (baseResource.type == ResourceType.INTERNAL_FILE.ordinal) {
                        return context.assets.open(baseResource.path)
                    }
                    // Network resources without a local path are opened from their url
                    if (baseResource.type == ResourceType.NETWORK.ordinal && baseResource.path.isNullOrEmpty()) {
                        if (baseResource is NetworkResource) {
                            return FileManagerHolder.networkFileManager.openUrl(baseResource.url)
                        }
                        return null
                    }
                    // Any other resource, including a network resource that already has a local
                    // path, is read from the file system at that path.
                    return FileInputStream(File(baseResource.path))
                }
            })
            PlayStagePersistenceModule.install(context)
            ImageCutoutModule.install(context)
            BackendServiceModule.init(context)
            BoardFacadeManifest.init(context)
            StageServiceContext.boneSkinPart()
            GlobalUiManagerHolder.getManager().addContent(BoneActionExtractionContentUi::class.java)
        }
    }
}
