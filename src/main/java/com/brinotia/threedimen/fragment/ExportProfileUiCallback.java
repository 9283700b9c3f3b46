/*
 * Passes an ExportOption given to invoke to one of two static handlers on
 * VideoSaveFragment$installUnifiedExportProfileUi$1$1, together with the fragment and br4 state
 * captured at construction. The mode set at construction decides which handler every call uses.
 */
package com.brinotia.threedimen.fragment;

import com.callevex.android.inner.ExportOption;
import com.callevex.android.inner.br4;
import com.callevex.android.inner.yn2;

public final class ExportProfileUiCallback implements yn2 {
    public final VideoSaveFragment fragment;
    public final int mode;
    public final br4 profileState;

    public ExportProfileUiCallback(VideoSaveFragment fragment, br4 profileState, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.profileState = profileState;
    }

    // Shared lambda class: mode selects which lambda body runs.
    @Override
    public final Object invoke(Object obj) {
        // Mode 0 runs applyProfileOption, and any other value, such as 1 or -3, falls through to
        // applyPresetOption. The argument is cast to ExportOption, so any other type throws
        // ClassCastException.
        switch (mode) {
            case 0:
                return VideoSaveFragment$installUnifiedExportProfileUi$1$1.applyProfileOption(this.fragment, this.profileState, (ExportOption) obj);
            default:
                return VideoSaveFragment$installUnifiedExportProfileUi$1$1.applyPresetOption(this.fragment, this.profileState, (ExportOption) obj);
        }
    }
}
