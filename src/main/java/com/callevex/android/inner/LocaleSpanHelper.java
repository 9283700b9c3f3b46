/*
 * Converts a collection of locale entries into an Android LocaleList, keeping iteration order.
 * createLocaleSpan wraps that list in a LocaleSpan for use in text. setLocales applies the same
 * list to a paint. An empty collection produces an empty LocaleList.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class LocaleSpanHelper {
    public static final LocaleSpanHelper INSTANCE = new LocaleSpanHelper();

    public final Object createLocaleSpan(LocaleEntries localeEntries) {
        // Presizes the list to the collection's size when that is known, otherwise to 10.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeEntries, 10));
        Iterator it = localeEntries.iterator();
        while (it.hasNext()) {
            arrayList.add(((LocaleEntry) it.next()).locale);
        }
        Locale[] locales = (Locale[]) arrayList.toArray(new Locale[0]);
        // Passes a same-length copy of the array as the varargs of LocaleList.
        return new LocaleSpan(new LocaleList(Arrays.copyOf(locales, locales.length)));
    }

    public final void setLocales(StyledTextPaint paint, LocaleEntries localeEntries) {
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeEntries, 10));
        Iterator it = localeEntries.iterator();
        while (it.hasNext()) {
            arrayList.add(((LocaleEntry) it.next()).locale);
        }
        Locale[] locales = (Locale[]) arrayList.toArray(new Locale[0]);
        // Builds the same list as createLocaleSpan and hands it to the paint's setTextLocales.
        paint.setTextLocales(new LocaleList(Arrays.copyOf(locales, locales.length)));
    }
}
