/*
 * Serves several roles. It computes and blends tab indicator bounds for a TabLayout, answers an
 * animation spec with fixed values, and sends a device data report through the static reporter and
 * waits for the answer. The static fields instance and reporter are shared by all callers.
 * reportDeviceData dereferences reporter, and it works through ActionListener.lastResult, which it
 * clears before starting a background ReportTask and then polls. type only changes what toString
 * returns.
 */
package com.callevex.android.inner;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

public class TabIndicatorInterpolator implements IndicatorInterpolator {
    public static TabIndicatorInterpolator instance;
    public static ActionListener reporter;
    public final int type;

    public TabIndicatorInterpolator(int type) {
        this.type = type;
    }

    public static RectF computeTabBounds(TabLayout tabLayout, View view) {
        // A null view yields an all-zero RectF.
        if (view == null) {
            return new RectF();
        }
        // With tabLayout.E false and a TabView, the rect is centred on the tab, as tall as its
        // content and as wide as the content but at least 24 dp. A tab from 0 to 200 with content
        // width 40, where 24 dp is 72 px, gives centerX 100 and half width 36, so left 64 and
        // right 136.
        if (!tabLayout.E && (view instanceof TabView)) {
            TabView tabView = (TabView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int dpToPx = (int) UiUtils2.dpToPx(tabView.getContext(), 24);
            int width = contentWidth < dpToPx ? dpToPx : contentWidth;
            int left = tabView.getLeft();
            int centerX = (tabView.getRight() + left) / 2;
            int top = tabView.getTop();
            int centerY = (tabView.getBottom() + top) / 2;
            int halfWidth = width / 2;
            int rectTop = centerY - contentHeight / 2;
            int rectBottom = contentHeight / 2 + centerY;
            return new RectF(centerX - halfWidth, rectTop, halfWidth + centerX, rectBottom);
        }
        // In every other case the rect is the view's own bounds.
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public DeviceReportResult reportDeviceData(DialogInfo info) throws InterruptedException {
        DataReportRequest dataReportRequest = new DataReportRequest();
        dataReportRequest.os = (String) info.os;
        dataReportRequest.rpcVersion = (String) info.rpcVersion;
        dataReportRequest.bizType = "1";
        HashMap<String, String> hashMap = new HashMap<>();
        dataReportRequest.bizData = hashMap;
        hashMap.put("apdid", (String) info.apdid);
        dataReportRequest.bizData.put("apdidToken", (String) info.apdidToken);
        dataReportRequest.bizData.put("umidToken", (String) info.umidToken);
        dataReportRequest.bizData.put("dynamicKey", (String) info.dynamicKey);
        dataReportRequest.deviceData = (Map) info.deviceData;
        ActionListener service = TabIndicatorInterpolator.reporter;
        // When the reporter holds a service, lastResult is cleared and the request runs on a new
        // thread. This thread then sleeps in 50 ms steps while the counter falls from 300000 past
        // 0 in steps of 50, about 6001 sleeps or roughly 300 seconds of blocking at most.
        if ((DataReportService) service.service != null) {
            ActionListener.lastResult = null;
            new Thread(new ReportTask(12, service, dataReportRequest, false)).start();
            // Poll for the result set by the report thread
            for (int i10 = 300000; ActionListener.lastResult == null && i10 >= 0; i10 -= 50) {
                Thread.sleep(50L);
            }
        }
        DataReportResult dataReportResult = ActionListener.lastResult;
        DeviceReportResult deviceReportResult = new DeviceReportResult();
        deviceReportResult.success = false;
        deviceReportResult.resultCode = "";
        deviceReportResult.apseDegrade = "";
        // With no result after the wait, the method returns null rather than the object filled
        // with defaults.
        if (dataReportResult == null) {
            return null;
        }
        // A null resultData leaves every field except success and resultCode unset.
        deviceReportResult.success = dataReportResult.success;
        deviceReportResult.resultCode = dataReportResult.resultCode;
        Map<String, String> map = dataReportResult.resultData;
        if (map != null) {
            deviceReportResult.apdid = map.get("apdid");
            deviceReportResult.apdidToken = map.get("apdidToken");
            deviceReportResult.dynamicKey = map.get("dynamicKey");
            deviceReportResult.timeInterval = map.get("timeInterval");
            deviceReportResult.webrtcUrl = map.get("webrtcUrl");
            deviceReportResult.extraInfo = "";
            // drmSwitch is read by position: "abc" sets drmSwitchFirst to "a" and drmSwitchThird
            // to "c", and a two-character value sets only the first.
            String str = map.get("drmSwitch");
            if (StringUtils3.isPresent(str)) {
                if (str.length() > 0) {
                    deviceReportResult.drmSwitchFirst = "" + str.charAt(0);
                }
                if (str.length() >= 3) {
                    deviceReportResult.drmSwitchThird = "" + str.charAt(2);
                }
            }
            // apseDegrade keeps its empty default unless the key is present; because containsKey
            // is used, an explicit null value is copied as null.
            if (map.containsKey("apse_degrade")) {
                deviceReportResult.apseDegrade = map.get("apse_degrade");
            }
        }
        return deviceReportResult;
    }

    public boolean matches(CharSequence value) {
        return false;
    }

    @Override
    public AnimationVector getEndValue(long j, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        // The end value is always the third vector argument.
        return animationVector3;
    }

    public void setIndicatorBounds(TabLayout tabLayout, View view, View view2, float f10, Drawable drawable) {
        // Both rects come from computeTabBounds. Only their left and right edges go, with f10, to
        // RectInterpolator.lerp, and top and bottom keep the drawable's current bounds.
        RectF rectF = computeTabBounds(tabLayout, view);
        RectF rectF2 = computeTabBounds(tabLayout, view2);
        drawable.setBounds(RectInterpolator.lerp((int) rectF.left, f10, (int) rectF2.left), drawable.getBounds().top, RectInterpolator.lerp((int) rectF.right, f10, (int) rectF2.right), drawable.getBounds().bottom);
    }

    @Override
    public AnimationVector getValueAtTime(long j, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        // 0 * 1000000L is 0, so a negative play time returns the first vector and any other time
        // returns the second.
        if (j < 0 * 1000000L) {
            return animationVector;
        }
        return animationVector2;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Only type 6 has its own text; every other type uses the default Object form.
            case 6:
                return "NULL_VALUE";
            default:
                return super.toString();
        }
    }

    @Override
    public int getDelay() {
        return 0;
    }
}
