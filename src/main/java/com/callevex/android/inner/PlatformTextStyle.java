/*
 * Value object pairing optional span and paragraph style options. equals, hashCode and toString
 * all derive from these two fields, so equal objects hash alike.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class PlatformTextStyle {
  public final ParagraphStyleOptions paragraphStyle;

	public final SpanStyleOptions spanStyle;

  public PlatformTextStyle(final SpanStyleOptions spanStyle,final ParagraphStyleOptions paragraphStyle) {
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
  }

  @Override
  public boolean equals(Object o) {
        if (this == o) {
          return true;
        } else if (!(o instanceof PlatformTextStyle)) {
          return false;
        } else {
           final ParagraphStyleOptions paragraphStyle = ((PlatformTextStyle) o).paragraphStyle;
          // Intrinsics.areEqual treats two nulls as equal, so two styles whose fields are both
          // null compare equal.
          if (!Intrinsics.areEqual( this.paragraphStyle, paragraphStyle)) {
            return false;
          } else if (!Intrinsics.areEqual(spanStyle, ((PlatformTextStyle) o).spanStyle)) {
            return false;
          } else {
            return true;
          }
        }
  }

  @Override
  public int hashCode() {
        SpanStyleOptions span = this.spanStyle;
        int spanHash = (span != null) ? span.hashCode() : 0;
        ParagraphStyleOptions paragraph = this.paragraphStyle;
        int paragraphHash = (paragraph != null) ? paragraph.hashCode() : 0;
        // A null field hashes as 0, so a span hash of 2 with no paragraph gives 62.
        return (spanHash * 31) + paragraphHash;
  }

  @Override
  public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PlatformTextStyle(spanStyle=").append(spanStyle).append(", paragraphSyle=").append(paragraphStyle).append(')');
        return sb.toString();
  }
}
