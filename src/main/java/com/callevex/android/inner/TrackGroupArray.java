/*
 * Immutable, indexable collection of SizeInfo groups copied from the constructor's arguments, with
 * equality over the groups and a lazily cached hash; EMPTY is a shared instance with no groups.
 */
package com.callevex.android.inner;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    static {
        Constants.intToKey(0);
    }

    /**
     * The length of the array.
     */
    public final int length;

    public final EmptyImmutableArrayList groups;

    public int hashValue;

    public TrackGroupArray(SizeInfo... trackGroups) {
        groups = q63.copyOf(trackGroups);
        length = trackGroups.length;
        int i;
        // Logs an error if trackGroups contains duplicate groups.
        for (i = 0; i < groups.size; i++) {
            // Each pair is compared once and duplicates are kept, so three equal groups log three
            // errors, for pairs (0,1), (0,2) and (1,2).
            for (int j = i + 1; j< groups.size; j += 1) {
                if (groups.get(i).equals(groups.get(j))) {
                    GlUtils.logError("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public  SizeInfo getTrackGroup( int index) {
        return (SizeInfo) groups.get(index);
    }

    public  int indexOfGroup( SizeInfo trackGroup) {
        int indexOf = groups.indexOf(trackGroup);
        // An absent group gives -1; any negative result from indexOf is reported as -1.
        return indexOf >= 0 ? indexOf : -1;
    }

    public  boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray other = (TrackGroupArray) obj;
        return length == other.length && groups.equals(other.groups);
    }

    public  int hashCode() {
        // Zero marks an unset cache, so a groups hash of 0 is recomputed on every call.
        if (hashValue == 0) {
            hashValue = this.groups.hashCode();
        }
        return hashValue;
    }
    public  String toString() {
        return groups.toString();
    }
}
