/*
 * Holds a skeleton_id and skin_type pair; newInstance creates an instance and sets both fields
 * before returning it.
 */
package com.alnedex.android.page.user.user.skin

class SkinListSignal {

    var skeleton_id = ""
    var skin_type = ""

    companion object {

        fun newInstance(skeleton_id: String, skin_type: String): SkinListSignal {
            val skinListSignal = SkinListSignal()
            skinListSignal.skeleton_id = skeleton_id
            skinListSignal.skin_type = skin_type
            return skinListSignal
        }

    }

}
