/*
 * Abstract base for type mappers: subclasses must supply toKotlinType. By default a mapper is
 * neither nullable nor platform, and annotations and the top-level type come back unchanged.
 * isNoType is true for EmptyTypeMapper instances such as EMPTY.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public abstract class TypeMapper
{
	public static final TypeMapperCompanion Companion = new TypeMapperCompanion();
	public static final EmptyTypeMapper EMPTY = new EmptyTypeMapper();

	public abstract SimpleType toKotlinType(KotlinType unumMapper);

	public boolean isNoType()
	{
		// Uses instanceof, so subclasses of EmptyTypeMapper also count as no type.
		return this instanceof EmptyTypeMapper;
	}

	public KeyedSet withAnnotations(KeyedSet sValuesNumMapper)
	{
		// Null annotations throw; otherwise the same set is returned as is.
		Intrinsics.checkNotNullParameter(sValuesNumMapper, "annotations");
		return sValuesNumMapper;
	}

	public boolean isNullable()
	{
		return false;
	}

	public boolean isPlatform()
	{
		return false;
	}

	public KotlinType withPosition(KotlinType genericType, TypePosition unumMapper)
	{
		Intrinsics.checkNotNullParameter(genericType, "topLevelType");
		// Both arguments must be non-null; the position has no effect on the result.
		Intrinsics.checkNotNullParameter(unumMapper, "position");
		return genericType;
	}
}
