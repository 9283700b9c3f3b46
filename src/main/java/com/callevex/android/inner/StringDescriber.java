/*
 * Turns the wrapped bit-set value into a string, delegating the formatting to the target as an
 * Allocator.
 */
package com.callevex.android.inner;

public final class StringDescriber extends Callback
{
	public StringDescriber(FixedBitSet value)
	{
		super(value);
	}
	
	@Override
	public final String readValue() throws DecodeException, ParseException2
	{
		StringBuilder sb = new StringBuilder();
		// The cast throws ClassCastException when target is not an Allocator.
		return ((Allocator)target).format(sb, 5);
	}
}
