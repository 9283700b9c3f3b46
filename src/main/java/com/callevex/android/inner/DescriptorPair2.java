/*
 * Keeps a primary and a secondary LocalizedText. Only the primary's text serves as the label; the
 * secondary is stored but not read here.
 */
package com.callevex.android.inner;

public final class DescriptorPair2 extends ComposeStateFactory {
  public final  LocalizedText primary;
  public final LocalizedText secondary;

public DescriptorPair2(final LocalizedText primary,final LocalizedText secondary) {
		super();
		this.primary = primary;
		this.secondary = secondary;
		}

	@Override
	public final String getLabel() {
		return primary.text;
	}


}
