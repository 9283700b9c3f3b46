/*
 * Holds one shared ParagraphFactory, created at class load, as Companion.
 */
package com.callevex.android.inner;

public abstract class ConstantsHolder10 {
   public static final ParagraphFactory Companion = new ParagraphFactory();
}
