package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean;

import java.util.List;

public final class MissionItemContent extends oq3 implements mo2 {
    public final boolean canClaimAny;
    public final yn2 onItemClick;
    public final List missions;

    public MissionItemContent(List list, boolean z, yn2 function1) {
        // Passes 4 to the oq3 constructor, the same count as the parameters that h takes.
        super(4);
        this.missions = list;
        this.canClaimAny = z;
        this.onItemClick = function1;
    }

    @Override
    public final Object h(Object obj, Object obj2, Object obj3, Object obj4) {
        Object params;
        gu3 items = (gu3) obj;
        a41 composer = (a41) obj3;
        int intValue = ((Number) obj2).intValue();
        int intValue2 = ((Number) obj4).intValue();
        // When both bits of mask 6 are clear, the result of f on items decides: true adds 4, false
        // adds 2. The block below does the same with d on the index, adding 32 or 16.
        if ((intValue2 & 6) == 0) {
            intValue2 |= ((g41) composer).f(items) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= ((g41) composer).d(intValue) ? 32 : 16;
        }
        // Only a masked value of 146 together with z returning true takes the N branch; e.g. a
        // flag of 128 with f and d false becomes 146.
        if ((intValue2 & 147) != 146 || !((g41) composer).z()) {
            // The index must be inside missions, else get throws IndexOutOfBoundsException.
            NewMissionInfoBean newMissionInfoBean = (NewMissionInfoBean) this.missions.get(intValue);
            g41 composerImpl = (g41) composer;
            composerImpl.S(-1395989078);
            composerImpl.S(-1633490746);
            // The non-short-circuit | makes both f and h run on every pass.
            boolean changed = composerImpl.f(this.onItemClick) | composerImpl.h(newMissionInfoBean);
            yn2 function1 = this.onItemClick;
            Object cached = composerImpl.I();
            // A new invoker is built when either check reported true or the slot holds z31.b;
            // otherwise the cached object is passed on.
            if (changed || cached == z31.b) {
                params = new DispatchingInvoker(19, function1, newMissionInfoBean, false);
                composerImpl.c0(params);
            } else {
                params = cached;
            }
            // Each q(false) closes one of the two S calls above, the inner one first.
            composerImpl.q(false);
            IntUtils.n(newMissionInfoBean, this.canClaimAny, (vn2) params, composerImpl, 0);
            composerImpl.q(false);
        } else {
            ((g41) composer).N();
        }
        return Unit.INSTANCE;
    }
}
