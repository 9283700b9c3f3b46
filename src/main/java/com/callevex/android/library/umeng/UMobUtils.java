/*
 * Static pass-throughs that report the start and end of a named page to the UMeng analytics agent.
 */
package com.callevex.android.library.umeng;

import com.brinotia.android.third.umeng.proxy.agent.UmengMobclickAgent;

public class UMobUtils {

    public static void onPageStart(String name) {
        UmengMobclickAgent.onPageStart(name);
    }

    public static void onPageEnd(String name) {
        UmengMobclickAgent.onPageEnd(name);
    }
}
