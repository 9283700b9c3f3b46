/*
 * Copies a LocaleSet onto an EditorInfo as its hint locales, clearing them for the empty set.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.LocaleList;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class InputLocaleHints {
    public static final InputLocaleHints INSTANCE = new InputLocaleHints();

    public final void applyHintLocales(EditorInfo editorInfo, LocaleSet set) {

        // Only equality with LocaleSet.EMPTY clears the hints; any other set yields a LocaleList,
        // even one whose iteration produces no entries.
        if (Intrinsics.areEqual(set, LocaleSet.EMPTY)) {
            editorInfo.hintLocales = null;
        } else {
            // The list is presized to the set's size, or to 10 if the set is not a Collection, and
            // keeps iteration order, so two entries give a two-locale list in that order.
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(set, 10));
            Iterator it = set.iterator();
            while (it.hasNext()) {
                collection.add(((LocaleEntry) it.next()).locale);
            }

            Object[] array = collection.toArray(new Locale[0]);
            Locale[] localeArr = (Locale[]) array;
            Locale[] localeCopy = Arrays.copyOf(localeArr, localeArr.length);

            editorInfo.hintLocales = new LocaleList(localeCopy);
        }
    }
}
