/*
 * Wraps the ImagePicker instance to start a picker that shows either only videos or only images,
 * and to read the chosen paths back from the result. The caller starts a pick with a request code
 * and passes the returned Intent to getFilePaths. Image picks send thumbnail and preview loading
 * to the app's own ImageLoader, while video picks use a loader whose methods do nothing.
 */
package com.alnedex.android.basics.ui.util

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.lcw.library.imagepicker.ImagePicker
import com.lcw.library.imagepicker.utils.ImageLoader

class ImagePickTool {
    companion object {
        fun pickVideo(fromActivity: Activity, requestCode: Int) {
            // Each call sets every option again on the instance returned by getInstance, so
            // settings left from an earlier image pick do not carry over.
            val imagePicker: ImagePicker = ImagePicker.getInstance()
                .setSingleType(true)
                .showVideo(true)
                .showImage(false)
                .setImageLoader(object : com.lcw.library.imagepicker.utils.ImageLoader {
                    // All three loader methods are empty, so this loader draws no thumbnail or
                    // preview for video picks.
                    override fun loadImage(imageView: ImageView?, imagePath: String?) {

                    }

                    override fun loadPreImage(imageView: ImageView?, imagePath: String?) {

                    }

                    override fun clearMemoryCache() {
                    }

                })
                .setTitle("选择视频")

            imagePicker.start(fromActivity, requestCode)

        }

        /**
         * Reads the paths under the picker's EXTRA_SELECT_IMAGES key; because the local is
         * declared non-null, a result Intent without that extra throws at this assignment.
         */
        fun getFilePaths(intent: Intent): List<String> {
            val stringArrayListExtra: List<String> = intent.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES)
            return stringArrayListExtra
        }

        /**
         * Shortcut that calls the four-argument overload with needCamera set to false.
         */
        fun pickImage(fromActivity: Activity, requestCode: Int, title: String) {
            ImagePickTool.pickImage(fromActivity, requestCode,title,false)
        }

        /**
         * Same setup as pickVideo but images only, with the caller's title and needCamera
         * controlling whether the camera entry is shown.
         */
        fun pickImage(fromActivity: Activity, requestCode: Int, title: String, needCamera: Boolean) {
            val imagePicker: ImagePicker = ImagePicker.getInstance()
                .setSingleType(true)
                .showCamera(needCamera)
                .showVideo(false)
                .showImage(true)
                .setImageLoader(object : ImageLoader {
                    override fun clearMemoryCache() {

                    }

                    // Both load methods do nothing when the view or path is null; otherwise they
                    // pass the path to the app's ImageLoader, so thumbnails and previews are
                    // loaded the same way.
                    override fun loadImage(imageView: ImageView?, imagePath: String?) {
                        if (imagePath != null && imageView != null) {
                            com.alnedex.android.basics.service.third.imageloader.ImageLoader.loadImage(imageView, imagePath)
                        }
                    }

                    override fun loadPreImage(imageView: ImageView?, imagePath: String?) {
                        if (imagePath != null) {
                            imageView?.let {
                                com.alnedex.android.basics.service.third.imageloader.ImageLoader.loadImage(it, imagePath)
                            }
                        }
                    }

                }).setTitle(title)
            imagePicker.start(fromActivity, requestCode)
        }
    }

}
