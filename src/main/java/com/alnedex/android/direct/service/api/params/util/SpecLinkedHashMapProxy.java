package com.alnedex.android.direct.service.api.params.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

/**
 * Fills one request's argument map; the target is the map that is sent.
 */
public class SpecLinkedHashMapProxy {
    private final LinkedHashMap<String, Object> target = new LinkedHashMap<>();

    public LinkedHashMap<String, Object> getTarget() {
        return target;
    }

    public SpecLinkedHashMapProxy putSpec(String key, Object value) {
        target.put(key, value);
        return this;
    }

    public SpecLinkedHashMapProxy put(String key, Object value) {
        return putSpec(key, value);
    }

    /**
     * A null value leaves the key out.
     */
    public SpecLinkedHashMapProxy putSpecNullDeni(String key, Object value) {
        if (value != null) {
            target.put(key, value);
        }
        return this;
    }

    /**
     * Every field of the bean becomes an argument of its own, e.g. {id:1, name:"a"} gives id and
     * name.
     */
    public SpecLinkedHashMapProxy putSpecBean(Object bean) {
        Object json = JSON.toJSON(bean);
        if (json instanceof JSONObject) {
            target.putAll((JSONObject) json);
        }
        return this;
    }
}
