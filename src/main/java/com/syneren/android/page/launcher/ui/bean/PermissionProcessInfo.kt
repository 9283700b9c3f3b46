/*
 * A plain mutable holder for one permission row: its texts, permission string and icon resource.
 */
package com.syneren.android.page.launcher.ui.bean

import androidx.annotation.DrawableRes

class PermissionProcessInfo constructor(

        var title: String,

        var desc: String,

        var value: String,

        @param:DrawableRes
        var imageId: Int

)
