/*
 * Immutable wrapper around a MissionInfoResp; its equality, hash code and string form all come
 * from that response alone.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.bean.user.mission.MissionInfoResp;

public final class MissionContent implements Marker5 {
    public final MissionInfoResp response;

    public MissionContent(MissionInfoResp missionInfoResp) {
        // Null is rejected here, which is what lets hashCode call response.hashCode without a
        // check.
        Intrinsics.checkNotNullParameter(missionInfoResp, "response");
        this.response = missionInfoResp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MissionContent)) {
            return false;
        }
        MissionContent missionContent = (MissionContent) other;
        return Intrinsics.areEqual(this.response, missionContent.response);
    }

    @Override
    public final int hashCode() {
        return this.response.hashCode();
    }

    @Override
    public final String toString() {
        // The label printed is Content, not the class name.
        return "Content(response=" + this.response + ")";
    }
}
