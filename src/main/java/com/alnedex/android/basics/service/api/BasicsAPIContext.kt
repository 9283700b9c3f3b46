/*
 * Gives static access to basic API implementations, looked up by interface class in the shared
 * InstanceContext registry.
 */
package com.alnedex.android.basics.service.api

import com.alnedex.android.basics.service.api.user.BasicsUserAPI
import com.alnedex.android.basics.service.instance.InstanceContext

/**
 * 获取基本API接口的方法
 */
class BasicsAPIContext {
    companion object {
         fun user():BasicsUserAPI{
            // The cast throws if the lookup returns null or another type.
            return InstanceContext.get().getInstance(BasicsUserAPI::class.java) as BasicsUserAPI
        }
    }
}
