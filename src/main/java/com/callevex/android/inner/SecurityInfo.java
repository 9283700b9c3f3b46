/*
 * Formats identifiers as one comma-separated line: timestamp, device model, app version, a fixed
 * SDK tag, then utdid, tid and extra.
 */
package com.callevex.android.inner;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class SecurityInfo {
    public String appVersion;
    public String utdid;
    public String tid;
    public String extra;

    @Override
    public final String toString() {
        String extra = this.extra;
        String tid = this.tid;
        // The timestamp is 17 digits, from year down to milliseconds, in the default time zone.
        StringBuffer stringBuffer = new StringBuffer(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime()));
        stringBuffer.append("," + Build.MODEL);
        stringBuffer.append("," + this.appVersion);
        stringBuffer.append(",APPSecuritySDK-ALIPAYSDK,3.4.0.201910161639");
        String utdid = this.utdid;
        // A value of 20 or more characters is cut to its first 20, so a 32-character value keeps
        // 20; shorter values are appended whole.
        if (!DragCallback.isEmpty(utdid) && utdid.length() >= 20) {
            stringBuffer.append("," + utdid.substring(0, 20));
        } else {
            stringBuffer.append("," + utdid);
        }
        if (!DragCallback.isEmpty(tid) && tid.length() >= 20) {
            stringBuffer.append("," + tid.substring(0, 20));
        } else {
            stringBuffer.append("," + tid);
        }
        if (!DragCallback.isEmpty(extra) && extra.length() >= 20) {
            stringBuffer.append("," + extra.substring(0, 20));
        } else {
            stringBuffer.append("," + extra);
        }
        return stringBuffer.toString();
    }
}
