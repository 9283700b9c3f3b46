/*
 * Starts the ImagePicker picker for a single image or video and turns what it returns into local
 * file descriptions. The choose path wraps the launch in a BaseStatefulCallBack whose execute
 * registers a one-shot result processor under request code 1001 and only then starts the picker;
 * the chosen file comes back through ImagePickerSupport.getFiles. chooseWithInterceptor starts the
 * same picker with an interceptor, a filter and a video length limit but registers no processor.
 * Its interceptor stays set on the shared ImagePicker instance until releaseInterceptor clears it.
 */
package com.alnedex.android.basics.ui.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.lcw.library.imagepicker.ImagePicker
import com.lcw.library.imagepicker.listener.ChooseActionInterceptor
import com.lcw.library.imagepicker.listener.MediaFileFilter
import com.lcw.library.imagepicker.utils.ImageLoader
import com.syneren.android.util.LocalFileDesc
import com.syneren.android.util.LocalMediaFileDesc
import com.syneren.android.util.MediaFileUtil
import com.callevex.android.library.util.ActivityResultProcessor
import com.callevex.android.library.util.ActivityResultProcessorManager
import org.slf4j.LoggerFactory

class ImageChooseUtil{
    companion object{

        /**
         * Request code shared by both launch paths; it differs from the cutout (1002) and clip
         * (1003) codes, so processors registered in one manager are kept apart.
         */
        private const val ACTIVITY_CODE_PICK_IMAGE = 1001

        private val logger = LoggerFactory.getLogger(ImageChooseUtil::class.java)

        fun choose(
            fromActivity: Activity,
            title: String,
            type: Int,
            showCamera: Boolean, activityResultProcessorManager: ActivityResultProcessorManager
        ): StatefulCallBack<LocalMediaFileDesc> {
            return object : BaseStatefulCallBack<LocalMediaFileDesc>() {
                /**
                 * execute passes this callback itself into executeChooseImage, so the result
                 * processor reports through the same object the caller holds.
                 */
                override fun execute() {
                    executeChooseImage(
                        fromActivity,
                        title,
                        type,
                        showCamera,
                        activityResultProcessorManager,
                        this
                    )
                }
            }
        }

        fun releaseInterceptor(){
            // Without this call the interceptor set by chooseWithInterceptor remains on the shared
            // instance.
            ImagePicker.getInstance().setChooseActionInterceptor(null)
        }

        fun chooseWithInterceptor(
            fromActivity: Activity,
            title: String,
            type: Int,
            imageChooseActionInterceptor: ChooseActionInterceptor,
            maxVideoDuration:Long,
            showCamera: Boolean,
            mediaFileFilter: MediaFileFilter?) {
            // Type 1 enables only images and type 2 only videos; any other value leaves both flags
            // false. The filter may be null.
            ImagePicker.getInstance()
                .begin()
                .setSingleType(true)
                .showCamera(showCamera)
                .showVideo(type == 2)
                .showImage(type == 1)
                .setChooseActionInterceptor(imageChooseActionInterceptor)
                .setMediaFileFilter(mediaFileFilter)
                .setMaxVideoDuration(maxVideoDuration)
                .setImageLoader(object : ImageLoader {
                    // Adapts the picker's loader interface to the app image loader and skips the
                    // call when either the view or the path is null.
                    override fun loadImage(imageView: ImageView?, imagePath: String?) {
                        if (imageView != null && imagePath != null) {
                            com.alnedex.android.basics.service.third.imageloader.ImageLoader.loadImage(imageView, imagePath)
                        }
                    }

                    // Previews are loaded the same way as thumbnails.
                    override fun loadPreImage(imageView: ImageView?, imagePath: String?) {
                        if (imageView != null && imagePath != null) {
                            com.alnedex.android.basics.service.third.imageloader.ImageLoader.loadImage(imageView, imagePath)
                        }
                    }

                    // The adapter keeps no cache of its own, so this is left empty.
                    override fun clearMemoryCache() {}
                })
                .setTitle(title)
                .start(fromActivity, ACTIVITY_CODE_PICK_IMAGE)
        }

        /**
         * Only the first entry is used. An empty list or a null first entry gives null, and so
         * does a URI for which MediaFileUtil.queryFileByUri returns no name.
         */
        fun transResult(fileUriList:List<String?>): LocalFileDesc? {
            val uriStr = fileUriList.firstOrNull() ?: return null

            val name = MediaFileUtil.queryFileByUri(uriStr)?: return null

            val uri = Uri.parse(uriStr)

            return LocalFileDesc.create(uri.toString(), name)
        }

        private fun executeChooseImage(
            fromActivity: Activity, title: String, type: Int,
            showCamera: Boolean,
            activityResultProcessorManager: ActivityResultProcessorManager,
            callBack: BaseStatefulCallBack<LocalMediaFileDesc>
        ) {

            // The processor is registered before the picker starts, so that a result for 1001 has
            // a handler when it arrives.
            activityResultProcessorManager.register(
                ACTIVITY_CODE_PICK_IMAGE,
                object :
                    ActivityResultProcessor {
                    override fun onActivityResult(
                        requestCode: Int,
                        resultCode: Int,
                        data: Intent?
                    ) {
                        // Only RESULT_OK with non-null data is read. The first file of the decoded
                        // list is delivered and any further files are dropped.
                        if (resultCode == Activity.RESULT_OK && data != null) {

                            logger.info("executeChooseImage RESULT_OK $data")

                            val localMediaFileDesc = ImagePickerSupport.getFiles(data).firstOrNull()
                            if (localMediaFileDesc != null) {
                                callBack.invokeSuccessThisThread(localMediaFileDesc)
                            }
                        }
                        // Unregisters after every result, whatever its outcome, so each
                        // registration handles exactly one result.
                        activityResultProcessorManager.unregister(requestCode)
                    }
                }
            )
            // Same picker setup as chooseWithInterceptor, but with no interceptor, filter or video
            // limit.
            ImagePicker.getInstance()
                .begin()
                .setSingleType(true)
                .showCamera(showCamera)
                .showVideo(type == 2)
                .showImage(type == 1)
                .setImageLoader(object : ImageLoader {
                    override fun loadImage(imageView: ImageView?, imagePath: String?) {
                        if (imageView != null && imagePath != null) {
                            com.alnedex.android.basics.service.third.imageloader.ImageLoader.loadImage(imageView, imagePath)
                        }
                    }

                    override fun loadPreImage(imageView: ImageView?, imagePath: String?) {
                        if (imageView != null && imagePath != null) {
                            com.alnedex.android.basics.service.third.imageloader.ImageLoader.loadImage(imageView, imagePath)
                        }
                    }

                    override fun clearMemoryCache() {}
                })
                .setTitle(title)
                .start(fromActivity, ACTIVITY_CODE_PICK_IMAGE)
        }

    }
}
