package com.callevex.android.inner;

/**
 * Two shared adapter instances, created once when the class loads.
 */
public abstract class TypeAdapters {

	public static final TypeMapperDelegate PRIMARY_ADAPTER = new TypeMapperDelegate();
	
	public static final SecondaryTypeAdapter SECONDARY_ADAPTER = new SecondaryTypeAdapter();
	
}
