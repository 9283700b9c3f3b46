package com.brinotia.pieces.template.player.three.dimen.ui.player.utils;

import java.util.List;

/**
 * Time-window checks for placing effects in the rows of a lens.
 */
public class OverLapUtil {

    /** A time window [start, end] in seconds. */
    public static class Area {
        public final float start;
        public final float end;

        public Area(float start, float end) {
            this.start = start;
            this.end = end;
        }

        /** Both ends count: [3,5] lies inside [2,5]. */
        public boolean contains(Area other) {
            return other.start >= start && other.end <= end;
        }
    }

    /** True when the candidate fits whole inside one of the free windows. */
    public static boolean canInsert(Area candidate, List<Area> freeAreas) {
        if (candidate == null || freeAreas == null) {
            return false;
        }
        for (Area area : freeAreas) {
            if (area != null && area.contains(candidate)) {
                return true;
            }
        }
        return false;
    }
}
