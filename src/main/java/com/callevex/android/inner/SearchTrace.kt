package com.callevex.android.inner

import android.content.Context
import com.brinotia.android.third.umeng.proxy.agent.UmengMobclickAgent

/** Reports the searches of the 3D editor's scene search popup. */
object SearchTrace {
    fun reportSearchTerm(context: Context, searchTerm: String) {
        UmengMobclickAgent.onEvent(context, "Create_3D_1315", mapOf("searchTerm" to searchTerm))
    }
}
