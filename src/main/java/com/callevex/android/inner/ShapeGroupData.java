/*
 * Mutable holder for a shape group's shape, fill, stroke, transform and opacity, plus two shared
 * ClassWriter constants.
 */
package com.callevex.android.inner;

public final class ShapeGroupData
{
	public static final ClassWriter EF_NAMES = ClassWriter.of("ef");
	public static final ClassWriter NM_V_NAMES = ClassWriter.of("nm", "v");
	public ListSpecFactory shape;
	public ListWrapper fill;
	public ListWrapper stroke;
	public ListWrapper transform;
	public ListWrapper opacity;
}
