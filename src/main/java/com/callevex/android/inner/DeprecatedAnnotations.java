/*
 * Builds a Deprecated annotation model from plain strings. A nested ReplaceWith annotation is made
 * first from the replacement expression and an empty imports array. It is then wrapped as the
 * replaceWith argument, next to the message string and a level enum entry. The shared Name
 * constants give each annotation argument its key.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public abstract class DeprecatedAnnotations {
    public static final Name MESSAGE_KEY = Name.identifier("message");
    public static final Name REPLACE_WITH_KEY = Name.identifier("replaceWith");
    public static final Name LEVEL_KEY = Name.identifier("level");
    public static final Name EXPRESSION_KEY = Name.identifier("expression");
    public static final Name IMPORTS_KEY = Name.identifier("imports");

    /**
     * message and replaceWith must be non-null; level has no null check here and becomes the enum
     * entry name, so for example level "ERROR" yields an EnumConstant naming the entry ERROR of
     * the DEPRECATION_LEVEL class.
     */
    public static final BuiltInAnnotation createDeprecatedAnnotation(BuiltIns builtIns, String message, String replaceWith, String level) {
        Intrinsics.checkNotNullParameter(builtIns, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(replaceWith, "replaceWith");
        FqName replaceWithName = BuiltInNames.REPLACE_WITH;
        Pair[] replaceWithArguments = new Pair[2];
        StringConstant expression = new StringConstant(replaceWith);
        replaceWithArguments[0] = new Pair(EXPRESSION_KEY, expression);
        // The imports argument is an array constant with no items; its element type is supplied by
        // a BuiltInsTypeFunction over builtIns.
        BuiltInsTypeFunction importsType = new BuiltInsTypeFunction(builtIns, 0);
        EmptyItems noImports = EmptyItems.INSTANCE;
        ArrayConstant imports = new ArrayConstant(noImports, importsType);
        replaceWithArguments[1] = new Pair(IMPORTS_KEY, imports);
        Map replaceWithMap = MapUtils.mapOf(replaceWithArguments);
        BuiltInAnnotation replaceWithAnnotation = new BuiltInAnnotation(builtIns, replaceWithName, replaceWithMap);
        Pair[] deprecatedArguments = new Pair[3];
        FqName deprecatedName = BuiltInNames.DEPRECATED;
        StringConstant messageValue = new StringConstant(message);
        deprecatedArguments[0] = new Pair(MESSAGE_KEY, messageValue);
        AnnotationConstant replaceWithValue = new AnnotationConstant((Object) replaceWithAnnotation);
        deprecatedArguments[1] = new Pair(REPLACE_WITH_KEY, replaceWithValue);
        ClassIdKt companion = ClassIdentifier.Companion;
        FqName levelClassName = BuiltInNames.DEPRECATION_LEVEL;
        companion.getClass();
        // The level value refers to its enum class through a class id built from the top-level
        // DEPRECATION_LEVEL name.
        ClassIdentifier levelClassId = ClassIdKt.topLevelClassId(levelClassName);
        Name levelEntry = Name.identifier(level);
        EnumConstant levelValue = new EnumConstant(levelClassId, levelEntry);
        deprecatedArguments[2] = new Pair(LEVEL_KEY, levelValue);
        Map deprecatedMap = MapUtils.mapOf(deprecatedArguments);
        return new BuiltInAnnotation(builtIns, deprecatedName, deprecatedMap);
    }
}
