/*
 * Immutable snapshot of one record tab: its record list, a pack string, loading, loading-more,
 * loaded and has-more flags, and an optional error message. States come from the full constructor,
 * a mask-driven constructor that fills in defaults, or the static copy, which uses a bit mask to
 * choose which fields to keep from an existing state. equals, hashCode and toString cover all
 * seven fields, so two states with equal contents compare equal.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录标签状态。
 */
public final class PidanRecordTabState {
    public final List records;
    public final String pack;
    public final boolean loading;
    public final boolean loadingMore;
    public final boolean loaded;
    public final boolean hasMore;
    public final String errorMessage;

    /**
     * records and pack must be non-null or checkNotNullParameter throws; errorMessage may be null.
     */
    public PidanRecordTabState(List records, String pack, boolean loading, boolean loadingMore, boolean loaded, boolean hasMore, String errorMessage) {
        Intrinsics.checkNotNullParameter(records, "records");
        Intrinsics.checkNotNullParameter(pack, "pack");
        this.records = records;
        this.pack = pack;
        this.loading = loading;
        this.loadingMore = loadingMore;
        this.loaded = loaded;
        this.hasMore = hasMore;
        this.errorMessage = errorMessage;
    }

    /**
     * A set bit in mask swaps an argument for a default: bit 1 gives EmptyLists.INSTANCE, bit 2
     * gives an empty pack, and bit 32 forces hasMore true. Bit 16 makes loaded false. Both loading
     * flags start false and errorMessage starts null. For mask 3, records and pack are replaced,
     * loaded is true and hasMore is the argument.
     */
    public PidanRecordTabState(List records, int mask, String pack, boolean hasMore) {
        this((mask & 1) != 0 ? EmptyLists.INSTANCE : records,
                (mask & 2) != 0 ? "" : pack,
                false,
                false,
                (mask & 16) == 0,
                (mask & 32) != 0 ? true : hasMore,
                null);
    }

    /**
     * A set bit keeps the field from tabState and a clear bit takes the new argument. Bits 1, 2,
     * 4, 8, 16, 32 and 64 stand for records, pack, loading, loadingMore, loaded, hasMore and
     * errorMessage. With bit 16 clear, loaded becomes true because no new loaded value is passed.
     * For mask 126, only records is replaced by newRecords.
     */
    public static PidanRecordTabState copy(PidanRecordTabState tabState, ArrayList newRecords, String newPack, boolean newLoading, boolean newLoadingMore, boolean newHasMore, String newErrorMessage, int mask) {
        List list = (mask & 1) != 0 ? tabState.records : newRecords;
        String pack = (mask & 2) != 0 ? tabState.pack : newPack;
        boolean loading = (mask & 4) != 0 ? tabState.loading : newLoading;
        boolean loadingMore = (mask & 8) != 0 ? tabState.loadingMore : newLoadingMore;
        boolean loaded = (mask & 16) != 0 ? tabState.loaded : true;
        boolean hasMore = (mask & 32) != 0 ? tabState.hasMore : newHasMore;
        String errorMessage = (mask & 64) != 0 ? tabState.errorMessage : newErrorMessage;

        // The check runs after the choice, so a null newRecords or newPack throws only when its
        // bit is clear.
        Intrinsics.checkNotNullParameter(list, "records");
        Intrinsics.checkNotNullParameter(pack, "pack");
        return new PidanRecordTabState(list, pack, loading, loadingMore, loaded, hasMore, errorMessage);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PidanRecordTabState)) {
            return false;
        }
        PidanRecordTabState pidanRecordTabState = (PidanRecordTabState) obj;
        return Intrinsics.areEqual(this.records, pidanRecordTabState.records) &&
                Intrinsics.areEqual(this.pack, pidanRecordTabState.pack) &&
                this.loading == pidanRecordTabState.loading &&
                this.loadingMore == pidanRecordTabState.loadingMore &&
                this.loaded == pidanRecordTabState.loaded &&
                this.hasMore == pidanRecordTabState.hasMore &&
                Intrinsics.areEqual(this.errorMessage, pidanRecordTabState.errorMessage);
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, passes each boolean through
        // combineHash, and adds 0 for a null errorMessage.
        int hashOfString = MiscUtils.hashOfString(this.records.hashCode() * 31, 31, this.pack);
        int combineHash = EnumNames.combineHash(EnumNames.combineHash(EnumNames.combineHash(EnumNames.combineHash(hashOfString, 31, this.loading), 31, this.loadingMore), 31, this.loaded), 31, this.hasMore);
        String str = this.errorMessage;
        return combineHash + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PidanRecordTabState(records=");
        sb.append(this.records);
        sb.append(", pack=");
        sb.append(this.pack);
        sb.append(", loading=");
        sb.append(this.loading);
        sb.append(", loadingMore=");
        sb.append(this.loadingMore);
        sb.append(", loaded=");
        sb.append(this.loaded);
        sb.append(", hasMore=");
        sb.append(this.hasMore);
        sb.append(", errorMessage=");
        return EnumNames.appendTwo(sb, this.errorMessage, ")");
    }
}
