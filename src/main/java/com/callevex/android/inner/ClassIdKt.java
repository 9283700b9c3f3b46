/*
 * Builds class identifiers from slash-separated strings or from a fully qualified name.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ClassIdKt {
    public static final ClassId parseClassId(String string, boolean isLocal) {
        Intrinsics.checkNotNullExpressionValue(string, "string");
        // Text after the first backtick is quoted, so a slash inside it does not split the
        // package.
        int backtickIndex = StringUtils2.indexOfChar(string, '`', 0, 6);
        // Example: for "a/`x/y`" the backtick is at 2, so the last slash before it is at 1; this
        // gives package "a" and class "x/y".
        int slashIndex = StringUtils2.lastIndexOfString(string, "/", backtickIndex == -1 ? string.length() : backtickIndex, 4);
        String packageName = "";
        String className;
        if (slashIndex == -1) {
            className = StringUtils3.replaceText(string, "`", "", false);
        } else {
            String packagePart = string.substring(0, slashIndex);
            Intrinsics.checkNotNullExpressionValue(packagePart, "substring(...)");
            packageName = StringUtils3.replaceChar(packagePart, '/', '.');
            String classPart = string.substring(slashIndex + 1);
            Intrinsics.checkNotNullExpressionValue(classPart, "substring(...)");
            className = StringUtils3.replaceText(classPart, "`", "", false);
        }

        return new ClassId(new FqName(packageName), new FqName(className), isLocal);
    }

    public static final ClassId topLevelClassId(FqName topLevelFqName) {
        Intrinsics.checkNotNullExpressionValue(topLevelFqName, "topLevelFqName");
        // Splits the name into its parent package and its last segment.
        return new ClassId(topLevelFqName.parent(), topLevelFqName.fqName.shortName());
    }
}
