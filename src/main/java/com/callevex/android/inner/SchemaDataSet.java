/*
 * Parcelable set of SchemaData entries tagged with a schema type string. At construction the array
 * is sorted by uuid, with UuidConstants.DEFAULT last. Equality uses the type and the array
 * contents in order. The hash is computed lazily and cached, and withSchemaType reuses the array
 * when a new type is needed.
 */
package com.callevex.android.inner;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.UUID;

public final class SchemaDataSet implements Comparator, Parcelable {

    /**
     * Zero means not yet computed, so a hash that really equals 0 is recomputed on every call.
     */
    public int cachedHash;
    public final String schemaType;
    public final SchemaData[] schemaDatas;
    public final int schemaDataCount;

    public SchemaDataSet(String schemaType, boolean mutable, SchemaData... schemaDatas) {
        this.schemaType = schemaType;
        // With mutable true the clone is sorted and the caller's array keeps its order; with false
        // the caller's array is sorted in place and kept.
        if (mutable) {
            schemaDatas = schemaDatas.clone();
        }
        this.schemaDatas = schemaDatas;
        this.schemaDataCount = schemaDatas.length;
        // Sorting the stored array object itself leaves schemaDatas ordered for equals and
        // hashCode.
        Arrays.sort(schemaDatas, this);
    }

    public SchemaDataSet(Parcel in) {
        // Reads the type and then the array, the same order writeToParcel writes them; the array
        // is not re-sorted and keeps the written order.
        this.schemaType = in.readString();
        SchemaData[] schemaDatas = (SchemaData[]) in.createTypedArray(SchemaData.CREATOR);
        String name = Constants.NAME;
        this.schemaDatas = schemaDatas;
        this.schemaDataCount = schemaDatas.length;
    }

    public final SchemaDataSet withSchemaType(String schemaType) {
        if (Objects.equals(this.schemaType, schemaType)) {
            return this;
        }
        // Shares the existing array with mutable false. It is already sorted, so the in-place sort
        // keeps the same order.
        return new SchemaDataSet(schemaType, false, this.schemaDatas);
    }

    @Override
    public final int compare(Object o1, Object o2) {
        SchemaData schemaData1 = (SchemaData) o1;
        SchemaData schemaData2 = (SchemaData) o2;
        UUID uuid = UuidConstants.DEFAULT;
        // DEFAULT sorts after every other uuid and ties with itself. For example, [DEFAULT, a]
        // gives compare(DEFAULT, a) = 1, so the result is [a, DEFAULT].
        if (uuid.equals(schemaData1.uuid)) {
            return uuid.equals(schemaData2.uuid) ? 0 : 1;
        }
        return schemaData1.uuid.compareTo(schemaData2.uuid);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class clazz = o.getClass();
            if (SchemaDataSet.class == clazz) {
                SchemaDataSet drmData = (SchemaDataSet) o;
                // Arrays.equals is order sensitive, so two sets match only when their entries sit
                // in the same positions.
                if (Objects.equals(this.schemaType, drmData.schemaType) && Arrays.equals(this.schemaDatas, drmData.schemaDatas)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
            String str = this.schemaType;
            this.cachedHash = (31 * (str == null ? 0 : str.hashCode())) + Arrays.hashCode(this.schemaDatas);
        }
        return this.cachedHash;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schemaType);
        // The array goes out in its sorted order, which the Parcel constructor keeps as is.
        dest.writeTypedArray(this.schemaDatas, 0);
    }

    public static final Creator<SchemaDataSet> CREATOR = new SwitchingCreator(8);
}
