/*
 * Maps a LightData to a new value by passing the captured float to one of three panel functions:
 * variant 0 adjusts intensity, 1 adjusts range, and any other value adjusts angle.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData;
import com.brinotia.threedimen.fragment.light.compose.LightEffectPanelKt;

public final class LightEffectMapper implements Function1 {
    public final int variant;
    /**
     * The same float is passed first to whichever function the variant picks, not only to the
     * intensity one.
     */
    public final float intensity;

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LightEffectPanelKt.lightWithIntensity(this.intensity, (LightData) obj);
            case 1:
                return LightEffectPanelKt.lightWithRange(this.intensity, (LightData) obj);
            default:
                return LightEffectPanelKt.lightWithAngle(this.intensity, (LightData) obj);
        }
    }

    public LightEffectMapper(float f, int i) {
        this.variant = i;
        this.intensity = f;
    }
}
