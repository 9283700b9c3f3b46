/*
 * Two-argument callback whose kind, fixed at construction, selects one of 29 branches. Most kinds
 * read p1 as an Integer code and p2 as a String message or a ThreeDimenAssembleState. Some only
 * null-check the message, some log it through a fragment's or activity's logger, and kind 1
 * schedules work. Kinds 12, 13, 15, 16 and 17 pass p1 to a rendering function. The remaining kinds
 * hand both arguments to a static handler and return its result.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;
import com.selvinor.three.worker.ThreeDimenAssembleState;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.album.preview.AlbumActionProxy;
import com.brinotia.threedimen.fragment.anim.AnimOuterFragment;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment;
import com.brinotia.threedimen.fragment.bgm.sheet.BGMToolbarSheetFragment;
import com.brinotia.threedimen.fragment.voice.AIToVoiceTypeFragment;

public final class MessageHandler2 implements TwoArgInvoker {

    public final int kind;

    /**
     * kind is the only state kept, and any value not listed in the switch reaches the default
     * branch.
     */
    public MessageHandler2(int kind) {
        this.kind = kind;
    }

    public MessageHandler2(int repeatCount, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object message = p2;
        switch (kind) {
            // Kinds 0, 7, 8, 10, 14 and 25 only cast and check the message, then return Unit.INSTANCE.
            case 0:
                // A wrong argument type throws ClassCastException here. code is declared in case 0
                // and reassigned by later cases, since all cases share the switch's scope.
                int code = (Integer) p1;
                message = (String) message;
                EmptyMarker5 companion = AIOwnTypeFragment.Companion;
                // A null message fails with an exception naming "message"; otherwise this branch
                // has no further effect.
                Intrinsics.checkNotNullParameter(message, "message");
                break;
            case 1:
                code = (Integer) p1;
                message = (String) message;

                companion = AIOwnTypeFragment.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                // After the null check, hands a new FactorySupplier(2) to the static
                // SchedulerCompanion.schedule; the code value plays no part.
                FactorySupplier callback= new FactorySupplier(2);
                SchedulerCompanion.schedule(callback);
                break;
            case 2:
                code = (Integer) p1;
                message = (String) message;

                TextClearHelper searchPopupFragment2Companion = SearchPopupFragment2.Companion;
                // A null message fails under the label "<unused var>". The error logged next is a
                // fixed text that includes neither code nor message.
                Intrinsics.checkNotNullParameter(message, "<unused var>");
                SearchPopupFragment2.LOG.error("loadData接口未搜索到数据");
                break;
            case 3:
                code = (Integer) p1;
                message = (String) message;

                searchPopupFragment2Companion = SearchPopupFragment2.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                // logInfoParts receives the pieces in print order, followed by the logger. For
                // code 500 and message "timeout", the parts are "loadData onFail code:", 500, "
                // msg:", "timeout".
                EnumNames.logInfoParts("loadData onFail code:", code, " msg:",
                        message, SearchPopupFragment2.LOG);
                break;
            case 4:
                code = (Integer) p1;
                message = (String) message;

                TextResetHelper searchPopupFragmentCompanion = SearchPopupFragment.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                // Kinds 4 and 6 send the same "scene" text to SearchPopupFragment.LOG, so those
                // two kinds give identical output; kind 5 logs the plain text.
                EnumNames.logInfoParts("loadData scene onFail code:", code, " msg:",
                        message, SearchPopupFragment.LOG);
                break;
            case 5:
                code = (Integer) p1;
                message = (String) message;

                searchPopupFragmentCompanion = SearchPopupFragment.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                EnumNames.logInfoParts("loadData onFail code:", code, " msg:",
                        message, SearchPopupFragment.LOG);
                break;
            case 6:
                code = (Integer) p1;
                message = (String) message;

                searchPopupFragmentCompanion = SearchPopupFragment.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                EnumNames.logInfoParts("loadData scene onFail code:", code, " msg:",
                        message, SearchPopupFragment.LOG);
                break;
            case 7:
                code = (Integer) p1;
                message = (String) message;

                SceneItemCompanion oldSceneItemCompanion = OwnTypeFragment.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                break;
            case 8:
                code = (Integer) p1;
                message = (String) message;

                EmptyHelper companion1 = AISkitSettingActivity.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                break;
            case 9:
                code = (Integer) p1;
                message = (String) message;

                UnusedPlaceholderB placeholder = AISkitTextActivity.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                // Only the message goes into the log line; code is cast but not included.
                AISkitTextActivity.logger.error(
                        "request official role model failed: " + message);
                break;
            case 10:
                code = (Integer) p1;
                message = (String) message;

                TemplateChooseFragmentCompanion templateChooseCompanion = TemplateChooseFragment.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                break;
            case 11:
                message = (String) message;

                // Kinds 11, 18 to 24 and 26 onward return the callee's result directly instead of
                // Unit.INSTANCE.
                return AIToVoiceTypeFragment.onLoadSecondCategoryFailed((Integer) p1, (String) message);
            case 12:
                // The rendering kinds ignore p2 and pass p1, cast to a41, with a fixed zx7.n0
                // argument: 1 for kinds 12, 13, 15 and 17, and 7 for kind 16.
                ThreeFeedBaseComposable.renderFirst((a41) p1, zx7.n0(1));
                break;
            case 13:
                ThreeFeedBaseComposable.renderSecond((a41) p1, zx7.n0(1));
                break;
            case 14:
                // Kind 14 checks only the message. p1 is never cast here, so it may be of any
                // type.
                Intrinsics.checkNotNullParameter((String) message, "message");
                break;
            case 15:
                ComposeUiHelpers.AigcGeneratedNotice((a41) p1, zx7.n0(1));
                break;
            case 16:
                CollectionsUtil.renderBanner((a41) p1, zx7.n0(7));
                break;
            case 17:
                VectorUtils.renderFooter((a41) p1, zx7.n0(1));
                break;
            case 18:
                message = (String) message;
                return AlbumActionProxy.reportResultSafely((Integer) p1, (String) message);
            case 19:
                // Kinds 19, 21, 22 and 24 read p2 as a ThreeDimenAssembleState rather than a
                // String, so passing a String message to them throws ClassCastException.
                message = (ThreeDimenAssembleState) message;

                return AlbumActionProxy.onAssembleState((Integer) p1, (ThreeDimenAssembleState)message);

            case 20:
                message = (String) message;

                return AlbumShowActivity.onLoadDataFail((Integer)p1, (String)message);
            case 21:
                message = (ThreeDimenAssembleState) message;
                return AlbumShowActivity.onFirstAssembleStateChange((Integer)p1, (ThreeDimenAssembleState)message);
            case 22:
                message = (ThreeDimenAssembleState) message;
                return AlbumShowActivity.onAssembleStateChange((Integer)p1, (ThreeDimenAssembleState)message);
            case 23:
                message = (String) message;
                return AnimOuterFragment.logLoadFailure((Integer)p1, (String)message);
            case 24:
                message = (ThreeDimenAssembleState) message;
                return AnimOuterFragment.ignoreAssembleState((Integer)p1, (ThreeDimenAssembleState)message);
            case 25:
                message = (String) message;

                code = (Integer) p1;
                // As in kind 0, only the casts and the null check run. A non-String p2 fails at
                // the cast before the check is reached.
                Intrinsics.checkNotNullParameter((String) message, "message");
                break;
            case 26:
                message = (String) message;

                return BGMToolbarSheetFragment.onBgmTypesFailed((Integer)p1, (String)message);
            case 27:
                message = (String) message;

                return BackgroundTypeFragment.onLoadDataError((Integer)p1, (String)message);
            // Any kind not listed, whether negative or above 27, reports to onLoadContentError,
            // while kind 27 goes to onLoadDataError.
            default:
                message = (String) message;

                return BackgroundTypeFragment.onLoadContentError((Integer)p1, (String)message);
        }

        // Reached only by the branches that end in break: kinds 0 to 10, 12 to 17, and 25.
        return Unit.INSTANCE;
    }
}
