/*
 * Sends a two-argument callback to one of thirty handlers, picked by the kind fixed at
 * construction. Arguments arrive untyped and each case casts them. Most cases take an Integer code
 * and a String message from a failed request. Composable cases take a UiComposer and an Integer,
 * the assembly cases an Integer and a ThreeDimenAssembleState, and one case two Longs. A cast that
 * doesn't match the case throws ClassCastException.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.page.main.ui.user.UserFragment;
import com.alnedex.android.page.user.ui.login.UserAdviceActivity;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$downloadScene2DImgList$1;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$downloadSubTitleListList$1;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDownload2DNormal$1;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDownload3DSubTitles$1;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDownload3dNormal$1;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDraftDataPrepare$1;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDraftDataPrepare$2;
import com.selvinor.three.worker.ThreeDimenAssembleState;
import com.brinotia.threedimen.ThreeDimenShowActivity$initOperation$1;
import com.brinotia.threedimen.TwoDimenShowActivity$initOperation$1;
import com.brinotia.threedimen.fragment.TwoDimenSceneFragment;
import com.brinotia.threedimen.fragment.TwoDimenSceneTypeFragment;
import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment;
import com.brinotia.threedimen.fragment.voice.ToVoiceTypeFragment;

public final class SwitchFunction implements TwoArgInvoker {

    public final int kind;

    /**
     * Stores the kind that invoke switches on.
     */
    public SwitchFunction(int i) {
        this.kind = i;
    }

    // the first argument is ignored
    public SwitchFunction(int ignored, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Cases that don't delegate to another method return this Unit value.
        Unit unit = Unit.INSTANCE;
        // Kinds 0 to 28 have their own cases. Any other value, negative or above 28, reaches the
        // default image-failure handler.
        switch (this.kind) {
            case 0:
                // Cases 0 to 2 and 7 to 9 pass the code and message to a request-failure handler
                // and return whatever it returns.
                return ThreeDimenSceneSearchPopupFragment.onRequestFailed((Integer) o, (String) o1);
            case 1:
                return ThreeDimenShowActivity$initOperation$1.onRequestFailed((Integer) o, (String) o1);
            case 2:
                return ToVoiceTypeFragment.onRequestFailed((Integer) o, (String) o1);
            // Cases 3 to 6 only validate their arguments. Unboxing throws NullPointerException on
            // a null code, and the check throws on a null message; otherwise they return Unit.
            case 3: {
                ((Integer) o).intValue();
                Intrinsics.checkNotNullParameter((String) o1, "message");
                return unit;
            }
            case 4: {
                ((Integer) o).intValue();
                Intrinsics.checkNotNullParameter((String) o1, "message");
                return unit;
            }
            case 5: {
                ((Integer) o).intValue();
                Intrinsics.checkNotNullParameter((String) o1, "message");
                return unit;
            }
            case 6: {
                ((Integer) o).intValue();
                Intrinsics.checkNotNullParameter((String) o1, "message");
                return unit;
            }
            case 7:
                return TwoDimenSceneFragment.onRequestFailed((Integer) o, (String) o1);
            case 8:
                return TwoDimenSceneTypeFragment.onRequestFailed((Integer) o, (String) o1);
            case 9:
                return TwoDimenShowActivity$initOperation$1.onRequestFailed((Integer) o, (String) o1);
            case 10: {
                ((Integer) o).intValue();
                String str = (String) o1;
                // Reading the Companion field loads UserAdviceActivity if it isn't loaded yet. The
                // message is then checked under the name "<unused var>".
                UserAdviceActivityCompanion companion = UserAdviceActivity.Companion;
                Intrinsics.checkNotNullParameter(str, "<unused var>");
                return unit;
            }
            case 11: {
                // The composer comes first. The second Integer is only null-checked through
                // getClass, and ChangedFlags.update(1) is passed in place of it.
                UiComposer composer = (UiComposer) o;
                ((Integer) o1).getClass();
                ScreenContentKt.Content(composer, ChangedFlags.update(1));
                return unit;
            }
            case 12: {
                ((Integer) o).intValue();
                String str = (String) o1;
                // Like case 10, but it reads UserFragment.Companion.
                UserFragmentCompanion companion = UserFragment.Companion;
                Intrinsics.checkNotNullParameter(str, "<unused var>");
                return unit;
            }
            case 13: {
                UiComposer composer = (UiComposer) o;
                ((Integer) o1).getClass();
                PanelContentKt.Content(composer, ChangedFlags.update(1));
                return unit;
            }
            // Cases 14 to 16 do the same as cases 3 to 6.
            case 14: {
                ((Integer) o).intValue();
                Intrinsics.checkNotNullParameter((String) o1, "message");
                return unit;
            }
            case 15: {
                ((Integer) o).intValue();
                Intrinsics.checkNotNullParameter((String) o1, "message");
                return unit;
            }
            case 16: {
                ((Integer) o).intValue();
                Intrinsics.checkNotNullParameter((String) o1, "message");
                return unit;
            }
            case 17: {
                ((Integer) o).intValue();
                // The name "<unused var>" appears only in the exception text when the message is
                // null.
                Intrinsics.checkNotNullParameter((String) o1, "<unused var>");
                return unit;
            }
            case 18: {
                UiComposer composer = (UiComposer) o;
                ((Integer) o1).getClass();
                // Unlike the other composable cases, this one passes 7 to ChangedFlags.update.
                SectionContentKt.Content(composer, ChangedFlags.update(7));
                return unit;
            }
            case 19: {
                UiComposer composer = (UiComposer) o;
                ((Integer) o1).getClass();
                PurchaseComponentsKt.EquityStats(composer, ChangedFlags.update(1));
                return unit;
            }
            case 20: {
                int intValue = (Integer) o;
                String str = (String) o1;
                Intrinsics.checkNotNullParameter(str, "message");
                // Builds the warning by concatenation: code 404 and message "timeout" give
                // "getGiveRecord Failed, code: 404, message: timeout".
                BannerDialogHelper.logger.warn("getGiveRecord Failed, code: " + intValue + ", message: " + str);
                return unit;
            }
            case 21: {
                int intValue = (Integer) o;
                String str = (String) o1;
                Intrinsics.checkNotNullParameter(str, "message");
                // Passes the labels and values in alternating order, then the BannerDialogHelper
                // logger, to LogMessages.log.
                LogMessages.log("getBannerList failed. Code is ", intValue, " , message is ", str, BannerDialogHelper.logger);
                return unit;
            }
            case 22: {
                UiComposer composer = (UiComposer) o;
                ((Integer) o1).getClass();
                EmptyStateUi.EmptyIcon(composer, ChangedFlags.update(1));
                return unit;
            }
            case 23:
                // Cases 23 to 27 pass an Integer and a ThreeDimenAssembleState to the matching
                // download state callback and return its result.
                return WorkEditDataPrepareProxy$downloadScene2DImgList$1.onScene2DStateChange(
                        (Integer) o, (ThreeDimenAssembleState) o1);
            case 24:
                return WorkEditDataPrepareProxy$downloadSubTitleListList$1.onSubTitleStateChange(
                        (Integer) o,
                        (ThreeDimenAssembleState) o1
                );
            case 25:
                return WorkEditDataPrepareProxy$invokeDownload2DNormal$1.onAssembleState(
                        (Integer) o, (ThreeDimenAssembleState) o1);
            case 26:
                return WorkEditDataPrepareProxy$invokeDownload3DSubTitles$1.onAssembleState(
                        (Integer) o,
                        (ThreeDimenAssembleState) o1
                );
            case 27:
                return WorkEditDataPrepareProxy$invokeDownload3dNormal$1.onAssembleState(
                        (Integer) o, (ThreeDimenAssembleState) o1);
            case 28:
                // Case 28 is the only one that expects two Long arguments; Integer arguments here
                // throw ClassCastException.
                return WorkEditDataPrepareProxy$invokeDraftDataPrepare$1.onProgress((Long) o,
                        (Long) o1
                );
            default:
                // The default case also expects an Integer code and a String message.
                return WorkEditDataPrepareProxy$invokeDraftDataPrepare$2.onBackgroundImageFailure(
                        (Integer) o, (String) o1);
        }
    }
}
