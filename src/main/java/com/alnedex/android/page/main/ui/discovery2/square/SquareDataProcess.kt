/*
 * Refills the caller's list in place with the server list, dropping everything it held before; the
 * provider's choose flag is read but does not change the result.
 */
package com.alnedex.android.page.main.ui.discovery2.square

import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement

object SquareDataProcess {

    fun processInitDataList(
        squareInfoProvider: ISquareInfoProvider,
        dataList: MutableList<UserUploadBoneMaterialElement>,
        serverDataList: List<UserUploadBoneMaterialElement>
    ) {
        dataList.clear()

        squareInfoProvider.showForChoose()
        dataList.addAll(serverDataList)
    }
}
