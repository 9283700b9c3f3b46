/*
 * A JavaScript bridge for a WebView. Its methods let a page share a link, join a QQ group and save
 * an image to the device gallery. Saving an image first checks for storage permission on the UI
 * thread. It then asks the file manager for a local copy of the URL, copies that file into the
 * public Pictures directory and registers the copy with the media store. Each step hands off to
 * the next through success callbacks and coroutines. Sharing shows a dialog, and the chosen
 * position picks the channel.
 */
package com.brinotia.android.ui.webview.js

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.brinotia.pieces.R
import com.callevex.android.inner.AppScheduling
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.alnedex.android.basics.ui.widget.ShareDialog
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.RouteNavigator
import com.callevex.android.inner.ShareAgent
import com.callevex.android.inner.ToastUtils
import com.callevex.android.library.provider.DirectFileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The held Activity supplies dialogs, the clipboard, the content resolver and broadcasts for every
 * bridge call.
 */
class JsEventInterface(var context: Activity) {
    /**
     * Stays null until setOnJsEventListener is called, and until then onClickShare does nothing.
     */
    private var onJsEventListener: OnJsEventListener? = null

    /**
     * 分享点击事件
     */
    @JavascriptInterface
    fun onClickShare() {
        onJsEventListener?.onClickShare()
    }

    /**
     * 保存图片到本地
     */
    @JavascriptInterface
    fun saveImgToLocal(url: String) {
        // Only a FragmentActivity has the activityResultRegistry needed to ask for permission, so
        // any other Activity skips the check and saves directly.
        val activity = context as? FragmentActivity
        if (activity == null) {
            saveImgToLocalInternal(url)
        } else {
            // JavaScript interface methods run off the UI thread, so the permission check and
            // launcher registration are posted to it.
            activity.runOnUiThread { requestPermissionAndSave(activity, this, url) }
        }
    }

    private fun saveImgToLocalInternal(url: String) {
        logger.info("saveImage {}", url)
        // Moves the local-path lookup and copy off the calling thread.
        AppScheduling.submit { requestLocalPathAndSave(url, this) }
    }

    @JavascriptInterface
    fun share(url: String) {
        logger.info("share {} ", url)
        // The dialog must be built and shown on the main thread, not the bridge thread.
        GlobalScope.launch(Dispatchers.Main) {
            context?.let {
                val dialog = ShareDialog(it)
                // The position the dialog reports selects the channel in shareToChannel.
                dialog.setShareListener { position -> shareToChannel(url, it, dialog, position) }
                dialog.show()
            }
        }
    }

