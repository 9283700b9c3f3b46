/*
 * Turns a bone description into a Skeleton by resolving its bone_data_url to a local file, reading
 * that file as JSON text and passing the text to PiecesSkeletonFactory.
 */
package com.alnedex.android.page.stage.service.bone

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnovik.piecesbone.entity.Skeleton
import com.alnovik.piecesbone.utils.PiecesSkeletonFactory
import com.callevex.android.file.manager.FileManagerHolder
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneSkeletonService : BaseSingleInstanceService() {

    companion object {
        private val logger : Logger = LoggerFactory.getLogger(BoneSkeletonService::class.java)
    }


    fun getSkeleton(boneDesc: BoneDesc): Skeleton? {
        // A synchronous lookup on the calling thread; a null path makes the whole method return
        // null.
        val localDataPath = FileManagerHolder.fileManager.requestForLocalPathSync(boneDesc.bone_data_url)
        return localDataPath?.let {
            try {
                val jsonData = File(it).readText()
                if(jsonData.isNotEmpty()){
                    PiecesSkeletonFactory.createSkeleton(jsonData)
                }else{
                    null
                }
            }catch (t : Throwable){
                logger.error("getSkeleton" , t)
                null
            }
        }
    }

}
