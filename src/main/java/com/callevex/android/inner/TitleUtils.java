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
        String title = (String) candidate;
        // No candidates, or only blank ones, give the fixed fallback title.
        if (title == null) {
            title = "宣传动画";
        }
        String replaceAll = WHITESPACE.matcher(title).replaceAll("");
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
     * Bit value 4 in mask replaces icon with an empty one. The title item always comes first. It is
     * followed by one item per list entry that is non-empty after trimming, in list order.
     */
    public static ArrayList buildItems(int mask, String explicitTitle, String icon, List lines) {
        if ((mask & 4) != 0) {
            icon = "";
        }
        Intrinsics.checkNotNullParameter(icon, "icon");
        ArrayList items = new ArrayList();
        String title = buildTitle(explicitTitle, lines);
        if (title.length() > 0) {
            ExportOptions exportOptions = new ExportOptions();
            exportOptions.kind = 0;
            exportOptions.text = title;
            exportOptions.icon = icon;
            items.add(exportOptions);
        }
        Iterable iterable = lines;
        ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            trimmed.add(StringsKt.trim((CharSequence) it.next()).toString());
        }
        ArrayList nonEmpty = new ArrayList();
        for (Object element : trimmed) {
            if (((String) element).length() > 0) {
                nonEmpty.add(element);
            }
        }
        // Each line is stored as both the tag and the line text, and level is always 0.
        for (String line : (ArrayList<String>) nonEmpty) {
            ExportOptions lineItem = new ExportOptions();
            lineItem.kind = 0;
            ExportOptions.Companion.getClass();
            lineItem.level = 0;
            lineItem.icon = icon;
            lineItem.setTag(line);
            lineItem.text = line;
            items.add(lineItem);
        }
        return items;
    }

    /**
     * Blank content returns an empty list without calling the splitter. Split lines are trimmed and
     * then lose trailing ideographic spaces (U+3000). Lines left empty are dropped.
     */
    public static List splitContent(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        String trimmed = StringsKt.trim((CharSequence) content).toString();
        if (trimmed.length() == 0) {
            return CollectionsKt.emptyList();
        }
        Logger logger = TextSplitter.LOG;
        List lines = TextSplitter.split(trimmed);
        ArrayList trimmedLines = new ArrayList(CollectionsKt.collectionSizeOrDefault(lines, 10));
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            trimmedLines.add(StringsKt.trimEnd(StringsKt.trim((CharSequence) it.next()).toString(), new char[]{'\u3000'}));
        }
        ArrayList nonEmpty = new ArrayList();
        for (Object element : trimmedLines) {
            if (((String) element).length() > 0) {
                nonEmpty.add(element);
            }
        }
        return nonEmpty;
    }
}
