/*
 * Holds a list of ad groups and its count, with a shared EMPTY instance that has no groups and a
 * fallback group, EMPTY_INITIAL, that getAdGroup returns for negative indices. The static block
 * builds EMPTY_INITIAL by copying the arrays of a seed group that has no ads. equals compares the
 * count and then the groups element by element. hashCode mixes the count with fixed constants.
 * toString renders each group's ad states as one-character codes, each followed by its duration.
 */
package com.callevex.android.inner;

import java.util.Arrays;

public final class AdPlaybackState {
    public static final AdGroup EMPTY_INITIAL;
    public static final AdPlaybackState EMPTY = new AdPlaybackState(new AdGroup[0]);
    public final int adGroupCount;
    public final AdGroup[] adGroups;

    static {
        // The seed has zero-length arrays, so each copy and fill below works on length Math.max(0,
        // 0) = 0 and writes nothing. EMPTY_INITIAL differs from the seed only in taking 0 as its
        // first argument instead of -1, and it keeps the seed's timeUs of -1.
        AdGroup adGroup = new AdGroup(-1, -1, new int[0], new AdMedia[0], new long[0], new String[0], new AdSource[0]);
        int[] states = adGroup.states;
        int length = states.length;
        int[] arr = Arrays.copyOf(states, Math.max(0, length));
        Arrays.fill(arr, length, Math.max(0, length), 0);
        long[] durationsUs = adGroup.durationsUs;
        int length2 = durationsUs.length;
        long[] arr2 = Arrays.copyOf(durationsUs, Math.max(0, length2));
        Arrays.fill(arr2, length2, Math.max(0, length2), -9223372036854775807L);
        AdMedia[] medias = Arrays.copyOf(adGroup.medias, 0);
        String[] mimeTypes = Arrays.copyOf(adGroup.mimeTypes, 0);
        AdSource[] ads = adGroup.ads;
        AdSource[] arr3 = Arrays.copyOf(ads, Math.max(0, ads.length));
        EMPTY_INITIAL = new AdGroup(0, adGroup.timeUs, arr, medias, arr2, mimeTypes, arr3);
        Constants.checkFlag(1);
        Constants.checkFlag(2);
        Constants.checkFlag(3);
        Constants.checkFlag(4);
    }

    /**
     * The array is stored without copying, so later writes to adGroupArr by the caller change this
     * state.
     */
    public AdPlaybackState(AdGroup[] adGroupArr) {
        this.adGroupCount = adGroupArr.length;
        this.adGroups = adGroupArr;
    }

    /**
     * Any negative index gives the shared EMPTY_INITIAL group, while an index at or past
     * adGroupCount throws ArrayIndexOutOfBoundsException.
     */
    public final AdGroup getAdGroup(int i) {
        if (i < 0) {
            return EMPTY_INITIAL;
        }
        return this.adGroups[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && AdPlaybackState.class == obj.getClass()) {
                AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
                return this.adGroupCount == adPlaybackState.adGroupCount && Arrays.equals(this.adGroups, adPlaybackState.adGroups);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // (int) 0L is 0 and (int) of the long constant keeps its low 32 bits, which is 1. With two
        // groups, i is ((2*961 + 0)*31 + 1)*961 = 57259263. With no groups, i is 961, and
        // Arrays.hashCode of an empty array adds 1, giving 962.
        int i = ((this.adGroupCount * 961 + (int) 0L) * 31 + (int) (-9223372036854775807L)) * 961;
        return Arrays.hashCode(this.adGroups) + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[");
        int i = 0;
        while (true) {
            AdGroup[] adGroupArr = this.adGroups;
            if (i >= adGroupArr.length) {
                sb.append("])");
                return sb.toString();
            }
            // The group's timeUs is not read here; every group prints timeUs=0.
            sb.append("adGroup(timeUs=0, ads=[");
            adGroupArr[i].getClass();
            for (int i2 = 0; i2 < this.adGroups[i].states.length; i2++) {
                sb.append("ad(state=");
                int i3 = adGroupArr[i].states[i2];
                // Each state maps to one character: 0 gives '_', 1 'R', 2 'S', 3 'P', 4 '!', and
                // any other value '?'. For example, states [1, 3] with durations [5000, 7000]
                // print as ad(state=R, durationUs=5000), ad(state=P, durationUs=7000).
                if (i3 == 0) {
                    sb.append('_');
                } else if (i3 == 1) {
                    sb.append('R');
                } else if (i3 == 2) {
                    sb.append('S');
                } else if (i3 == 3) {
                    sb.append('P');
                } else if (i3 != 4) {
                    sb.append('?');
                } else {
                    sb.append('!');
                }
                sb.append(", durationUs=");
                sb.append(adGroupArr[i].durationsUs[i2]);
                sb.append(')');
                // Separators go only between entries, so the last ad and the last group get no
                // trailing comma.
                if (i2 < this.adGroups[i].states.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("])");
            if (i < adGroupArr.length - 1) {
                sb.append(", ");
            }
            i++;
        }
    }
}
