/*
 * Immutable COMM frame holding language, description and text strings, compared and hashed by
 * those three values.
 */
package com.callevex.android.inner;

import java.util.Objects;

/**
 * COMM 评论帧，包含语言、描述与文本。
 */
public final class CommentFrame extends LabeledItem {
    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String str, String str2, String str3) {
        super("COMM");
        this.language = str;
        this.description = str2;
        this.text = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another CommentFrame can be equal, and the label is not part of the comparison.
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame commentFrame = (CommentFrame) obj;
        return Objects.equals(this.description, commentFrame.description) && Objects.equals(this.language, commentFrame.language) && Objects.equals(this.text, commentFrame.text);
    }

    @Override
    public final int hashCode() {
        // The seed 527 is 17 * 31. The fields fold in with factor 31 in the order language,
        // description, text, and a null field adds 0, which keeps this consistent with equals.
        int hashCode = 527 + Objects.hashCode(this.language);
        String str = this.description;
        int hashCode2 = (hashCode * 31) + (str != null ? str.hashCode() : 0);
        String str2 = this.text;
        return (hashCode2 * 31) + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.label + ": language=" + this.language + ", description=" + this.description + ", text=" + this.text;
    }
}
