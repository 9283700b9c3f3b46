/*
 * Checks TitleUtils' static helpers on Chinese text. buildTitle takes the first non-blank of the
 * title and the candidate lines, removes inner whitespace, cuts the result to ten characters and
 * falls back to a fixed default. splitContent makes trimmed lines, and buildItems makes
 * ExportOptions items.
 */
package com.callevex.android.inner;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TitleUtilsTest {
    @Test
    public void titleIsTheFirstNonBlankCandidateWithoutSpacesCutToTenChars() {
        assertEquals("第一行文字", TitleUtils.buildTitle("  ", Arrays.asList(" ", "第一 行\t文字", "第二行")));
        assertEquals("ABCDEFGHIJ", TitleUtils.buildTitle("AB CD EF GH IJ KL", Collections.emptyList()));
        assertEquals("宣传动画", TitleUtils.buildTitle("", Arrays.asList("", "   ")));
    }

    @Test
    public void contentIsSplitIntoTrimmedNonEmptyLines() {
        List lines = TitleUtils.splitContent("  第一段\r\n\n\u3000\u3000第二段\u3000\n   ");
        assertEquals(Arrays.asList("第一段", "第二段"), lines);
        assertEquals(0, TitleUtils.splitContent(" \n ").size());
    }

    @Test
    public void itemsAreTheTitleThenOneItemPerLine() {
        // The " " line yields no item, so the items are the title, "一" and "二".
        ArrayList items = TitleUtils.buildItems(12, "标题", null, Arrays.asList("一", " ", "二"));
        assertEquals(3, items.size());
        ExportOptions title = (ExportOptions) items.get(0);
        ExportOptions second = (ExportOptions) items.get(2);
        assertEquals("标题", title.text);
        assertEquals("", title.icon);
        assertEquals("二", second.text);
        assertEquals("二", second.tag);
    }
}
