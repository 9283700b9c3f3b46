/*
 * Represents a Java wildcard type with at most one upper and one lower bound, where a null upper
 * bound stands for Object and a null lower bound for none; UNBOUNDED prints as a plain ?. Equality
 * and hashing go through the bound arrays, so an instance matches any WildcardType with the same
 * bounds.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class WildcardTypeImpl implements WildcardType, Type
{

    public static final yl8 Companion = new yl8();

    public static final WildcardTypeImpl UNBOUNDED = new WildcardTypeImpl(null, null);

    public final Type upperBound;

    public final Type lowerBound;

    public WildcardTypeImpl(Type type, Type type2)
    {
        this.upperBound = type;
        this.lowerBound = type2;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Comparison goes through the arrays, not the fields, so a null upper bound equals an
        // explicit Object.class bound.
        if (obj instanceof WildcardType) {

            WildcardType wildcardType = (WildcardType) obj;
            if (Arrays.equals(getUpperBounds(), wildcardType.getUpperBounds())) {
                return Arrays.equals(getLowerBounds(), wildcardType.getLowerBounds());
            }

        }
        return false;
    }

    @Override
    public final Type[] getLowerBounds()
    {

        Type type = this.lowerBound;
        Type[] bounds;
        // A new array is built on every call: empty when there is no lower bound, otherwise one
        // element.
        if (type == null) {

            bounds = new Type[0];
        } else {

            bounds = new Type[1];
            bounds[0] = type;
        }


        return bounds;
    }

    @Override
    public final String getTypeName()
    {
        Type type = this.lowerBound;
        // A lower bound takes precedence over the upper bound, and an Object upper bound, null or
        // explicit, prints as just ?; e.g. an upper bound of String gives "? extends " followed by
        // kz7.k of String.
        if (type != null) {

            StringBuilder stringBuilder = new StringBuilder();
            String lowerName = kz7.k(type);
            stringBuilder.append("? super ");
            stringBuilder.append(lowerName);
            return stringBuilder.toString();
        }

        Type upper = this.upperBound;
        Type objectType = Object.class;
        if (upper != null && !
                Intrinsics.areEqual(upper, objectType)) {

            StringBuilder stringBuilder = new StringBuilder();
            String typeName = kz7.k(upper);
            stringBuilder.append("? extends ");
            stringBuilder.append(typeName);
            return stringBuilder.toString();
        }


        return "?";
    }

    @Override
    public final Type[] getUpperBounds()
    {

        Type upperBound = this.upperBound;
        if (upperBound == null) {
            // Never empty: a missing upper bound is reported as Object.
            upperBound = Object.class;
        }

        Type[] typeArray = {upperBound};

        return typeArray;
    }

    @Override
    public final int hashCode()
    {
        // Built from the same arrays as equals, so instances that are equal through a null or an
        // explicit Object upper bound also hash alike.
        return Arrays.hashCode(getLowerBounds()) ^ Arrays.hashCode(getUpperBounds());
    }

    @Override
    public final String toString()
    {
        return getTypeName();
    }
}
