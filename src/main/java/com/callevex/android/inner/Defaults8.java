/*
 * Interface constants: the companion singleton and a DEFAULT ItemDescriptor built once with 14.
 */
package com.callevex.android.inner;

public interface Defaults8 {

  DefaultsCompanion Companion = DefaultsCompanion.INSTANCE;

  ItemDescriptor DEFAULT = new ItemDescriptor(14);

}
