/*
 * Compose content for a VIP-rights panel built from a FissionBean and chosen by classId. Any id
 * other than 0 sets content to a composable wrapping a new id-0 instance with the same bean, test
 * flag and dismiss callback. Id 0 works out the title, button text and optional progress, then
 * calls BaseFragment3.showVipRights.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import com.alnedex.android.direct.service.bean.user.FissionBean;
import com.brinotia.pieces.R;

public final class VipRightsLambda implements TwoArgInvoker {
    public final int classId;
    /**
     * Passed unchanged to showVipRights and to the nested id-0 instance.
     */
    public final Function0 onDismiss;

    public VipRightsLambda(FissionBean fissionBean, boolean z, Function0 producer, int i) {
        this.classId = i;
        this.fission = fissionBean;
        this.testMode = z;
        this.onDismiss = producer;
    }

    public final FissionBean fission;
    public final boolean testMode;

    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips the body only when the low two bits of the flags equal 2 and the composer
                // reports skipping.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        break;
                    }
                }
                FissionBean fissionBean = this.fission;
                String bg_img = fissionBean.getBg_img();
                String name = fissionBean.getName();
                // A blank or missing name falls back to the privilege-instructions string.
                if (StringUtils2.isBlank(name)) {
                    name = null;
                }
                if (name == null) {
                    ResourceHelper.Companion.getClass();
                    name = ResourceUtils2.getString2(R.string.privilege_instructions);
                }
                String desc = fissionBean.getDesc();
                String hint = fissionBean.getHint();
                boolean z = this.testMode;
                // In test mode, the button shows the test text followed by (count/total), for
                // example (3/10). Otherwise it shows the buy text.
                if (z) {
                    ResourceHelper.Companion.getClass();
                    obj = ResourceUtils2.getString2(R.string.test_vip_right) + "(" + fissionBean.getCount() + "/" + fissionBean.getTotal_count() + ")";
                } else {
                    ResourceHelper.Companion.getClass();
                    obj = ResourceUtils2.getString2(R.string.buy_vip);
                }
                // Progress is passed only in test mode with a positive total, so a zero total
                // never reaches the division. count/total is clamped to 0..1, so 3/10 gives 0.3
                // and 12/10 gives 1.0; in every other case it is null.
                BaseFragment3.showVipRights(bg_img, name, desc, hint, (String) obj, (z && fissionBean.getTotal_count() > 0) ? Float.valueOf(MathUtils.clamp((float) fissionBean.getCount() / fissionBean.getTotal_count(), 0.0f, 1.0f)) : null, this.onDismiss, composer, 0);
                break;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    Function0 producer = this.onDismiss;
                    // Each run of this branch builds a fresh id-0 instance from this one's fields.
                    ViewExtensions.setContent(ViewExtensions.composableLambda(818390119, new VipRightsLambda(this.fission, this.testMode, producer, 0), composer2), composer2, 6);
                    break;
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
