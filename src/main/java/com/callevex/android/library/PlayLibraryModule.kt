/*
 * Sets up the library's shared services in a fixed order. init stores the channel and registers
 * JSON, network-file and string-file adapters with OsLayer, once only. initBasic registers the
 * file managers that those adapters later cast back to, and sets the WebView data directory.
 * initAfterPermission passes the stored channel on when starting logging. The remaining methods
 * save zip assemble state on a background thread and check or open the notification settings.
 */
package com.callevex.android.library

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.load.model.GlideUrl
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.callevex.android.inner.AppScheduling
import com.brinotia.android.media.zip.assemble.ZipAssembleUtil
import com.brinotia.client.os.layer.OsLayer
import com.brinotia.client.os.layer.data.json.JSONInterface
import com.brinotia.client.os.layer.data.network.file.NetworkFileInterface
import com.brinotia.client.os.layer.property.StringFilePropertyInterface
import com.callevex.android.inner.DiskCacheHolder
import com.callevex.android.inner.LogModule
import com.callevex.android.library.util.Md5Util
import com.callevex.android.inner.StreamCacheWriter
import com.callevex.android.inner.UrlFetcher
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.file.manager.impl.glide.GlideFileManager
import com.callevex.android.library.util.AppInfoUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.reflect.Type

class PlayLibraryModule {
    companion object {
        /**
         * Set by init and read by initAfterPermission, so init must run first or an empty channel
         * is passed on.
         */
        private var channel: String = ""
        private val logger: Logger = LoggerFactory.getLogger(PlayLibraryModule::class.java)

        /**
         * Registers GlideFileManager and UrlFetcher, which later code casts FileManagerHolder's fields
         * back to.
         */
        fun initBasic(context: Context) {
            AppInfoUtil.init(context)
            registerFileManager(context)
            alertWebViewDirIfNeed(context)
        }

        /**
         * 需要授权后的初始化
         */
        fun initAfterPermission(context: Context) {
            registerThirdLibs(context, channel)
        }

        private fun alertWebViewDirIfNeed(context: Context) {
            // setDataDirectorySuffix exists only from API 28. It must be called before the process
            // first uses a WebView, which is why it runs during initBasic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = getProcessName(context)
                // getProcessName always returns "base", so the suffix is set whenever the package
                // name is anything other than "base".
                if (context.packageName != processName) WebView.setDataDirectorySuffix(processName)
            }
        }

        private fun registerFileManager(context: Context) {
            FileManagerHolder.FileManagerRegister.registerFileManager(GlideFileManager(context))
            FileManagerHolder.FileManagerRegister.registerNetworkFileManager(UrlFetcher())
        }

        private fun registerThirdLibs(context: Context, channel: String) {
            LogModule.init(context)
        }

        fun init(context: Context, channel: String) {
            this.channel = channel
            registerOsLayer()
        }


        private fun registerOsLayer() {
            // If OsLayer says registration is not needed, the adapters are left as they are and
            // begin/finish is never called.
            if (!OsLayer.register().shouldDoRegister()) {
                return
            }
            val register = OsLayer.register().begin()
            // Delegates to JsonUtil; the zip assemble info is saved as an empty string if this
            // adapter is unset.
            register.json(object : JSONInterface {
                override fun <T> parseObjectByClass(json: String, cls: Class<T>): T? {
                    return JsonUtil.parseObject(json, cls)
                }

                override fun <T> parseObjectByType(json: String, clazz: Type): T? {
                    return JsonUtil.parseObject(json, clazz)
                }

                override fun toJsonString(value: Any): String {
                    return JsonUtil.toJson(value)
                }

            })
            // The network file backend of the OS layer: downloads, cache checks and preloads.
            register.networkFile(object : NetworkFileInterface {
                override fun downloadFile(url: String): File? {
                    // The cast holds only after registerFileManager has installed a UrlFetcher. A
                    // null stream means the download failed, and the method returns null.
                    val inputStream =
                        (FileManagerHolder.networkFileManager as UrlFetcher).openStream(url)
                            ?: return null
                    try {
                        val tempFile =
                            AppPersistRepository.getInstance2().createAssembleFile(Md5Util.md5(url) + ".zip")
                        // use closes only the output stream; the input stream is closed in
                        // finally.
                        FileOutputStream(tempFile).use { inputStream.copyTo(it) }
                        return tempFile
                    } catch (exception: Throwable) {
                        logger.error("downloadFile error url:$url", exception)
                        return null
                    } finally {
                        // runCatching drops any exception from close, so it cannot replace the
                        // returned file or the earlier error.
                        runCatching { inputStream.close() }
                    }
                }

                override fun hasCache(url: String): Boolean {
                    // The cache check goes to the Glide-backed file manager that initBasic
                    // registered.
                    return FileManagerHolder.fileManager.hasCache(url)
                }

                override fun preloadFile(url: String, inputStream: InputStream): Boolean {
                    val diskCache = DiskCacheHolder.diskCache
                    // A missing disk cache is logged, and the method returns false.
                    if (diskCache == null) {
                        DiskCacheHolder.logger.error("preloadFile fail on url:$url diskCache is null")
                    } else {
                        // The entry is keyed by GlideUrl(url), so it sits under the same key a
                        // Glide load of that URL would look up.
                        diskCache.put(
                            GlideUrl(url),
                            StreamCacheWriter(inputStream, url)
                        )
                    }
                    return diskCache != null
                }
            })

            register.stringFileProperty(object : StringFilePropertyInterface {
                override fun get(fileName: String): String? {
                    // Reads go through readFile, while saves go through writeBytesAsync on the
                    // same repository.
                    return AppPersistRepository.getInstance2().readFile(fileName)
                }

                override fun save(fileName: String, content: String) {
                    AppPersistRepository.getInstance2().writeBytesAsync(fileName, content)
                }
            })
            // From here on the register counts as done, so later init calls skip it.
            register.finish()
        }

        private fun getProcessName(context: Context): String {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return "base"
        }

        /**
         * Refresh and exit persist the same snapshot (zip_assemble_info.json) on a background
         * thread.
         */
        fun onAppRefresh() {
            AppScheduling.run(Runnable {
                ZipAssembleUtil.onSaveState()
            })
        }

        fun onAppExit() {
            AppScheduling.run(Runnable {
                ZipAssembleUtil.onAppExit()
            })
        }

        /**
         * Whether the user lets this app post notifications.
         */
        fun isNotificationEnabled(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        /**
         * Opens the system page of this app's notification settings, where the user can turn them
         * on.
         */
        fun requestNotificationPermissions(activity: Activity) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            // The package extra selects which app's notification page opens; this settings action
            // needs API 26 or later.
            activity.startActivity(intent)
        }
    }
}
