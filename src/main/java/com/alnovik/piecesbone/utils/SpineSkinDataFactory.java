/*
 * Declares an instance method that takes a parsed JSON object and iterates over its keys.
 */
package com.alnovik.piecesbone.utils;

import com.alibaba.fastjson.JSONObject;

public class SpineSkinDataFactory {
    public void getSkin(JSONObject ss) {
        for (String skinName : ss.keySet()) {
        }
    }


}
