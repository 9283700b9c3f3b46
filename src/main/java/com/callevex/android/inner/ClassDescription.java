/*
 * Describes a class resource as the text Class 'name', taking the name from ClassMetaLookup's
 * resolved metadata for the key's type.
 */
package com.callevex.android.inner;

public final class ClassDescription implements Description {

    public final ClassResourceKey source;

    public ClassDescription(ClassResourceKey source, ResolverContext context) {
        this.source = source;
    }

    @Override
    public final String getDescription() {
        ClassMetaType type = source.type;
        return StringFormatUtils.appendChar(new StringBuilder("Class '"),
                ClassMetaLookup.resolve(type).getMeta().name.value,
                '\'');
    }

    @Override
    public final String toString() {
        // Debug form: the simple class name, a colon, then the key's own toString.
        return ClassDescription.class.getSimpleName() + ": " + this.source;
    }

}
