/*
 * A link annotation that points to a URL and may carry link styles. Equality and hashing both use
 * the url and the styles, so two instances with the same values compare equal.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class LinkAnnotationUrl extends LinkAnnotationBase {
    public final String url;
    public final Quadruple linkStyles;

    public LinkAnnotationUrl(String str, Quadruple quadruple) {
        this.url = str;
        this.linkStyles = quadruple;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkAnnotationUrl)) {
            return false;
        }
        LinkAnnotationUrl linkAnnotationUrl = (LinkAnnotationUrl) obj;
        return Intrinsics.areEqual(this.url, linkAnnotationUrl.url) && Intrinsics.areEqual(this.linkStyles, linkAnnotationUrl.linkStyles);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is (url hash * 31 + styles hash) * 31, and null styles count as 0. For example,
        // a url hash of 2 with null styles gives (62 + 0) * 31 = 1922.
        int hashCode = this.url.hashCode() * 31;
        Quadruple quadruple = this.linkStyles;
        return (hashCode + (quadruple != null ? quadruple.hashCode() : 0)) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only the url appears in the text, so two instances that differ only in styles print the
        // same.
        return StringFormatUtils.appendChar(new StringBuilder("LinkAnnotation.Url(url="), this.url, ')');
    }
}
