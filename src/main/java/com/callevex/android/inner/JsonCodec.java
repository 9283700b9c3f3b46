/*
 * Contract to serialize a Map to JSON text and parse JSON back.
 */
package com.callevex.android.inner;

import java.util.Map;

public interface JsonCodec {

    String toJson(Map map);

    Object parseObject(String json);

}
