/*
 * Strategy for one share target: it receives the message JSON and an optional thumbnail bitmap.
 */
package com.callevex.android.library.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;

public interface ShareOperation {

    void share(Context context, JSONObject message, Bitmap bitmap);
}
