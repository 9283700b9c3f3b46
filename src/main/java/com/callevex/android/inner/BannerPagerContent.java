/*
 * Renders one pager page as a four-argument composable callback whose second argument is the page
 * index, third the composer and fourth the changed flags. Kind 0 draws a banner from a list of
 * BannerDataInfo with a remembered click handler. Any other kind passes the page to
 * BaseFragment3.pageContent with a FragmentManager as data.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.direct.service.bean.BannerDataInfo;

import java.util.List;

public final class BannerPagerContent implements FourArgRenderer {
    public final yn2 callback;
    public final Object data;
    public final int kind;

    public BannerPagerContent(int i, yn2 callback, Object obj) {
        this.kind = i;
        this.data = obj;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (kind) {
            case 0: {
                int itemsCount = ((Number) obj2).intValue();
                a41 composer = (a41) obj3;
                int changedFlags = ((Number) obj4).intValue();
                List<BannerDataInfo> item = (List<BannerDataInfo>) this.data;
                // The page index must lie within the list, or get throws
                // IndexOutOfBoundsException.
                BannerDataInfo info = item.get(itemsCount);
                g41 composerImpl = (g41) composer;
                composerImpl.startReplaceGroup(-1746271574);
                boolean instanceChanged = composerImpl.changed(this.callback) | composerImpl.changedInstance(item);
                // The index counts as changed when the flags mark it changed outright or the
                // composer reports a new value; e.g. flags 0x20 give (0x20&0x30)==32 without
                // calling changedInt, while flags 0 give 0^0x30=48>32 and ask changedInt.
                boolean invalid = ((changedFlags & 0x70 ^ 0x30) > 32 && composerImpl.changedInt(itemsCount) || (changedFlags & 0x30) == 32) | instanceChanged;
                Object remembered = composerImpl.rememberedValue();
                // The DelayedCallback is rebuilt only when something changed or nothing is
                // remembered yet, so recompositions otherwise reuse one click object.
                if (invalid || remembered == ComposerCompanion.EMPTY) {
                    remembered = new DelayedCallback(this.callback, item, itemsCount, 5);
                    composerImpl.updateRememberedValue(remembered);
                }

                vn2 onClick = (vn2) remembered;
                composerImpl.endGroup(false);
                fr8.bannerItem(info, onClick, composerImpl, 0);
                return Unit.INSTANCE;
            }
            default: {
                int itemsCount = ((Number) obj2).intValue();
                a41 composer = (a41) obj3;
                int changedFlags = ((Number) obj4).intValue();
                // Flags are shifted down three bits and masked with 0xe, so flags 0x70 become 14.
                BaseFragment3.pageContent(itemsCount, (androidx.fragment.app.FragmentManager) this.data, this.callback, composer, changedFlags >> 3 & 0xe);
                return Unit.INSTANCE;
            }
        }
    }
}
