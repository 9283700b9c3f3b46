/*
 * Creates each Fetchable as an ElementImpl that shares this loader's context and uses the given
 * input.
 */
package com.callevex.android.inner;

public final class ElementFactory extends AbstractCachedLoader{
	public ElementFactory(TaskContext context, TaskInput input) {
		super(context, input);
	}

	@Override
	public final Fetchable create(final TaskInput input) {
		return new ElementImpl(context, input);
	}
}
