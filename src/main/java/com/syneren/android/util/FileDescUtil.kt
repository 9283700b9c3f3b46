package com.syneren.android.util

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import java.io.File
import java.net.URI

class FileDescUtil {

    companion object {

        /**
         * 对文件描述解析后返回生成的 {@link LocalFileDesc}
         *
         * @param desc 文件描述，可以为路径或 file uri
         *
         * @return 其中 {@link LocalFileDesc#path} 为绝对路径而 {@link LocalFileDesc#uri} 为 fileProvider生成的 uri
         */
        fun resolve(desc: String) : LocalFileDesc  {
            val file: File;
            if(desc.startsWith("/")) {
                file = File(desc)
            } else if(desc.startsWith("file:")) {
                val fileUri = URI(desc)
                file = File(fileUri)
            } else {
                // A relative path's absolutePath resolves against the process working directory.
                file = File(desc)
            }

            val sourceUri = FileProviderHolder.getUriForFile(file)

            return LocalFileDesc.create(sourceUri.toString(), file.absolutePath)
        }

    }

}
