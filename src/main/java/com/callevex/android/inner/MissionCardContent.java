package com.callevex.android.inner;

import com.alnedex.android.direct.service.bean.user.mission.MissionInfoResp;

/**
 * Calls MissionCard again with the captured arguments whenever the composer recomposes this scope.
 */
public final class MissionCardContent implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ boolean $isExpanded;
    public final /* synthetic */ MissionInfoResp $missionInfo;
    public final /* synthetic */ Producer $onActionClick;
    public final /* synthetic */ Producer $onItemClick;

    public MissionCardContent(MissionInfoResp missionInfoResp, boolean z, Producer producer, Producer producer2, int i) {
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
        // Sets the lowest bit of the captured flags before updateChangedFlags adjusts them. For
        // example, 4 becomes 5.
        int updateChangedFlags = IntUtils.updateChangedFlags(this.$$changed | 1);
        IntUtils.MissionCard(this.$missionInfo, this.$isExpanded, this.$onItemClick, this.$onActionClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
