/*
 * Factory for the resource beans read during playback. Each create method fills path and format on
 * one BaseResource type. A network resource needs a local path from FileManagerHolder, and a plain
 * file must exist, so both can return null. Internal and object resources are always built.
 */
package com.callevex.android.play.resources

import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.play.resources.bean.BaseResource
import com.callevex.android.play.resources.bean.FileResource
import com.callevex.android.play.resources.bean.InternalFileResource
import com.callevex.android.play.resources.bean.NetworkResource

import java.io.File

class PlayResourceResolver {

    companion object {

        /**
         * Keeps the original url and stores the local file path from the file manager as path. It
         * returns null when no local path comes back.
         */
        fun createNetworkResource(url:String, format:String):BaseResource? {
            val resource = NetworkResource()
            resource.url = url
            resource.format = format
            val path:String? = getLocalPath(url)
            if (path == null) {
                return null
            }
            resource.path = path
            return resource
        }

        /**
         * Checks that the file exists, so a missing file gives null instead of a resource.
         */
        fun createFileResource(path:String, format:String):BaseResource? {
            val file = File(path)
            if (!file.exists()) {
                return null
            }
            val fileResource = FileResource()
            fileResource.path = path
            fileResource.format = format
            return fileResource
        }

        fun createInternalFileResource(path: String, format: String): BaseResource? {
            val resource = InternalFileResource()
            resource.path = path
            resource.format = format
            return resource
        }

        /**
         * Fallback for strings that are neither a URL nor a path. The raw value is stored as path
         * in a plain BaseResource.
         */
        fun createObjectResource(value:String, format:String):BaseResource {
            val baseResource = BaseResource()
            baseResource.path = value
            baseResource.format = format
            return baseResource
        }

        private fun getLocalPath(url:String):String? {
            return FileManagerHolder.fileManager.requestForLocalPathSync(url)
        }

    }




}
