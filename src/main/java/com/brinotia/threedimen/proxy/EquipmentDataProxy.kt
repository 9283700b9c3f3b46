/*
 * Loads the first page of 3D equipment materials through Material3DAPI and passes the outcome to
 * an IConditionRoleView. A non-empty list goes to showInitData, an empty list to showNoData and a
 * failure to showFailView.
 */
package com.brinotia.threedimen.proxy

import com.alnedex.android.direct.service.api.material.Material3DAPI
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.brinotia.threedimen.interface_.IConditionRoleView
import org.slf4j.LoggerFactory

class EquipmentDataProxy(private val view: IConditionRoleView<List<ThreeDimenMaterialInfoResp>>) {
    companion object {
        private var logger = LoggerFactory.getLogger(EquipmentDataProxy::class.java)
    }

    fun loadInit(devicePos: Int = 0, count: Int = 20) {
        // The request starts only at execute(). The defaults ask for 20 items from position 0, and
        // devicePos is passed back to showInitData unchanged.
        Material3DAPI.INSTANCE.get3DEquipList(devicePos, count)
            .onSuccess {
                logger.info("loadInit onSuccess it:" + it.size)
                if (it.isNotEmpty()) {
                   view.showInitData(it, false, "", devicePos)
                } else {
                    view.showNoData()
                }
            }.onFail { code, message ->
                logger.info("loadInit onFail code:$code,message:$message")
                view.showFailView()
            }.execute()
    }

    fun loadMore(albumId: Int = 0, type: Int, upack: String = "") {
    }
}
