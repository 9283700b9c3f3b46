/*
 * Builds an FqName with a single segment directly under the root, taking the text from the given
 * name's string form and keeping the Name itself in the segment.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ClassIdFactory {

    public static FqName classIdOf(Name shortName) {
        Intrinsics.checkNotNullParameter(shortName, "shortName");

        Object fqNameCompanion = FqName.Companion;

        String shortNameStr = shortName.asString();
        Intrinsics.checkNotNullExpressionValue(shortNameStr, "asString(...)");

        NameSegment parentSegment = FqName.ROOT.segment;
        NameSegment newSegment = new NameSegment(shortNameStr, parentSegment, shortName);
        return new FqName(newSegment);
    }
}
