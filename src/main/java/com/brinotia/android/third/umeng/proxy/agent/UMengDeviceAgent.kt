/*
 * Static, Java-callable passthrough that returns UMConfigure's test device info array unchanged.
 */
package com.brinotia.android.third.umeng.proxy.agent

import android.content.Context

import com.umeng.commonsdk.UMConfigure

class UMengDeviceAgent {

    companion object {
        //测试设备信息
        @JvmStatic
        fun getTestDeviceInfo(context: Context):Array<String> = UMConfigure.getTestDeviceInfo(context)
    }
}
