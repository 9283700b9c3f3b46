/*
 * A restartable Compose lambda that re-invokes IntUtils.MissionCard with the mission info,
 * expanded flag and the two click callbacks captured at creation. The incoming int argument is
 * read but ignored. The changed flags come from the captured $$changed value instead.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import com.alnedex.android.direct.service.bean.user.mission.MissionInfoResp;

public final class MissionCardContent implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ boolean $isExpanded;
    public final /* synthetic */ MissionInfoResp $missionInfo;
    public final /* synthetic */ Function0 $onActionClick;
    public final /* synthetic */ Function0 $onItemClick;

    public MissionCardContent(MissionInfoResp missionInfoResp, boolean z, Function0 producer, Function0 producer2, int i) {
        this.$missionInfo = missionInfoResp;
        this.$isExpanded = z;
        this.$onItemClick = producer;
        this.$onActionClick = producer2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the captured flags, then converts them through
        // updateChangedFlags. The result is the changed argument passed to MissionCard.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        IntUtils.MissionCard(this.$missionInfo, this.$isExpanded, this.$onItemClick, this.$onActionClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
