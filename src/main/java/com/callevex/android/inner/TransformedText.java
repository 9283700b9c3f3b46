/*
 * Value pairing a TextHolder with an i05 offset mapping; equality, hash and string form all use
 * both fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class TransformedText {

    public final TextHolder text;

    public final i05 offsetMapping;

    public TransformedText(TextHolder text, i05 offsetMapping) {


        this.text = text;

        this.offsetMapping = offsetMapping;

    }

    public boolean equals(Object obj) {


        if (this == obj) {

            return true;

        }

        if (!(obj instanceof TransformedText)) {

            return false;

        }

        TransformedText otherTransformedTextModel = (TransformedText) obj;


        // Intrinsics.areEqual is null-aware, so two null fields compare equal.
        if (!Intrinsics.areEqual(this.text, otherTransformedTextModel.text)) {
            return false;

        }

        if (!Intrinsics.areEqual(this.offsetMapping, otherTransformedTextModel.offsetMapping)) {


            return false;

        }

        return true;

    }

    public int hashCode() {


        // Combines as text.hashCode() * 31 + offsetMapping.hashCode(), matching equals over the
        // same two fields; both must be non-null here.
        return this.offsetMapping.hashCode() + (this.text.hashCode() * 31);

    }

    public String toString() {


        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ')';

    }

}
