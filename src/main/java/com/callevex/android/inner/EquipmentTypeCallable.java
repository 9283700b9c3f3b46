/*
 * Captures a fragment with a label, a flag, an item list and an index as a Kotlin Function0.
 * invoke hands these to one of two static EquipmentTypeFragment callbacks and returns that
 * callback's result. All captured values are final, so each object replays the same call every
 * time it is invoked.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment;

import java.util.List;

public final class EquipmentTypeCallable implements Function0 {
    // Selects which fragment callback invoke() runs: 0 for more data, anything else for initial data
    public final int kind;
    public final EquipmentTypeFragment fragment;
    public final String label;
    public final boolean flag;
    public final List items;
    public final int index;

    public EquipmentTypeCallable(EquipmentTypeFragment fragment, String label, boolean flag, List items, int index, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.label = label;
        this.flag = flag;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 takes the more-data path; every other value, negatives included, falls to
        // initial data.
        switch (this.kind) {
            case 0:
                List items = this.items;
                int index = this.index;
                return EquipmentTypeFragment.applyMoreData(fragment, this.label, this.flag, items, index);
            default:
                List items2 = this.items;
                int index2 = this.index;
                return EquipmentTypeFragment.applyInitData(fragment, this.label, this.flag, items2, index2);
        }
    }
}
