// Stand-in for Umeng U-Share (not served): keeps the platform keys the app registers.
package com.umeng.socialize;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Only stores each given key in a static map, with no getter.
 */
public final class PlatformConfig {
    private static final Map<String, String> keys = new ConcurrentHashMap<>();

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        keys.put("weixin.id", appId);
        keys.put("weixin.secret", appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("qq.id", appId);
        keys.put("qq.key", appKey);
    }

    public static void setQQFileProvider(String authority) {
        keys.put("qq.fileprovider", authority);
    }
}
