/*
 * Builds an ffmpeg command that scales a foreground image to fit inside a rectangle and overlays
 * it on a background. Sizes come from comma-separated integers in the params JSON; the fitted size
 * feeds a filter_complex string, and options are added to the helper in the order the command
 * needs, ending with the output path.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public final class OverlayCommandBuilder extends FfmpegCommandFactory {
    public static final OverlayCommandBuilderCompanion Companion;

    static {
        Companion = new OverlayCommandBuilderCompanion();
    }

    @Override // com.callevex.android.inner.FfmpegCommandFactory
    public final void buildCommand(CodeCountdownHelper codeCountdownHelper) {
        JSONObject jSONObject = this.params;
        String string = jSONObject.getString("fg_rect");
        Intrinsics.checkNotNull(string);
        // fg_rect must hold at least four integers: a missing key fails checkNotNull, a
        // non-numeric part throws NumberFormatException, and fewer than four parts fail on get.
        Iterable rectValues = StringUtils2.split(string, new String[]{","}, 6);
        ArrayList arrayList = new ArrayList(ListUtilsKt.sizeOrDefault(rectValues, 10));
        Iterator it = rectValues.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(Integer.parseInt((String) it.next())));
        }
        int intValue = ((Number) arrayList.get(0)).intValue();
        int intValue2 = ((Number) arrayList.get(1)).intValue();
        int intValue3 = ((Number) arrayList.get(2)).intValue();
        int intValue4 = ((Number) arrayList.get(3)).intValue();
        String string2 = jSONObject.getString("fg_size");
        Intrinsics.checkNotNull(string2);
        Iterable valuesE = StringUtils2.split(string2, new String[]{","}, 6);
        ArrayList arrayList2 = new ArrayList(ListUtilsKt.sizeOrDefault(valuesE, 10));
        Iterator it2 = valuesE.iterator();
        while (it2.hasNext()) {
            arrayList2.add(Integer.valueOf(Integer.parseInt((String) it2.next())));
        }
        int intValue5 = ((Number) arrayList2.get(0)).intValue();
        int widthE = ((Number) arrayList2.get(1)).intValue();
        Companion.getClass();
        // shrink the foreground to fit inside the target rectangle, keeping its aspect ratio
        int i = intValue3 - intValue;
        if (intValue5 > i) {
            float f = i;
            float f2 = intValue5;
            intValue5 = (int) f;
            widthE = (int) ((f / f2) * widthE);
        }
        // The height check runs after the width clamp, so it sees the already-scaled height; e.g.
        // rect 0,0,100,100 with size 200,50 becomes 100 by 25, which fits, while size 50,400
        // becomes 12 by 100 from the second step alone.
        int i2 = intValue4 - intValue2;
        if (widthE > i2) {
            float f3 = widthE;
            float f4 = i2;
            widthE = (int) f4;
            intValue5 = (int) ((i2 / f3) * intValue5);
        }
        String string3 = jSONObject.getString("bg_path");
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        // Background is added first and foreground second, which makes them inputs 0 and 1 as the
        // filter string refers to them.
        codeCountdownHelper.addOption("-i", string3);
        String string4 = jSONObject.getString("fg_path");
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        codeCountdownHelper.addOption("-i", string4);
        codeCountdownHelper.addOption("-threads", "2");
        // overlay=W-w:H-h places the scaled foreground at the background's bottom-right corner.
        String string5 = "[1:v]scale=" + intValue5 + ":" + widthE + "[ovrl];[0:v][ovrl]overlay=W-w:H-h";
        Intrinsics.checkNotNullExpressionValue(string5, "toString(...)");
        codeCountdownHelper.addOption("-filter_complex", string5);
        codeCountdownHelper.addOption("-max_muxing_queue_size", "1024");
        codeCountdownHelper.addOption("-threads", "2");
        codeCountdownHelper.addOutput(outputPath);
    }

    public OverlayCommandBuilder(JSONObject jSONObject, String str) {
        super(jSONObject, str);
    }
}
