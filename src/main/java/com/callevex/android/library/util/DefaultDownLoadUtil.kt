/*
 * Downloads a URL into a biz folder under the app's Downloads storage and names it after the URL's
 * last segment. download hands HttpUtil a freshly cleared temp_ path and the final path.
 * isDownloadWithUrl checks whether the final file exists.
 */
package com.callevex.android.library.util

import android.content.Context
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.callevex.android.library.io.AndroidBinaryFile
import com.callevex.android.library.io.AndroidCanExistBinaryFile
import java.io.File

class DefaultDownLoadUtil {

    companion object {
        private fun getFileName(url: String): String {
            return url.split(File.separator).last().replace(" ", "")
        }

        private fun saveFilePath(context: Context, fileName: String, biz: String): String {
            return AndroidCanExistBinaryFile(context, biz, fileName).toFile().absolutePath
        }

        fun download(context: Context, url: String, biz: String): ProgressStatefulCallBack<String> {
            val fileName = getFileName(url)
            val filePath = saveFilePath(context, fileName, biz)
            // The temp file is deleted first, while the final path comes from
            // AndroidCanExistBinaryFile and so keeps an earlier download.
            val tempFilePath = AndroidBinaryFile(context, biz, "temp_" + fileName)
                .toFile().absolutePath
            return HttpUtil.downloadFile(
                url,
                tempFilePath,
                filePath
            )
        }

        fun downloadUrlMapLocalPath(context: Context, url: String, biz: String): String {
            val fileName = getFileName(url)
            return saveFilePath(context, fileName, biz)
        }

        fun isDownloadWithUrl(context: Context, url: String, biz: String): Boolean {
            val localPath = downloadUrlMapLocalPath(context, url, biz)
            return File(localPath).exists()
        }
    }
}
