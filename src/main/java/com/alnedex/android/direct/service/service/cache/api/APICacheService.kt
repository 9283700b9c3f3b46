package com.alnedex.android.direct.service.service.cache.api

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.callevex.android.inner.ApiCacheStore
import com.callevex.android.inner.CallbackDispatcher2
import com.callevex.android.inner.ClearTypedApiCacheCoroutine
import com.callevex.android.inner.CoroutineLauncher
import com.callevex.android.inner.CoroutineScopes

class APICacheService: BaseSingleInstanceService() {

    private val cache: MutableMap<String, String> = LinkedHashMap()

    override fun onCreate() {
        super.onCreate()
        // 清理缓存的
        val lambda: Function1<kotlin.String, kotlin.Unit> = CallbackDispatcher2(this, 11)
        // The cleanup runs on a launched coroutine, so the cache may still be uncleared when
        // onCreate returns; its String callback goes through CallbackDispatcher2.
        CoroutineLauncher.launch(CoroutineScopes.scope, null, ClearTypedApiCacheCoroutine(cacheStore, lambda, null),
            3
        )
    }

    private val cacheStore = ApiCacheStore()

}
