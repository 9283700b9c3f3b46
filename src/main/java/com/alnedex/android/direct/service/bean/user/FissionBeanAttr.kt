/*
 * Holds two Int type constants, 1 and 2, in a companion object.
 */
package com.alnedex.android.direct.service.bean.user

class FissionBeanAttr {
    companion object{
        //好友人数裂变
        const val TYPE_SHARE_FRIEND = 1
        //分享购买赠送裂变
        const val TYPE_SHARE_BUY_GIVING = 2
    }
}
