/*
 * Abstract base for converters that turn one Date into another and record the class they target.
 */
package com.callevex.android.inner;

import java.util.Date;

public abstract class DateConverter {

	public static final rh1 DATE_ADAPTER = new rh1(Date.class);
	
	public final Class type;
	
	public abstract Date convert(Date date);
	
	public DateConverter(Class type) {
		this.type = type;
	}
	
}
