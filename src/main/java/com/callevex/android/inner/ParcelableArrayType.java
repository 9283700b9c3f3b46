/*
 * Handles arrays of one Parcelable type as Bundle values: the constructor derives the array class
 * from the element class, and a and e read and write arrays under a key. The derived array class
 * also serves as the name, the runtime type check on writes, and the basis of equality.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

public final class ParcelableArrayType extends nv4 {
    public final Class arrayClass;

    public ParcelableArrayType(Class elementClass) {
        super(true);
        // Rejects any element class that is not a Parcelable subtype before an array class is
        // built.
        if (!Parcelable.class.isAssignableFrom(elementClass)) {
            String message = elementClass + " does not implement Parcelable.";
            throw new IllegalArgumentException(message.toString());
        }
        Class arrayType;
        try {
            // Builds the JVM binary name of the array type, for example "[Landroid.os.Bundle;" for
            // Bundle, which resolves to Bundle[].class.
            arrayType = Class.forName("[L" + elementClass.getName() + ";");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        this.arrayClass = arrayType;
    }

    // Reads the array stored under the key.
    @Override
    public Object a(Bundle bundle, String key) {
        // The result is cast to Parcelable[], so a non-array value stored under the key fails here
        // with a ClassCastException.
        return (Parcelable[]) UtilHelper.getBundleValue(bundle, "bundle", key, "key", key);
    }

    // Name of the array class.
    @Override
    public String b() {
        return this.arrayClass.getName();
    }

    // Parsing a default value from text is not supported for arrays.
    @Override
    public Object d(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    // Stores the array under the key.
    @Override
    public void e(Bundle bundle, String key, Object value) {
        Parcelable[] parcelables = (Parcelable[]) value;
        Intrinsics.checkNotNullParameter(key, "key");
        // The cast works as a type check only: an array whose runtime type is not exactly or
        // compatibly this array class throws, while null passes.
        this.arrayClass.cast(parcelables);
        bundle.putParcelableArray(key, parcelables);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares exact runtime classes, so a subclass instance is never equal even with the same
        // array class.
        if (other == null || !ParcelableArrayType.class.equals(other.getClass())) {
            return false;
        }
        return Intrinsics.areEqual(this.arrayClass, ((ParcelableArrayType) other).arrayClass);
    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares, keeping the two consistent.
        return this.arrayClass.hashCode();
    }
}
