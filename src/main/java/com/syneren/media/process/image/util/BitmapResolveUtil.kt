/*
 * Turns image sources into bitmaps and local paths. resolve decodes a resource described by the
 * service parameter. resolvePath passes local paths through, or downloads http(s) URLs into a
 * cached file and reports the path through a stateful callback. getFileName and saveFilePath
 * derive the cache location that resolvePath checks before downloading, and zoomImg rescales a
 * bitmap.
 */
package com.syneren.media.process.image.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.syneren.media.process.image.bean.ImageProcessServiceParam
import com.callevex.android.library.io.AndroidBinaryFile
import com.callevex.android.library.io.AndroidCanExistBinaryFile
import com.callevex.android.play.resources.PlayResourceResolverHelper
import com.callevex.android.play.resources.reader.PlayResourceReaderHolder
import java.io.File

class BitmapResolveUtil {

	companion object {

		/**
		 * 解析生成bitmap
		 */
		fun resolve(param: ImageProcessServiceParam): Bitmap? {
			val fileResource =
				PlayResourceResolverHelper.resolveSimple(param.imageFileDesc)
			fileResource?.let { it ->
				val inputStream = PlayResourceReaderHolder.readResource(it)
				// use closes the stream even when the return leaves the lambda.
				inputStream?.use {
					// keepAlpha 1 decodes with the default config; any other value uses RGB_565,
					// which drops alpha and stores two bytes per pixel.
					return if (param.keepAlpha == 1) {
						BitmapFactory.decodeStream(it)
					} else {
						val options = BitmapFactory.Options()
						options.inPreferredConfig = Bitmap.Config.RGB_565
						BitmapFactory.decodeStream(it, null, options)
					}
				}
			}

			// Reached only when no resource or no stream was found; a failed decode already
			// returned null inside use.
			return null
		}


		/**
		 * 如果为网络图片，下载至本地文件后返回本地文件路径
		 */
		fun resolvePath(context: Context, param: String): BaseStatefulCallBack<String> {
			return object : BaseStatefulCallBack<String>() {
				override fun execute() {
					if (!(param.startsWith("https://") || param.startsWith("http://"))) {
						invokeSuccess(param)
					} else {
						val tempName = getFileName(param)
						val fileName = saveFilePath(context, tempName)
						// An existing file at the cache path is reused without downloading, so any
						// URL whose last segment matches an earlier one gets that file.
						if (File(fileName).exists()) {
							invokeSuccessOnUiThread(fileName)
						} else {
							// The download target is a temp_ prefixed file under images, separate
							// from the final path under image; both are handed to downloadFile.
							val tempFileName =
								AndroidBinaryFile(context, "images", "temp_$tempName").toFile().absolutePath
							HttpUtil.downloadFile(param, tempFileName, fileName)
								.onProgressChange { tag, progress ->
								}.onSuccess {
									invokeSuccessOnUiThread(it)
								}.onFail { _, _ ->
									invokeFail(404, "ImageFile $param upload fail!")
								}.execute()
						}
					}
				}
			}
		}

		internal fun getFileName(url: String): String {
			var fileName = url.split(File.separator).last()
			fileName = fileName.replace(" ".toRegex(), "")
			return fileName
		}

		internal fun saveFilePath(context: Context, tempName: String): String {
			return AndroidCanExistBinaryFile(context, "image", tempName).toFile().absolutePath
		}

		fun zoomImg(src: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
			try {
				// 记录src的宽高
				val width = src.width
				val height = src.height
				// 创建一个matrix容器
				val matrix = Matrix()
				// Factors are target over source, e.g. 200x100 to 100x100 gives 0.5 and 1.0; the
				// axes scale independently, so aspect ratio can change.
				val scaleWidth = newWidth.toFloat() / width
				val scaleHeight = newHeight.toFloat() / height
				matrix.postScale(scaleWidth, scaleHeight)
				// 创建缩放后的图片
				return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true)
			} catch (e: Exception) {
				e.printStackTrace()
			}

			// On any exception the original bitmap is returned unscaled.
			return src
		}
	}


}
