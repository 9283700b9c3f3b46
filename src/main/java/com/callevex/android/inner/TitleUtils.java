package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;

public final class TitleUtils {

    public static final c46 WHITESPACE = new c46("\\s+");

    /**
     * The explicit title is placed ahead of the list entries, so it wins when it is not blank. The
     * chosen title has all whitespace removed before it is cut down by a1 with 10.
     */
    public static String buildTitle(String explicitTitle, List list) {
        Intrinsics.checkNotNullParameter(explicitTitle, "explicitTitle");
        de2 titles = dl6.K0(f10.h0(new zk6[]{f10.h0(new String[]{explicitTitle}), ny0.M0(list)}));
        ad2 iterator = new ad2(titles);
        Object candidate;
        // first title that is not blank
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (d77.b1((String) candidate).toString().length() <= 0);
        String str2 = (String) candidate;
        // No candidates, or only blank ones, give the fixed fallback title.
        if (str2 == null) {
            str2 = "宣传动画";
        }
        String replaceAll = WHITESPACE.a.matcher(str2).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        String take = d77.a1(10, d77.b1(replaceAll).toString());
        // If nothing is left after stripping, the same fallback is returned, so the result is
        // never empty.
        if (take.length() == 0) {
            return "宣传动画";
        }
        return take;
    }

    /**
     * Bit value 4 in i replaces str2 with an empty icon. The title item always comes first. It is
     * followed by one item per list entry that is non-empty after b1, in list order.
     */
    public static ArrayList buildItems(int i, String str, String str2, List list) {
        if ((i & 4) != 0) {
            str2 = "";
        }
        Intrinsics.checkNotNullParameter(str2, "icon");
        ArrayList arrayList = new ArrayList();
        String buildTitle = buildTitle(str, list);
        if (buildTitle.length() > 0) {
            ExportOptions exportOptions = new ExportOptions();
            exportOptions.kind = 0;
            exportOptions.text = buildTitle;
            exportOptions.icon = str2;
            arrayList.add(exportOptions);
        }
        Iterable iterable = list;
        ArrayList arrayList2 = new ArrayList(py0.B0(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList2.add(d77.b1((String) it.next()).toString());
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object element : arrayList2) {
            if (((String) element).length() > 0) {
                arrayList3.add(element);
            }
        }
        // Each line is stored as both the tag and the line text, and level is always 0.
        for (String line : (ArrayList<String>) arrayList3) {
            ExportOptions exportOptions2 = new ExportOptions();
            exportOptions2.kind = 0;
            ExportOptions.Companion.getClass();
            exportOptions2.level = 0;
            exportOptions2.icon = str2;
            exportOptions2.setTag(line);
            exportOptions2.line = line;
            arrayList.add(exportOptions2);
        }
        return arrayList;
    }

    /**
     * Blank content returns c42.a without calling the splitter. Split lines are passed through b1
     * and then d1 with the ideographic space U+3000. Lines left empty are dropped.
     */
    public static List splitContent(String str) {
        Intrinsics.checkNotNullParameter(str, "content");
        String obj = d77.b1(str).toString();
        if (obj.length() == 0) {
            return c42.a;
        }
        Logger logger = TextSplitter.LOG;
        List lines = TextSplitter.split(obj);
        ArrayList arrayList = new ArrayList(py0.B0(lines, 10));
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            arrayList.add(d77.d1(d77.b1((String) it.next()).toString(), '\u3000'));
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object element : arrayList) {
            if (((String) element).length() > 0) {
                arrayList2.add(element);
            }
        }
        return arrayList2;
    }
}
