/*
 * Compose content lambdas for a page backed by ThreeDimenViewModel, chosen by classId, which nest
 * into one another. Any id other than 0 or 1 sets content to a composable wrapping an id-1
 * instance. Id 1 passes a remembered suspend callback, keyed on an idle flag, to
 * ContentRenderer.render, then places the page in a top floating layout whose body is an id-0
 * instance. Id 0 gathers the page's state from the view model's stateHolder and hands it, along
 * with five remembered callbacks, to BaseFragmentPool.renderBody. The view model's stateHolder
 * must be set before these bodies run, or an uninitialized-property exception is thrown.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.callevex.android.library.util.DeviceConfig;

import java.util.List;

public final class PageContentLambda implements TwoArgInvoker {
    /**
     * Picks the branch of invoke. 0 renders the page body, 1 adds the idle-keyed callback and the
     * floating layout, and any other value sets the outer content.
     */
    public final int classId;
    /**
     * Shared with every nested instance, so all levels read and act on the same view model.
     */
    public final ThreeDimenViewModel viewModel;

    public PageContentLambda(ThreeDimenViewModel threeDimenViewModel, Context context, int i) {
        this.classId = i;
        this.viewModel = threeDimenViewModel;
        this.context = context;
    }

    /**
     * Used in case 0 for the OS language lookup, and passed down to nested instances.
     */
    public final Context context;

    /**
     * obj is the Composer and obj2 holds the changed flags as a Number. Every branch returns Unit.
     */
    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The body runs unless the low two bits of the flags equal 2 and the composer
                // reports skipping. For example, flags 2 while skipping take skipToGroupEnd, but
                // flags 3 always render.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ThreeDimenViewModel threeDimenViewModel = this.viewModel;
                    // stateHolder is fetched and null-checked again before each read. A null
                    // holder throws an uninitialized-property exception naming stateHolder, even
                    // in the middle of the body.
                    ThreeDimenStateHolder stateHolder = threeDimenViewModel.stateHolder;
                    if (stateHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                        throw null;
                    }
                    ListData result = stateHolder.result;
                    // The item list and the later page numbers and flags are read from state
                    // objects, so this body reads their current values on each run.
                    List list = (List) stateHolder.uiItemsState.getValue();
                    ThreeDimenStateHolder stateHolder2 = threeDimenViewModel.stateHolder;
                    if (stateHolder2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                        throw null;
                    }
                    int iIntValue2 = stateHolder2.currentPagePosition.getIntValue();
                    ThreeDimenStateHolder stateHolder3 = threeDimenViewModel.stateHolder;
                    if (stateHolder3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                        throw null;
                    }
                    int iIntValue3 = stateHolder3.commentsPage.getIntValue();
                    ListSource listSource = threeDimenViewModel.listSource;
                    ThreeDimenStateHolder stateHolder4 = threeDimenViewModel.stateHolder;
                    if (stateHolder4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                        throw null;
                    }
                    ListData albumData = stateHolder4.albumData;
                    int i = threeDimenViewModel.page;
                    // The language comes from the device configuration through this context. A
                    // null result fails the non-null check and throws.
                    String osLanguage = DeviceConfig.getOsLanguage(this.context);
                    Intrinsics.checkNotNullExpressionValue(osLanguage, "getOsLanguage(...)");
                    ThreeDimenStateHolder stateHolder5 = threeDimenViewModel.stateHolder;
                    if (stateHolder5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                        throw null;
                    }
                    boolean zBooleanValue = ((Boolean) stateHolder5.isAnyDialogShowing.getValue()).booleanValue();
                    ThreeDimenStateHolder stateHolder6 = threeDimenViewModel.stateHolder;
                    if (stateHolder6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                        throw null;
                    }
                    boolean zBooleanValue2 = ((Boolean) stateHolder6.isRewardAd.getValue()).booleanValue();
                    ThreeDimenStateHolder stateHolder7 = threeDimenViewModel.stateHolder;
                    if (stateHolder7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                        throw null;
                    }
                    boolean zBooleanValue3 = ((Boolean) stateHolder7.isVipPage.getValue()).booleanValue();
                    ThreeDimenStateHolder stateHolder8 = threeDimenViewModel.stateHolder;
                    if (stateHolder8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                        throw null;
                    }
                    boolean zBooleanValue4 = ((Boolean) stateHolder8.isShowFreeStatusTip.getValue()).booleanValue();
                    ThreeDimenStateHolder stateHolder9 = threeDimenViewModel.stateHolder;
                    if (stateHolder9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                        throw null;
                    }
                    boolean zBooleanValue5 = ((Boolean) stateHolder9.isDiffFeatures.getValue()).booleanValue();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Each of the next five groups remembers one callback built from the view
                    // model. A callback is rebuilt only when the view model instance changed or
                    // its slot is still empty, so renderBody gets the same objects again across
                    // recompositions.
                    composerImpl.startReplaceGroup(5004770);
                    boolean zChangedInstance = composerImpl.changedInstance(threeDimenViewModel);
                    Object objRememberedValue = composerImpl.rememberedValue();
                    // This sentinel marks a slot with nothing remembered yet, so the first
                    // composition always builds the callback.
                    SlotMarker empty = ComposerDefaults.EMPTY;
                    if (zChangedInstance || objRememberedValue == empty) {
                        objRememberedValue = new ThreeDimenLambda(threeDimenViewModel, 2);
                        composerImpl.updateRememberedValue(objRememberedValue);
                    }
                    // rememberedValue reads slots in order within these groups, so the five groups
                    // must keep this order and count on every run.
                    composerImpl.end(false);
                    composerImpl.startReplaceGroup(5004770);
                    boolean zChangedInstance2 = composerImpl.changedInstance(threeDimenViewModel);
                    Object objRememberedValue2 = composerImpl.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue2 == empty) {
                        objRememberedValue2 = new ThreeDimenClickHandler(threeDimenViewModel, 1);
                        composerImpl.updateRememberedValue(objRememberedValue2);
                    }
                    composerImpl.end(false);
                    composerImpl.startReplaceGroup(5004770);
                    boolean zChangedInstance3 = composerImpl.changedInstance(threeDimenViewModel);
                    Object objRememberedValue3 = composerImpl.rememberedValue();
                    if (zChangedInstance3 || objRememberedValue3 == empty) {
                        objRememberedValue3 = new ThreeDimenAction(threeDimenViewModel, 1);
                        composerImpl.updateRememberedValue(objRememberedValue3);
                    }
                    composerImpl.end(false);
                    composerImpl.startReplaceGroup(5004770);
                    boolean zChangedInstance4 = composerImpl.changedInstance(threeDimenViewModel);
                    Object objRememberedValue4 = composerImpl.rememberedValue();
                    if (zChangedInstance4 || objRememberedValue4 == empty) {
                        objRememberedValue4 = new ThreeDimenAction(threeDimenViewModel, 2);
                        composerImpl.updateRememberedValue(objRememberedValue4);
                    }
                    composerImpl.end(false);
                    composerImpl.startReplaceGroup(5004770);
                    boolean zChangedInstance5 = composerImpl.changedInstance(threeDimenViewModel);
                    Object objRememberedValue5 = composerImpl.rememberedValue();
                    if (zChangedInstance5 || objRememberedValue5 == empty) {
                        objRememberedValue5 = new ThreeDimenClickHandler(threeDimenViewModel, 2);
                        composerImpl.updateRememberedValue(objRememberedValue5);
                    }
                    composerImpl.end(false);
                    // Arguments go in this order: result, item list, page position, comments page,
                    // list source, album data, page number, language, then the dialog, reward-ad,
                    // VIP, free-tip and diff-features flags, then the five callbacks in the order
                    // they were remembered.
                    BaseFragmentPool.renderBody(result, list, iIntValue2, iIntValue3, listSource, albumData, i, osLanguage, zBooleanValue, zBooleanValue2, zBooleanValue3, zBooleanValue4, zBooleanValue5, (TwoArgInvoker) objRememberedValue, (Function1) objRememberedValue2, (Function0) objRememberedValue3, (Function0) objRememberedValue4, (Function1) objRememberedValue5, null, composerImpl, 0);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                ThreeDimenViewModel threeDimenViewModel2 = this.viewModel;
                // The dialog-visibility state is read here once and used both for the idle flag
                // and for the floating layout below.
                MutableState2 mutableState2 = threeDimenViewModel2.isDialogVisible;
                if ((iIntValue & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    // idle only when no dialog is visible, nothing blocks and nothing is loading
                    boolean idle;
                    // Because of short-circuiting, when a dialog is visible or the page is
                    // blocked, stateHolder is never read, so it may still be unset then without
                    // throwing.
                    if (!((Boolean) mutableState2.getValue()).booleanValue() && !((Boolean) threeDimenViewModel2.isBlocked.getValue()).booleanValue()) {
                        ThreeDimenStateHolder stateHolder10 = threeDimenViewModel2.stateHolder;
                        if (stateHolder10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                            throw null;
                        }
                        idle = !((Boolean) stateHolder10.isLoading.getValue()).booleanValue();
                    } else {
                        idle = false;
                    }
                    Boolean idleKey = idle;
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    composerImpl2.startReplaceGroup(-1633490746);
                    // The non-short-circuit | makes both change checks always run. The callback is
                    // rebuilt when the view model changes or idle flips, for example from true to
                    // false when loading starts.
                    boolean zChanged = composerImpl2.changedInstance(threeDimenViewModel2) | composerImpl2.changed(idle);
                    Object objRememberedValue6 = composerImpl2.rememberedValue();
                    SlotMarker empty2 = ComposerDefaults.EMPTY;
                    if (zChanged || objRememberedValue6 == empty2) {
                        objRememberedValue6 = new SuspendInvokeCallback(threeDimenViewModel2, idle, null);
                        composerImpl2.updateRememberedValue(objRememberedValue6);
                    }
                    composerImpl2.end(false);
                    // The boxed idle flag is passed as the key together with the remembered
                    // suspend callback.
                    ContentRenderer.render(composerImpl2, (TwoArgInvoker) objRememberedValue6, idleKey);
                    ThreeDimenStateHolder stateHolder11 = threeDimenViewModel2.stateHolder;
                    if (stateHolder11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateHolder");
                        throw null;
                    }
                    // Loading and dialog visibility are read afresh for the floating layout,
                    // separately from the idle computation.
                    boolean zBooleanValue6 = ((Boolean) stateHolder11.isLoading.getValue()).booleanValue();
                    boolean zBooleanValue7 = ((Boolean) mutableState2.getValue()).booleanValue();
                    composerImpl2.startReplaceGroup(5004770);
                    boolean zChangedInstance6 = composerImpl2.changedInstance(threeDimenViewModel2);
                    Object objRememberedValue7 = composerImpl2.rememberedValue();
                    if (zChangedInstance6 || objRememberedValue7 == empty2) {
                        objRememberedValue7 = new ThreeDimenAction(threeDimenViewModel2, 0);
                        composerImpl2.updateRememberedValue(objRememberedValue7);
                    }
                    composerImpl2.end(false);
                    composerImpl2.startReplaceGroup(5004770);
                    boolean zChangedInstance7 = composerImpl2.changedInstance(threeDimenViewModel2);
                    Object objRememberedValue8 = composerImpl2.rememberedValue();
                    if (zChangedInstance7 || objRememberedValue8 == empty2) {
                        objRememberedValue8 = new ThreeDimenClickHandler(threeDimenViewModel2, 0);
                        composerImpl2.updateRememberedValue(objRememberedValue8);
                    }
                    composerImpl2.end(false);
                    // The layout gets the loading and dialog flags and two remembered callbacks.
                    // Its content is an id-0 instance with the same view model and context, so
                    // page rendering happens inside it.
                    BaseFragmentPool.insertTopFloatingRate(zBooleanValue6, zBooleanValue7, (Function0) objRememberedValue7, (Function1) objRememberedValue8, null, ViewExtensions.composableLambda(175875441, new PageContentLambda(threeDimenViewModel2, this.context, 0), composerImpl2), composerImpl2, 196608, 16);
                    break;
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                break;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    Context context = this.context;
                    ThreeDimenViewModel threeDimenViewModel3 = this.viewModel;
                    // A new id-1 instance is created each time this branch runs, wrapped as a
                    // composable and handed to setContent.
                    ViewExtensions.setContent(ViewExtensions.composableLambda(1166903539, new PageContentLambda(threeDimenViewModel3, context, 1), composer3), composer3, 6);
                    break;
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
