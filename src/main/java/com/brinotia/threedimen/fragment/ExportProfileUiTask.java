/*
 * Runs one of two no-argument actions on a captured br4 state, chosen once by the constructor's
 * mode. Mode 0 calls setExportDialogVisible, every other mode calls hideExportDialog, and invoke
 * returns that call's result.
 */
package com.brinotia.threedimen.fragment;

import com.callevex.android.inner.br4;
import com.callevex.android.inner.vn2;

public final class ExportProfileUiTask implements vn2 {
    public final int mode;
    public final br4 profileState;

    public ExportProfileUiTask(br4 profileState, int mode) {
        this.mode = mode;
        this.profileState = profileState;
    }

    // Shared lambda class: mode selects which lambda body runs.
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return VideoSaveFragment$installUnifiedExportProfileUi$1$1.setExportDialogVisible(profileState);
            default:
                return VideoSaveFragment$installUnifiedExportProfileUi$1$1.hideExportDialog(profileState);
        }
    }
}
