/*
 * Declares the contract for an element that exposes its source, qualified name, value parameter
 * map and type.
 */
package com.callevex.android.inner;

import java.util.Map;

public interface Declaration {

	SourceElement getSource();

	FqName getFqName();

	Map getValueParams();

	KotlinType getType();

}
