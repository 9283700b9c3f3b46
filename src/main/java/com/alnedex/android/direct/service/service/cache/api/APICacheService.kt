package com.alnedex.android.direct.service.service.cache.api

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService

class APICacheService: BaseSingleInstanceService() {

    private val cache: MutableMap<String, LocalTypedCache> = LinkedHashMap()

    private val cacheManager = LocalTypedCacheManager()

    override fun onCreate() {
        super.onCreate()
        // 读取磁盘上的缓存；读取在协程中进行，所以 onCreate 返回时缓存可能尚未就绪
        cacheManager.onCreate { typedCache ->
            synchronized(cache) {
                cache[typedCache.signal] = typedCache
            }
        }
    }

    /**
     * The list under signal: the cached one at once when there is one, then the caller's fresh
     * answer, which also replaces the cache (in memory and on disk). With no cache, a failed call
     * fails.
     */
    fun <B : Any> query(signal: String, caller: StatefulCallBack<List<B>>, clazz: Class<B>): StatefulCallBack<List<B>> {
        return object : BaseStatefulCallBack<List<B>>() {
            override fun execute() {
                @Suppress("UNCHECKED_CAST")
                val cached = synchronized(cache) { cache[signal]?.cache_list?.toList() as List<B>? }
                if (cached != null) {
                    invokeSuccessThisThread(cached)
                }
                caller.onSuccess { list ->
                    synchronized(cache) {
                        cacheManager.helpUpdateMap(cache, signal, list, clazz)
                    }
                    cacheManager.update(signal, list, clazz)
                    invokeSuccessThisThread(list)
                }.onFail { code, msg ->
                    if (cached == null) invokeFailThisThread(code, msg)
                }.execute()
            }
        }
    }
}
