// Stand-in for the Douyin open SDK (not served): share request types.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;

public final class Share {
    private Share() {
    }

    public static class Request {
        public MediaContent mMediaContent;
        /** Handed back with the share result. */
        public String mState;
    }
}
