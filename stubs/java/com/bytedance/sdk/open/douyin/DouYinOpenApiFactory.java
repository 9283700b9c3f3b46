// Stand-in for the Douyin open SDK (not served): Douyin is unavailable, so share returns false and
// nothing is opened.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DouYinOpenApiFactory {
    private static final Logger logger = LoggerFactory.getLogger(DouYinOpenApiFactory.class);

    private DouYinOpenApiFactory() {
    }

    public static DouYinOpenApi create(Activity activity) {
        return request -> {
            logger.info("Douyin is not available, share not sent");
            return false;
        };
    }
}
