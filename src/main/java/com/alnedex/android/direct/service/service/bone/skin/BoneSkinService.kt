package com.alnedex.android.direct.service.service.bone.skin

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 这里主要是提供皮肤的标记
 */
class BoneSkinService : BaseSingleInstanceService() {
    override fun onCreate() {
        super.onCreate()
    }

    /**
     * A LinkedHashMap, so iteration follows the order in which skin paths were put.
     */
    val skinPathMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * The last skin list loaded for each bone material id.
     */
    private val skinListMap: MutableMap<Long, List<BoneSkinMaterialElement>> = HashMap()

    private val skinListListeners = CopyOnWriteArrayList<BoneSkinListListener>()

    fun bindBoneSkinListListener(listener: BoneSkinListListener) {
        if (!skinListListeners.contains(listener)) {
            skinListListeners.add(listener)
        }
    }

    fun unbindBoneSkinListListener(listener: BoneSkinListListener) {
        skinListListeners.remove(listener)
    }

    /**
     * The skins loaded last for this bone; empty until loadSkinList has succeeded once.
     */
    fun getBoneSkinList(boneMaterialId: Long): List<BoneSkinMaterialElement> = synchronized(skinListMap) {
        skinListMap[boneMaterialId] ?: emptyList()
    }

    /**
     * Loads the bone's skins from the server, keeps them and tells every bound listener before
     * passing the list on.
     */
    fun loadSkinList(boneMaterialId: Long): StatefulCallBack<List<BoneSkinMaterialElement>> =
        object : BaseStatefulCallBack<List<BoneSkinMaterialElement>>() {
            override fun execute() {
                APIContext.bone().queryBoneSkinListByBone(boneMaterialId)
                    .onSuccess { skinList ->
                        synchronized(skinListMap) {
                            skinListMap[boneMaterialId] = skinList
                        }
                        skinListListeners.forEach { it.onBoneSkinListChange(boneMaterialId, skinList.toMutableList()) }
                        invokeSuccessThisThread(skinList)
                    }
                    .onFail { code, message -> invokeFailThisThread(code, message) }
                    .execute()
            }
        }

    /**
     * Reloads the bone's skins and hands each one to onSkin; a failed load hands none.
     */
    fun refreshSkin(boneMaterialId: Long, onSkin: (BoneSkinMaterialElement) -> Unit) {
        loadSkinList(boneMaterialId)
            .onSuccess { skinList -> skinList.forEach(onSkin) }
            .execute()
    }
}
