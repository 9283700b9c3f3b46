package com.callevex.android.inner;

import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.LoginUserInfo;

import java.util.Map;

/**
 * JsonCodec that delegates to JsonUtil: parsing always targets LoginUserInfo, and serializing
 * turns a map into a JSON string.
 */
public final class JsonSerializer implements JsonCodec {

    @Override
    public final Object parseObject(String json) {
        return JsonUtil.Companion.parseObject(json, LoginUserInfo.class);
    }

    @Override
    public final String toJson(Map map) {
        return JsonUtil.Companion.toJson(map);
    }
}
