/*
 * Function0 that calls one of two static AIToVoiceTypeFragment methods on the held fragment,
 * chosen by index, and returns that method's result.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.fragment.voice.AIToVoiceTypeFragment;

public final class FragmentProducer implements Function0 {
    public final int index;
    public final AIToVoiceTypeFragment fragment;

    public FragmentProducer(AIToVoiceTypeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 selects refreshSecondCategoryView; every other index selects
        // showNetworkErrorToast.
        switch (index) {
            case 0:
                return AIToVoiceTypeFragment.refreshSecondCategoryView(fragment);
            default:
                return AIToVoiceTypeFragment.showNetworkErrorToast(fragment);
        }
    }
}
