/*
 * Saves typed lists as JSON files in a work directory, one file per signal, and rebuilds them as
 * typed objects on start. onCreate runs on a background coroutine: it reads every file, resolves
 * the stored class name by reflection, parses each element into that class and hands each rebuilt
 * cache to the visitor. update writes one list to the file named by its signal, while
 * helpUpdateMap changes only an in-memory map and returns at once. rootFile is assigned only
 * inside onCreate's coroutine, so that assignment must happen before any update writes.
 */
package com.alnedex.android.direct.service.service.cache.api

import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *本地缓存管理器
 */
class LocalTypedCacheManager {

    /**
     * 工作目录
     */
    private lateinit var rootFile: File

    /**
     * 文件访问锁
     */
    private val fileAccessLock = Any()

    /**
     * 初始化
     */
    fun onCreate(cacheVisitor: (cache: LocalTypedCache) -> Unit) {
        //启动协程异步读取文件
        GlobalScope.launch {
            // update holds the same lock, so a write never overlaps the directory scan.
            synchronized(fileAccessLock) {
                //获取根文件目录
                rootFile = AppPersistRepository.get().getDir(WORK_DIR)
                //读取根文件目录下的所有文件
                rootFile.listFiles()?.forEach {
                    //解析文件内容为缓存对象
                    val localJsonCache: LocalJsonCache? = JsonUtil.parseObject(it.readText(), LocalJsonCache::class.java)
                    // When parsing a file gives null, that file is skipped and no cache is
                    // reported for it.
                    if (localJsonCache != null) {
                        val typedCache = LocalTypedCache()
                        typedCache.signal = localJsonCache.signal
                        typedCache.class_name = localJsonCache.class_name
                        val type = try {
                            // The class name comes from the file; update stores clazz.name there
                            // so that it can be resolved here.
                            Class.forName(localJsonCache.class_name)
                        } catch (e: ClassNotFoundException) {
                            // Files naming a class that no longer exists are skipped.
                            return@forEach
                        }
                        // Each element is turned back into a JSON string and parsed into the
                        // resolved type; any element that parses to null is dropped.
                        localJsonCache.cache_list.forEach { obj ->
                            JsonUtil.parseObject(obj.toJSONString(), type)?.let { typedCache.cache_list.add(it) }
                        }
                        //通知访问者到达了指定缓存
                        cacheVisitor(typedCache)
                    }
                }
            }
        }
    }

    /**
     * 更新指定标识的缓存
     * @param signal String
     * @param list List<B>
     * @param clazz Class<B>
     */
    fun <B : Any> update(signal: String, list: List<B>, clazz: Class<B>) {
        //启动协程异步写入磁盘
        GlobalScope.launch {
            // This shares the lock with onCreate, so two writes, or a write and the initial read,
            // never touch the files at the same time.
            synchronized(fileAccessLock) {
                val localJsonCache = LocalTypedCache()
                localJsonCache.signal = signal
                localJsonCache.class_name = clazz.name
                // The list is copied into a new cache object, so later changes to the caller's
                // list do not change what is written.
                localJsonCache.cache_list.addAll(list)
                //将内容写入到磁盘中
                File(rootFile, signal).writeText(JsonUtil.toJson(localJsonCache))
            }
        }
    }

    /**
     * 辅助更新map
     * @param mCacheMap MutableMap<String, LocalTypedCache>
     * @param signal String
     * @param list List<B>
     * @param clazz Class<B>
     */
    fun <B : Any> helpUpdateMap(mCacheMap: MutableMap<String, LocalTypedCache>, signal: String, list: List<B>, clazz: Class<B>) {
        val localJsonCache = mCacheMap[signal]
        // An existing entry has its list replaced in place and keeps its original class_name;
        // otherwise a new entry is added under the signal.
        if (localJsonCache != null) {
            localJsonCache.cache_list.clear()
            localJsonCache.cache_list.addAll(list)
        } else {
            val newCache = LocalTypedCache()
            newCache.signal = signal
            newCache.class_name = clazz.name
            newCache.cache_list.addAll(list)
            mCacheMap[signal] = newCache
        }
    }

    companion object {
        /**
         * The directory name passed to getDir to find the work directory.
         */
        private var WORK_DIR = "local_typed_api_cache"
    }
}
