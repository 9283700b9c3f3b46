/*
 * Int direction codes; because they are non-const vals, Java reads them through Companion getters.
 */
package com.alnedex.android.direct.service.bean.bone

class BoneDirectAttr {

    companion object {

        val RIGHT = 1
        val LEFT = 2
    }

}
