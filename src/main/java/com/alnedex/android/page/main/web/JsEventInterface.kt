/*
 * Bridges JavaScript calls from a WebView page to native actions: saving a web image into the
 * device gallery, passing a share click to a registered listener, showing a share dialog whose
 * choice picks a share channel, and opening a group-join screen with a clipboard fallback. File
 * and network work runs in GlobalScope coroutines on Dispatchers.IO, and toasts and dialogs are
 * moved to Dispatchers.Main. onClickShare does nothing until setOnJsEventListener has been called.
 * One shared logger in the companion records each call.
 */
package com.alnedex.android.page.main.web

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.JavascriptInterface
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.ShareDialog
import com.alnedex.android.page.main.R
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.library.provider.DirectFileProvider
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.share.QQShareListenerProxy
import com.callevex.android.library.share.ShareFactory

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class JsEventInterface(var context: Context) {

    /**
     * Stays null until setOnJsEventListener is called, and onClickShare does nothing while it is
     * null.
     */
    private var onJsEventListener: OnJsEventListener? = null

    fun setOnJsEventListener(onJsEventListener: OnJsEventListener) {
        this.onJsEventListener = onJsEventListener
    }

    @JavascriptInterface
    fun saveImgToLocal(url: String) {
        if (context != null) {
            logger.info("saveImage {}", url)
            // There are three chained steps: requestForLocalPath turns the url into a local file,
            // addFile copies it into the "Pictures" store as png, and the copy is then registered
            // with the gallery. Each step runs only if the one before it succeeds, and the empty
            // onFail handlers end the chain without any message.
            GlobalScope.launch(Dispatchers.IO) {
                FileManagerHolder.fileManager.requestForLocalPath(url).onSuccess {
                    logger.info("saveImage requestForLocalPath {}", it)
                    GlobalScope.launch(Dispatchers.IO) {
                        FileManagerHolder.fileManager.addFile(
                            type = "Pictures",
                            format = "png",
                            inputStream = FileInputStream(it)
                        ).onSuccess { path ->
                            logger.info("saveImage change LocalPath {}", path)
                            // Takes the text after the last slash, so "/a/b/123.png" gives
                            // "123.png". A path with no slash gives the whole path, because
                            // lastIndexOf returns -1 and the substring starts at 0.
                            val name = path.substring(path.lastIndexOf("/") + 1)
                            logger.info("saveImage fileName {}", name)
                            try {
                                // insertImage adds the file to MediaStore. A FileNotFoundException
                                // is caught here, so the scan broadcast, the cleanup and the toast
                                // below still run.
                                MediaStore.Images.Media.insertImage(
                                    context.contentResolver,
                                    path,
                                    name,
                                    null
                                )
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                            // Asks the media scanner to index the new file, using the Uri that
                            // DirectFileProvider builds from the path.
                            context.sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    DirectFileProvider.getUriForFile(File(path))
                                )
                            )
                            // Removes the cached file for the url once the gallery copy exists.
                            // This runs in its own IO coroutine, so the toast below does not wait
                            // for it.
                            GlobalScope.launch(Dispatchers.IO) {
                                FileManagerHolder.fileManager.removeUrlFile(url)
                            }
                            // Toasts must be shown on the main thread, so this is switched to
                            // Dispatchers.Main.
                            GlobalScope.launch(Dispatchers.Main) {
                                context?.let {
                                    ToastActor.tipDefault(
                                        it,
                                        ResourcesUtil.getString(R.string.saved_local_gallery)
                                    )
                                }
                            }
                        }.onFail { code, msg ->

                        }.execute()

                    }
                }.onFail { code, msg ->

                }.execute()
            }
        }
    }

    @JavascriptInterface
    fun onClickShare() {
        // Passes the page's share button on to the native listener.
        if (onJsEventListener != null) {
            onJsEventListener!!.onClickShare()
        }
    }

    @JavascriptInterface
    fun share(url: String) {
        logger.info("share {} ", url)
        // The dialog is built on the main thread. If context is not an Activity, the as? cast
        // gives null and no dialog appears.
        GlobalScope.launch(Dispatchers.Main) {
        (context as? Activity)?.apply {
            val dialog: ShareDialog = ShareDialog(this)
            dialog.setShareListener(object : ShareDialog.OnShareBtnClickListener {
                // Maps the tapped position to a channel: 1 sends "zone" and 2 sends "friend"
                // through shareOperation, 4 uses qqShare, and any other value, such as 3, opens
                // the url through the router. The same JSON with title, desc and link is built for
                // every position.
                override fun shareIntoPlatformClick(position: Int) {
                    val shareJSON = JSONObject()
                    val title = ResourcesUtil.getString(R.string.pieces_gift)
                    // This local val hides the context field inside this method and holds the
                    // description string, which is why qqShare below receives it as text.
                    val context = ResourcesUtil.getString(R.string.pieces_gift2)
                    shareJSON["title"] = title
                    shareJSON["desc"] = context
                    shareJSON["link"] = url
                    if (position == 1) {
                        ShareFactory.shareOperation(this@apply, "zone", shareJSON)
                    } else if (position == 2) {
                        ShareFactory.shareOperation(this@apply, "friend", shareJSON)
                    } else if (position == 4) {
                        // Each callback shows a short toast with the matching success, cancel or
                        // failure message.
                        ShareFactory.qqShare(
                            this@apply,
                            url,
                            title,
                            context,
                            "",
                            0,
                            object : QQShareListenerProxy {
                                override fun onComplete(msg: String) {
                                    Toast.makeText(
                                        this@apply,
                                        ResourcesUtil.getString(R.string.share_sucess),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                override fun onCancel() {
                                    Toast.makeText(
                                        this@apply,
                                        ResourcesUtil.getString(R.string.share_cancel),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                override fun onError(msg: String) {
                                    Toast.makeText(
                                        this@apply,
                                        ResourcesUtil.getString(R.string.share_fail),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            })
                    } else {
                        RouterHolder.ROUTER.openUrl(
                            this@apply,
                            url,
                            ResourcesUtil.getString(R.string.share)
                        )
                    }
                    // Runs after every branch, so the dialog closes whichever channel was picked.
                    dialog?.dismiss()
                }

            })
            dialog.show()
        }
        }
    }

    @JavascriptInterface
    fun toQQGroup(qqGroup: String) {
        logger.info("toQQGroup qqGroup {} ", qqGroup)
        // If the join screen cannot be opened, the qqGroup text is copied to the clipboard and a
        // toast tells the user, with the toast posted on the main thread.
        if (context != null) {
            // qqGroup is used only for logging and the clipboard fallback. The key passed here is
            // the fixed literal.
            val joinQQGroup = joinQQGroup(
                context,
                "YOUR_QQ_GROUP_KEY"
            )
            logger.info("toQQGroup joinQQGroup {} ", joinQQGroup)
            if (!joinQQGroup) {
                val clipboard =
                    context.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", qqGroup)
                clipboard.setPrimaryClip(clip)
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tipDefault(
                        context,
                        ResourcesUtil.getString(R.string.share_qq_open_fail)
                    )
                }
            }
        }
    }


    /****************
     * 发起添加群流程，key 为群的 key。调用前请确保已经安装了手Q，
     * 并且手Q版本支持加群API，否则会加群失败。
     * 返回值：true为调起添加群界面成功，false为调起失败
     */
    fun joinQQGroup(context: Context, key: String): Boolean {
        // Builds an intent with no action whose data is the URI with the key appended. If
        // startActivity throws because no app can handle it, the exception is caught and false is
        // returned.
        try {
            val intent = Intent()
            intent.data = Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                        + key
            )
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            return false
        }
    }

    companion object {

        /**
         * A single logger is shared by every instance and used for all the info logs above.
         */
        val logger: Logger = LoggerFactory.getLogger(JsEventInterface::class.java)
    }
}
