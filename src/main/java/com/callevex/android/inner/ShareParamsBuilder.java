/*
 * Supplies share parameters as a Function0. Each invoke builds a new JSONObject, used as a Map,
 * holding the share info's title, desc and decoded share_url under "link". The variant number does
 * not change the outcome.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.direct.service.bean.user.ShareInfoBean;

import java.util.Map;

public final class ShareParamsBuilder implements Function0 {
    public final int variant;
    public final ShareInfoBean shareInfo;

    public ShareParamsBuilder(ShareInfoBean shareInfoBean, int variant) {
        this.variant = variant;
        this.shareInfo = shareInfoBean;
    }
    @Override
    public final Object invoke() {
        // Every variant takes the same path: fills title, desc and link entries, then returns
        // them.
        switch (this.variant) {
            case 0: {
                // Each call builds a new map, so changes made by one caller do not reach another.
                Map params = new JSONObject();
                ShareInfoBean info = this.shareInfo;
                params.put("title", info.getTitle());
                params.put("desc", info.getDesc());
                String shareUrl = info.getShare_url();
                // "link" holds share_url after UrlDecoder.decode, not the raw value.
                params.put("link", UrlDecoder.decode(shareUrl));
                return params;
            }
            default: {
                Map params = new JSONObject();
                ShareInfoBean info = this.shareInfo;
                params.put("title", info.getTitle());
                params.put("desc", info.getDesc());
                String shareUrl = info.getShare_url();
                params.put("link", UrlDecoder.decode(shareUrl));
                return params;
            }
        }
    }
}
