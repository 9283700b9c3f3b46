package com.alnedex.android.direct.service.service.bone.action.extraction

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionPermission
import com.callevex.android.inner.ActionExtractionHandler
import com.callevex.android.inner.BoneActionExtractionCoroutine
import com.callevex.android.inner.CoroutineLauncher
import com.callevex.android.inner.CoroutineScopes
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.MainThreadDispatcher
import com.callevex.android.inner.TaskRunnable5
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneActionExtractionService : BaseSingleInstanceService(), EventListener {
    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(BoneActionExtractionService::class.java)
    }

    @JvmField
    val actions: MutableList<Any> = ArrayList()
    @JvmField
    val handler: ActionExtractionHandler

    init {
        val list: List<*> = ArrayList<Any>()
        // The actions list is handed to MainThreadDispatcher at construction, together with a new
        // empty list.
        MainThreadDispatcher(list, actions)
        handler = ActionExtractionHandler()
        BoneActionExtractionPermission()
        TaskRunnable5(this, 5)
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * The user_login branch has no body, and other names match nothing, so no event changes state
     * here.
     */
    override fun onEvent(name: String, arg: String) {
        when (name) {
            "user_login" -> {
            }
        }
    }

    override fun onLauncherStart() {
        super.onLauncherStart()
    }

    /**
     * Extraction starts only when the main view starts, not in onCreate or onLauncherStart; the
     * coroutine receives this service.
     */
    override fun onMainViewStart() {
        super.onMainViewStart()
        CoroutineLauncher.launch(
            CoroutineScopes.scope,
            null,
            BoneActionExtractionCoroutine(this, null, 1), 3
        )
    }
}
