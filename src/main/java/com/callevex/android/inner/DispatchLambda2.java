/*
 * Packs many two-argument callbacks into one TwoArgInvoker, with the variant fixed at construction
 * picking the behaviour. Each invoke call casts its first argument to Integer and its second to
 * the type that variant expects: String, ThreeDimenAssembleState or AblumInfoDetail. It then does
 * one of three things: hands both to a static handler on a fragment or helper, logs them, or
 * builds a string key. Most branches return Unit.INSTANCE or the handler's result, and variants
 * 11, 13 and 14 return a String.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.bean.AblumInfoDetail;
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService;
import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity;
import com.selvinor.three.dimen.MaterialDataPrepareProxy;
import com.selvinor.three.worker.ThreeDimenAssembleState;
import com.brinotia.android.ui.webview.js.JsEventInterface;
import com.brinotia.threedimen.fragment.OperationFragment;
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment;
import com.brinotia.threedimen.fragment.material.MaterialStyleTypeFragment;
import com.brinotia.threedimen.fragment.material.MaterialTabFragment;
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment;

public final class DispatchLambda2 implements TwoArgInvoker {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value falls
     * to the default branch.
     */
    public final int variant;

    public DispatchLambda2(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // A variant given arguments of the wrong type fails with ClassCastException at the cast. A
        // null first argument fails wherever the Integer is unboxed here.
        switch (this.variant) {
            case 0: {
                ((Integer) first).intValue();
                String message = (String) second;
                UnusedMarker2 companion = DraftPlayScriptService.Companion;
                // Rejects a null message. With a non-null one, this branch only returns Unit.
                Intrinsics.checkNotNullParameter(message, "message");
                return Unit.INSTANCE;
            }
            case 1:
                return EquipmentTypeFragment.onAssembleState((Integer) first, (ThreeDimenAssembleState) second);
            case 2: {
                int code = ((Integer) first).intValue();
                String message = (String) second;
                Intrinsics.checkNotNullParameter(message, "message");
                // Failure callback that writes the code and message as one info line through
                // ErrorLogger, using the logger held by LoggerHolder6.
                ErrorLogger.logInfoParts("useActivity onFail code:", code, ",message:", message, LoggerHolder6.LOG);
                return Unit.INSTANCE;
            }
            case 3: {
                int code = ((Integer) first).intValue();
                String message = (String) second;
                Intrinsics.checkNotNullParameter(message, "message");
                // Same shape as variant 2, but logged through EnumNames to the GlideFileCache
                // logger.
                EnumNames.logInfoParts("removeUrlFile fail for executeDownloadFile failed: code:", code, ", message:", message, GlideFileCache.LOG);
                return Unit.INSTANCE;
            }
            case 4: {
                int stage = ((Integer) first).intValue();
                ThreeDimenAssembleState state = (ThreeDimenAssembleState) second;
                Intrinsics.checkNotNullParameter(state, "state");
                // Variants 4 and 5 report assembly progress, and the state is appended through its
                // toString. For stage 2 the line reads prepare home role material stage:2 state:
                // followed by the state text.
                HomeRoleLoader.logger.info("prepare home role material stage:" + stage + " state:" + state);
                return Unit.INSTANCE;
            }
            case 5: {
                int stage = ((Integer) first).intValue();
                ThreeDimenAssembleState state = (ThreeDimenAssembleState) second;
                Intrinsics.checkNotNullParameter(state, "state");
                HomeRoleLoader.logger.info("prepare home role action stage:" + stage + " state:" + state);
                return Unit.INSTANCE;
            }
            case 6:
                ((Integer) first).intValue();
                // Variants 6, 7 and 10 only unbox the code and check that the message is non-null.
                Intrinsics.checkNotNullParameter((String) second, "message");
                return Unit.INSTANCE;
            case 7:
                ((Integer) first).intValue();
                Intrinsics.checkNotNullParameter((String) second, "message");
                return Unit.INSTANCE;
            case 8:
                // Variants 8 and 9 forward the code and text to JsEventInterface and return
                // whatever it returns.
                return JsEventInterface.acceptIgnoredResult((Integer) first, (String) second);
            case 9:
                return JsEventInterface.acceptIgnoredCallback((Integer) first, (String) second);
            case 10:
                ((Integer) first).intValue();
                Intrinsics.checkNotNullParameter((String) second, "message");
                return Unit.INSTANCE;
            case 11: {
                int index = ((Integer) first).intValue();
                AblumInfoDetail item = (AblumInfoDetail) second;
                Intrinsics.checkNotNullParameter(item, "item");
                // Builds a list key in which a positive album id wins. With an id of 0 or less,
                // the key instead combines the index with the icon's hashCode under album-index-,
                // so items without an id are told apart by position.
                return item.getAlbum_id() > 0 ? TextBinder.concatWithLong(item.getAlbum_id(), "album-") : TextBinder.concatMixed(index, item.getIcon().hashCode(), "album-index-", "-");
            }
            case 12:
                return MaterialDataPrepareProxy.onAssembleStateChanged((Integer) first, (ThreeDimenAssembleState) second);
            case 13: {
                int index = ((Integer) first).intValue();
                AblumInfoDetail item = (AblumInfoDetail) second;
                Intrinsics.checkNotNullParameter(item, "item");
                // Same rule as variant 11, using the recommend-album prefixes.
                return item.getAlbum_id() > 0 ? TextBinder.concatWithLong(item.getAlbum_id(), "recommend-album-") : TextBinder.concatMixed(index, item.getIcon().hashCode(), "recommend-album-index-", "-");
            }
            case 14: {
                int index = ((Integer) first).intValue();
                String item = (String) second;
                Intrinsics.checkNotNullParameter(item, "item");
                // The key is index, dash, item, so index 3 with item abc gives 3-abc.
                return index + "-" + item;
            }
            case 15:
                // Variants 15 to 21 route load failures and assembly states to the material
                // fragments' static handlers.
                return MaterialStyleTypeFragment.onLoadDataFail((Integer) first, (String) second);
            case 16:
                return MaterialStyleTypeFragment.ignoreAssembleState((Integer) first, (ThreeDimenAssembleState) second);
            case 17:
                return MaterialTabFragment.postSceneLoadError((Integer) first, (String) second);
            case 18:
                return MaterialTabFragment.postPropLoadFailure((Integer) first, (String) second);
            case 19:
                return MaterialTabFragment.postLoadError((Integer) first, (String) second);
            case 20:
                return MaterialTypeFragment.onLoadDataFail((Integer) first, (String) second);
            case 21:
                return MaterialTypeFragment.onAssembleStateChange((Integer) first, (ThreeDimenAssembleState) second);
            case 22: {
                ((Integer) first).intValue();
                String message = (String) second;
                EmptyPlaceholder companion = OldLightWorkShareActivity.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                return Unit.INSTANCE;
            }
            case 23:
                // Variants 23 to 28 and the default go to OperationFragment handlers. They are
                // split between load errors carrying a String and assembly states.
                return OperationFragment.ignoreRoleAssembleState((Integer) first, (ThreeDimenAssembleState) second);
            case 24:
                return OperationFragment.reportLoadDataError((Integer) first, (String) second);
            case 25:
                return OperationFragment.reportPropLoadError((Integer) first, (String) second);
            case 26:
                return OperationFragment.reportSceneLoadError((Integer) first, (String) second);
            case 27:
                return OperationFragment.showPropLoadError((Integer) first, (String) second);
            case 28:
                return OperationFragment.ignoreFloorAssembleState((Integer) first, (ThreeDimenAssembleState) second);
            default:
                return OperationFragment.ignoreSceneAssembleState((Integer) first, (ThreeDimenAssembleState) second);
        }
    }
}
