/*
 * Carries a regex source and its flags through Java serialization. On deserialization, readResolve
 * replaces the object with a SearchConfig that wraps a freshly compiled Pattern.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    private static final long serialVersionUID = 0;
    public static final PatternCompanion Companion = new PatternCompanion();
    public final String pattern;
    public final int flags;

    public SerializablePattern(String str, int i) {
        this.pattern = str;
        this.flags = i;
    }

    private final Object readResolve() {
        // An invalid stored pattern throws PatternSyntaxException while the object is being
        // deserialized.
        Pattern compile = Pattern.compile(this.pattern, this.flags);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        return new SearchConfig(compile);
    }
}