    @JavascriptInterface
    fun toQQGroup(qqGroup: String) {
        logger.info("toQQGroup qqGroup {} ", qqGroup)
        context?.let {
            val b = joinQQGroup(
                it,
                "YOUR_QQ_GROUP_KEY"
            )
            logger.info("toQQGroup joinQQGroup {} ", b)
            // If no app opened the link, the group number from the page is copied to the clipboard
            // and a toast is shown on the main thread.
            if (!b) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label",qqGroup)
                clipboard.setPrimaryClip(clip)
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtils.showToast(
                        it,
                        ResourceUtils2.getString2(R.string.share_qq_open_fail)
                    )
                }
            }
        }
    }

    /**
     * 加入qq群，能打开QQ时返回 true
     *
     * @param key 加群用的key
     */
    fun joinQQGroup(context: Context, key: String): Boolean {
        // No component is set, so the system picks the target from the URI scheme alone.
        val intent = Intent()
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        // Any exception from startActivity, such as no handler for the scheme, yields false
        // instead of propagating.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setOnJsEventListener(onJsEventListener: OnJsEventListener) {
        this.onJsEventListener = onJsEventListener
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(JsEventInterface::class.java)

        /**
         * The FileInputStream is opened on the caller's thread, so a missing path throws
         * FileNotFoundException before the coroutine starts. Failures from addFile are ignored,
         * and the page gets no result either way.
         */
        private fun saveImgFromFileStream(tmpLocalPath: String, jsEventInterface: JsEventInterface, url: String) {
            val fileManager = FileManagerHolder.fileManager
            val t = FileInputStream(tmpLocalPath)
            GlobalScope.launch(Dispatchers.IO) {
                fileManager.addFile(Environment.DIRECTORY_PICTURES, "png", t)
                    .onSuccess { localPath -> onLocalImageSaved(jsEventInterface, url, localPath) }
                    .onFail { _, _ -> }
                    .execute()
            }
        }

        private fun onLocalPathRequested(jsEventInterface: JsEventInterface, url: String, localPath: String) {
            logger.info("saveImage requestForLocalPath {}", localPath)
            // Opening the stream is file I/O, so it is moved to the IO dispatcher.
            GlobalScope.launch(Dispatchers.IO) {
                saveImgFromFileStream(localPath, jsEventInterface, url)
            }
        }

        /**
         * First step of the save chain after permission. The file manager resolves the URL to a
         * local path, and on failure the chain simply stops with no toast.
         */
        private fun requestLocalPathAndSave(url: String, jsEventInterface: JsEventInterface) {
            val fileManager = FileManagerHolder.fileManager
            logger.info("requestForLocalPath url:$url")
            fileManager.requestForLocalPath(url)
                .onSuccess { localPath -> onLocalPathRequested(jsEventInterface, url, localPath) }
                .onFail { _, _ -> }
                .execute()
        }

        private fun onLocalImageSaved(jsEventInterface: JsEventInterface, url: String, tmpLocalPath: String) {
            logger.info("saveImage change LocalPath {}", tmpLocalPath)
            // Takes the text after the last slash: "/a/b/img.png" gives "img.png". A path with no
            // slash gives index -1 + 1 = 0, so the whole string is used.
            val substring = tmpLocalPath.substring(tmpLocalPath.lastIndexOf("/") + 1)
            logger.info("saveImage fileName {}", substring)
            // Only FileNotFoundException is caught here, so any other exception from insertImage
            // escapes this method.
            try {
                MediaStore.Images.Media.insertImage(
                    jsEventInterface.context.contentResolver,
                    tmpLocalPath,
                    substring,
                    null
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            val uri: Uri = DirectFileProvider.getUriForFile(
                File(tmpLocalPath)
            )
            // Also asks the media scanner to index the copy through a provider URI.
            jsEventInterface.context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )

            GlobalScope.launch(Dispatchers.IO) {
                // Makes sure the url's cached copy is in place again.
                FileManagerHolder.fileManager.requestForLocalPath(url).execute()
            }

            // The success toast is shown even when insertImage failed above.
            GlobalScope.launch(Dispatchers.Main) {
                ToastUtils.showToast(
                    jsEventInterface.context,
                    ResourceUtils2.getString2(R.string.saved_local_gallery)
                )
            }
        }

        /**
         * Position 1 goes to WeChat Moments, 2 to WeChat friends and 4 to QQ friends. Any other
         * value, such as 0 or 3, falls back to a generic web-link share with the share title.
         */
        private fun shareToChannel(link: String, activity: Activity, dialog: ShareDialog?, position: Int) {
            val shareObj = JSONObject()
            val title = ResourceUtils2.getString2(R.string.pieces_gift)
            val desc = ResourceUtils2.getString2(R.string.pieces_gift2)
            shareObj["title"] = title
            shareObj["desc"] = desc
            shareObj["link"] = link

            when (position) {
                1 -> ShareAgent.shareTo(activity, "WeChat_Moments", title, desc, "", link)
                2 -> ShareAgent.shareTo(activity, "WeChat_Friend", title, desc, "", link)
                4 -> ShareAgent.shareTo(activity, "QQ_Friend", title, desc, "", link)
                else -> RouteNavigator.shareWebLink(activity, link, ResourceUtils2.getString2(R.string.share))
            }
            // The dialog is dismissed after whichever channel ran, and a null dialog is allowed.
            dialog?.dismiss()
        }

        /**
         * Saves at once when permission is not needed or already granted. Otherwise it registers a
         * one-off permission launcher and resumes the save from its callback.
         */
        private fun requestPermissionAndSave(fragmentActivity: FragmentActivity, jsEventInterface: JsEventInterface, url: String) {
            // From Android 10 saving to the gallery needs no storage permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                jsEventInterface.saveImgToLocalInternal(url)
            } else {
                // Declared lateinit before assignment so the callback can refer to its own
                // launcher and unregister it.
                lateinit var launcher: ActivityResultLauncher<String>
                // Registers through the registry directly, so it can be done at call time instead
                // of during activity creation.
                launcher = fragmentActivity.activityResultRegistry.register(
                    "saveImgToLocalPermission", ActivityResultContracts.RequestPermission()
                ) { granted ->
                    launcher.unregister()
                    // The launcher unregisters itself first, which frees its key whether or not
                    // the permission was granted.
                    if (granted) jsEventInterface.saveImgToLocalInternal(url) else onPermissionDenied(fragmentActivity)
                }
                launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        /**
         * Informs the user that the save was dropped because permission was refused.
         */
        private fun onPermissionDenied(fragmentActivity: FragmentActivity) {
            ToastUtils.showToast(
                fragmentActivity,
                fragmentActivity.getString(R.string.permission_request_denied)
            )
        }
    }
}
