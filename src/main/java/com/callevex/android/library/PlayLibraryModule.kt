package com.callevex.android.library

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.bumptech.glide.load.model.GlideUrl
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.brinotia.android.media.zip.assemble.bean.service.ZipAssembleInfo
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.AssembleInfoHolder
import com.callevex.android.inner.CacheSetup
import com.callevex.android.inner.DiskCacheHolder
import com.callevex.android.inner.FileManagers
import com.callevex.android.inner.GlideFileCache
import com.callevex.android.inner.JsonAdapter
import com.callevex.android.inner.LogModule
import com.callevex.android.inner.OsLayerConfig
import com.callevex.android.inner.OsLayerHolder
import com.callevex.android.inner.PersistStore
import com.callevex.android.inner.PersistStoreHolder
import com.callevex.android.inner.StreamCacheWriter
import com.callevex.android.inner.UrlFetcher
import com.callevex.android.inner.copyStream
import com.callevex.android.library.util.AppInfoUtil
import com.callevex.android.library.util.Md5Util
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.reflect.Type

class PlayLibraryModule {
    companion object {
        /**
         * Set by init and read by initAfterPermission, so init has to run before
         * initAfterPermission.
         */
        private var channel: String = ""
        private val logger: Logger = LoggerFactory.getLogger(PlayLibraryModule::class.java)

        /**
         * Registers GlideFileCache and UrlFetcher, which later code casts FileManagers' fields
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
            // WebView.setDataDirectorySuffix exists from API 28 and must run before any WebView is
            // created in this process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = getProcessName(context)
                // Only a process whose name differs from the package name gets a suffix, so the
                // main process keeps the default WebView directory.
                if (context.packageName != processName) WebView.setDataDirectorySuffix(processName)
            }
        }

        private fun registerFileManager(context: Context) {
            FileManagers.fileManager = GlideFileCache(context)
            FileManagers.networkFileManager = UrlFetcher()
        }

        private fun registerThirdLibs(context: Context, channel: String) {
            LogModule.init(context)
        }

        /**
         * Keeps the channel for initAfterPermission and registers the OS layer, which happens at
         * most once.
         */
        fun init(context: Context, channel: String) {
            this.channel = channel
            registerOsLayer()
        }


        private fun registerOsLayer() {
            // Returns early while registration is in progress or done, so repeated init calls keep
            // the adapters already installed.
            if (OsLayerHolder.state.registering || OsLayerHolder.state.registered) {
                return
            }
            OsLayerHolder.state.registering = true
            // Delegates to JsonUtil; onAppRefresh and onAppExit fall back to an empty string if
            // this adapter is unset.
            OsLayerConfig.jsonAdapter = object : JsonAdapter {
                override fun <T> parseObjectByClass(json: String, cls: Class<T>): T? {
                    return JsonUtil.parseObject(json, cls)
                }

                override fun <T> parseObjectByType(json: String, clazz: Type): T? {
                    return JsonUtil.parseObject(json, clazz)
                }

                override fun toJsonString(value: Any): String {
                    return JsonUtil.toJson(value)
                }

            }
            // The downloader is created here but its instance is not kept anywhere.
            object {
                fun downloadFile(url: String): File? {
                    val inputStream =
                        (FileManagers.networkFileManager as UrlFetcher).openStream(url)
                            ?: return null
                    try {
                        // The name is the URL's MD5 plus ".zip", so the same URL always yields the
                        // same file name.
                        val tempFile =
                            AppPersistRepository.getInstance2().createAssembleFile(Md5Util.md5(url) + ".zip")
                        val out = FileOutputStream(tempFile)
                        inputStream.copyStream(out)
                        return tempFile
                    } catch (exception: Throwable) {
                        logger.error("downloadFile error url:$url", exception)
                        return null
                    }
                }

                fun hasCache(url: String): Boolean {
                    return (FileManagers.fileManager as GlideFileCache).isCached(url)
                }

                fun preloadFile(url: String, inputStream: InputStream): Boolean {
                    val cacheLoader = (FileManagers.fileManager as GlideFileCache).cacheLoader
                    CacheSetup.prepare()
                    val diskCache = DiskCacheHolder.diskCache
                    // A missing disk cache is only logged; the method returns true either way.
                    if (diskCache == null) {
                        DiskCacheHolder.logger.error("preloadFile fail on url:$url diskCache is null")
                    } else {
                        diskCache.put(
                            GlideUrl(url),
                            StreamCacheWriter(inputStream, url)
                        )
                    }
                    return true
                }
            }

            PersistStoreHolder.store = object : PersistStore {
                override fun get(fileName: String): String? {
                    return AppPersistRepository.getInstance2().readFile(fileName)
                }

                override fun save(fileName: String, content: String) {
                    AppPersistRepository.getInstance2().writeBytesAsync(fileName, content)
                }
            }
            // registered is set before registering is cleared, so the guard above sees at least
            // one flag true from here on.
            OsLayerHolder.state.registered = true
            OsLayerHolder.state.registering = false
        }

        private fun getProcessName(context: Context): String {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return "base"
        }

        /**
         * Refresh and exit persist the same snapshot under the same file name.
         */
        fun onAppRefresh() {
            AppScheduling.run(Runnable {
                val box = AssembleInfoHolder.box
                // Holding box's monitor keeps code that also synchronizes on box from changing
                // info during serialization.
                synchronized(box) {
                    val info: ZipAssembleInfo = box.info
                    // With no adapter the saved content is an empty string; with no store nothing
                    // is saved.
                    val json = OsLayerConfig.jsonAdapter?.toJsonString(info) ?: ""
                    PersistStoreHolder.store?.save("zip_assemble_info.json", json)
                }
            })
        }

        fun onAppExit() {
            AppScheduling.run(Runnable {
                val box = AssembleInfoHolder.box
                synchronized(box) {
                    val info: ZipAssembleInfo = box.info
                    val json = OsLayerConfig.jsonAdapter?.toJsonString(info) ?: ""
                    PersistStoreHolder.store?.save("zip_assemble_info.json", json)
                }
            })
        }
    }
}
