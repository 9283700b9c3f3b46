/*
 * Holds Android permission strings as constants, so the entry list and its filter compare against
 * these exact values.
 */
package com.syneren.android.page.launcher.ui.bean

import android.Manifest

/**
 * 需要用户授权的权限。
 */
object PermissionName {
    const val PHONE = Manifest.permission.READ_PHONE_STATE

    const val RECORD = Manifest.permission.RECORD_AUDIO

    const val CAMERA = Manifest.permission.CAMERA

    // External
    const val READ  = Manifest.permission.READ_EXTERNAL_STORAGE
    const val WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE
}
