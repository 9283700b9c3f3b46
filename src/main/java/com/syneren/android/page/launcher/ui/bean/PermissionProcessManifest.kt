/*
 * Builds one fixed list of five permission entries from string-array resources and serves it two
 * ways: as display rows and as raw permission strings. The list lives in the companion object, so
 * it is built when the companion is first used and is shared by every caller. The resource arrays
 * are read at that moment.
 */
package com.syneren.android.page.launcher.ui.bean

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.syneren.android.page.launcher.R

/**
 * [PermissionProcessInfo] 列表管理器。
 */
class PermissionProcessManifest {

    companion object {

        /**
         * Entry i takes index i of both the title and desc arrays, so those arrays need at least
         * five items in the same order as this list. A shorter array throws when the companion is
         * first used.
         */
        private val processInfoList = listOf(PermissionProcessInfo(title = ResourcesUtil.getStringArray(R.array.permission_group_title)[0],
                                                                   desc = ResourcesUtil.getStringArray(R.array.permission_group_desc)[0],
                                                                   value = PermissionName.WRITE,
                                                                   imageId = R.drawable.storage),
                                             PermissionProcessInfo(title = ResourcesUtil.getStringArray(R.array.permission_group_title)[1],
                                                                   desc = ResourcesUtil.getStringArray(R.array.permission_group_desc)[1],
                                                                   value = PermissionName.PHONE,
                                                                   imageId = R.drawable.phone_info),
                                             PermissionProcessInfo(title = ResourcesUtil.getStringArray(R.array.permission_group_title)[2],
                                                                   desc = ResourcesUtil.getStringArray(R.array.permission_group_desc)[2],
                                                                   value = PermissionName.READ,
                                                                   imageId = R.drawable.locate),
                                             PermissionProcessInfo(title = ResourcesUtil.getStringArray(R.array.permission_group_title)[3],
                                                                   desc = ResourcesUtil.getStringArray(R.array.permission_group_desc)[3],
                                                                   value = PermissionName.CAMERA,
                                                                   imageId = R.drawable.camera),
                                             PermissionProcessInfo(title = ResourcesUtil.getStringArray(R.array.permission_group_title)[4],
                                                                   desc = ResourcesUtil.getStringArray(R.array.permission_group_desc)[4],
                                                                   value = PermissionName.RECORD,
                                                                   imageId = R.drawable.record))

        fun queryProcessInfoList(): List<PermissionProcessInfo> {
            // Leaves the READ entry out of the displayed rows, so the UI shows four rows while the
            // request list keeps all five. The result is WRITE, PHONE, CAMERA, RECORD.
            return processInfoList.filter { it.value != PermissionName.READ}
        }

        fun permissionList(): List<String> {
            // Keeps list order and includes READ, so the result is five strings in the order the
            // entries were built.
            return processInfoList.map { it.value }
        }

        /**
         * A plain key string, not a permission value, exposed through the companion for callers.
         */
        public const val HINT: String = "permission_hint_ok"

    }

}
