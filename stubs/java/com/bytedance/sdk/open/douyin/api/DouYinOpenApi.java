// Stand-in for the Douyin open SDK (not served): the share entry point.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.share.Share;

public interface DouYinOpenApi {
    /** True when Douyin was opened with the request. */
    boolean share(Share.Request request);
}
