/*
 * Adapts a two-argument callback onto one of eight static handlers of Ai2dShowActivity, each
 * called with the stored activity. The callbackId fixed at construction picks which handler every
 * invoke call reaches, and that handler's return value is passed back unchanged.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.Ai2dShowActivity;

public final class Ai2dActivityInvoker implements TwoArgInvoker {
    public final int callbackId;
    public final Ai2dShowActivity activity;

    public Ai2dActivityInvoker(Ai2dShowActivity ai2dShowActivity, int i) {
        this.callbackId = i;
        this.activity = ai2dShowActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 5, and every id outside 0 to 6, cast the arguments to Integer and String. A
        // null first argument fails when it is unboxed.
        switch (this.callbackId) {
            case 0:
                return Ai2dShowActivity.onItemSelected(this.activity, ((Integer) obj).intValue(), (String) obj2);
            case 1:
                return Ai2dShowActivity.onOptionSelected(this.activity, ((Integer) obj).intValue(), (String) obj2);
            case 2:
                return Ai2dShowActivity.onEntrySelected(this.activity, ((Integer) obj).intValue(), (String) obj2);
            case 3:
                return Ai2dShowActivity.onModeSelected(this.activity, ((Integer) obj).intValue(), (String) obj2);
            case 4:
                return Ai2dShowActivity.onTypeSelected(this.activity, ((Integer) obj).intValue(), (String) obj2);
            case 5:
                return Ai2dShowActivity.onTemplateSelected(this.activity, ((Integer) obj).intValue(), (String) obj2);
            // Only id 6 expects two Float arguments, which are unboxed to floats.
            case 6:
                return Ai2dShowActivity.onPositionChanged(this.activity, ((Float) obj).floatValue(), ((Float) obj2).floatValue());
            default:
                return Ai2dShowActivity.onSizeSelected(this.activity, ((Integer) obj).intValue(), (String) obj2);
        }
    }
}
