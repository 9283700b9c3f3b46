/*
 * One-argument callback that routes a 3D loading result to one of four OperationFragment static
 * handlers, together with the stored fragment, wrapper and position, and returns that handler's
 * value.
 */
package com.callevex.android.inner;

import com.selvinor.three.dimen.J3OLoadingResult;
import com.selvinor.three.dimen.SkyLoadingResult;
import com.brinotia.threedimen.element.ThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.OperationFragment;

public final class LoadingResultCallback implements yn2 {
    public final OperationFragment fragment;
    public final ThreeDimenElementWrapper wrapper;
    public final int position;
    public final int mode;

    /**
     * Arguments arrive as wrapper, position, fragment, mode, an order unlike the fields, so call
     * sites must follow this signature.
     */
    public LoadingResultCallback(ThreeDimenElementWrapper wrapper, int position, OperationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.wrapper = wrapper;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 expects a SkyLoadingResult and goes to handleSkyResult; 1 goes to
        // handleJ3OResult, 2 to applyJ3OResult, and any other value to onJ3OResult, each expecting
        // a J3OLoadingResult. A result of the wrong type makes the cast throw ClassCastException.
        switch (mode) {
            case 0: {
                final int position = this.position;
                final SkyLoadingResult skyLoadingResult = (SkyLoadingResult) obj;
                return OperationFragment.handleSkyResult(fragment, skyLoadingResult, this.wrapper, position);
            }
            case 1: {
                final int position = this.position;
                final J3OLoadingResult j3OLoadingResult = (J3OLoadingResult) obj;
                return OperationFragment.handleJ3OResult(fragment, j3OLoadingResult, this.wrapper, position);
            }
            case 2: {
                final int position = this.position;
                final J3OLoadingResult j3OLoadingResult2 = (J3OLoadingResult) obj;
                return OperationFragment.applyJ3OResult(fragment, j3OLoadingResult2, this.wrapper, position);
            }
            default: {
                final int position = this.position;
                final J3OLoadingResult j3OLoadingResult3 = (J3OLoadingResult) obj;
                return OperationFragment.onJ3OResult(fragment, j3OLoadingResult3, this.wrapper, position);
            }
        }
    }
}
