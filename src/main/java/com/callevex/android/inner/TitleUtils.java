package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;

public final class TitleUtils {

    public static final Pattern WHITESPACE = Pattern.compile("\\s+");

    /**
     * The explicit title is placed ahead of the list entries, so it wins when it is not blank. The
     * chosen title has all whitespace removed before it is cut to its first 10 characters.
     */
    public static String buildTitle(String explicitTitle, List list) {
        Intrinsics.checkNotNullParameter(explicitTitle, "explicitTitle");
        ArrayList titles = new ArrayList();
        titles.add(explicitTitle);
        titles.addAll(list);
        Iterator iterator = titles.iterator();
        Object candidate;
        // first title that is not blank
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (StringsKt.trim((CharSequence) candidate).toString().length() <= 0);
        String str2 = (String) candidate;
        // No candidates, or only blank ones, give the fixed fallback title.
        if (str2 == null) {
            str2 = "宣传动画";
        }
        String replaceAll = WHITESPACE.matcher(str2).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        String take = StringsKt.take(StringsKt.trim((CharSequence) replaceAll).toString(), 10);
        // If nothing is left after stripping, the same fallback is returned, so the result is
        // never empty.
        if (take.length() == 0) {
            return "宣传动画";
        }
        return take;
    }

    /**
     * Bit value 4 in i replaces str2 with an empty icon. The title item always comes first. It is
     * followed by one item per list entry that is non-empty after trimming, in list order.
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
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList2.add(StringsKt.trim((CharSequence) it.next()).toString());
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
            exportOptions2.text = line;
            arrayList.add(exportOptions2);
        }
        return arrayList;
    }

    /**
     * Blank content returns an empty list without calling the splitter. Split lines are trimmed and
     * then lose trailing ideographic spaces (U+3000). Lines left empty are dropped.
     */
    public static List splitContent(String str) {
        Intrinsics.checkNotNullParameter(str, "content");
        String obj = StringsKt.trim((CharSequence) str).toString();
        if (obj.length() == 0) {
            return CollectionsKt.emptyList();
        }
        Logger logger = TextSplitter.LOG;
        List lines = TextSplitter.split(obj);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(lines, 10));
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            arrayList.add(StringsKt.trimEnd(StringsKt.trim((CharSequence) it.next()).toString(), new char[]{'\u3000'}));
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
