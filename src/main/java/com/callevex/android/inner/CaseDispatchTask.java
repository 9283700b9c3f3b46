/*
 * Packs one deferred progress update as a Function0. It stores a case number, two objects, an
 * index and a count. invoke later casts the two objects to the pair of types that case expects and
 * hands them, with index and count, to one static helper on a download callback class, returning
 * that helper's result unchanged. Cases 0 to 21 each map to their own helper, and every other
 * value, negative ones included, takes the default branch. Most helpers receive (item, index,
 * owner, count), while cases 7 and 8 receive the fragment first and index third.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.AlbumShowActivity$downloadByType$1$3;
import com.brinotia.threedimen.album.preview.AlbumActionProxy;
import com.brinotia.threedimen.album.preview.AlbumActionProxy$downloadByType$1$3;
import com.brinotia.threedimen.element.CaptionFontWrapper;
import com.brinotia.threedimen.element.CustomImgElementWrapper;
import com.brinotia.threedimen.element.ThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.BackgroundPartElementItem;
import com.brinotia.threedimen.fragment.RolesFragment;
import com.brinotia.threedimen.fragment.RolesFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.SceneFragment;
import com.brinotia.threedimen.fragment.SceneFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.TwoDimenSceneTypeFragment;
import com.brinotia.threedimen.fragment.TwoDimenSceneTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.anim.AnimOuterFragment;
import com.brinotia.threedimen.fragment.anim.AnimOuterFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.background.StickerPartElementItem;
import com.brinotia.threedimen.fragment.caption.BubblePartElementItem;
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragment;
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragment$downloadByType$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.caption.CaptionFontFragment;
import com.brinotia.threedimen.fragment.caption.CaptionFontFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment;
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment$downloadByType$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment;
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment$downloadPart$1$3;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment;
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.material.MaterialStyleTypeFragment;
import com.brinotia.threedimen.fragment.material.MaterialStyleTypeFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment;
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragment;
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.prop.PropTypeFragment;
import com.brinotia.threedimen.fragment.prop.PropTypeFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment;
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment;
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment;
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment;
import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment;
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.holder.PartBranchItem;
import com.brinotia.threedimen.holder.PartElementItem;

/**
 * One Function0 type serves many download-progress callbacks. caseId picks the static helper to run
 * and decides how firstArg and secondArg are cast. Nothing checks at construction that the
 * arguments match the case, so a mismatched pair fails with ClassCastException only when invoke
 * runs.
 */
public final class CaseDispatchTask implements Function0 {
    /**
     * Chooses the invoke branch; a value outside 0 through 21 is not rejected but handled by the
     * default branch.
     */
    public final int caseId;
    /**
     * Cast in invoke to the item or wrapper type for most cases; in case 8 it holds the
     * DiyNewRoleBodyPartFragment instead.
     */
    public final Object firstArg;
    /**
     * Cast in invoke to the owning activity, proxy or fragment for most cases; in case 8 it holds
     * the PartBranchItem.
     */
    public final Object secondArg;
    /**
     * Passed untouched as the index argument of every helper; nothing here checks it against
     * count.
     */
    public final int index;
    /**
     * Passed untouched to every helper as the total; each branch copies it into a local first.
     */
    public final int count;

    /**
     * Works for any case, and parameters arrive as index, count, caseId, firstArg, secondArg.
     * Swapping the two leading ints compiles and runs without complaint while sending the wrong
     * numbers to the helper.
     */
    public CaseDispatchTask(int index, int count, int caseId, Object firstArg, Object secondArg) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.index = index;
        this.secondArg = secondArg;
        this.count = count;
    }

    /**
     * Fixes caseId at 7; the fragment comes first in the parameter list but is stored as
     * secondArg, matching how case 7 casts it.
     */
    public CaseDispatchTask(DiyCategoryPropFragment secondArg, ThreeDimenElementWrapper firstArg, int index, int count) {
        caseId = 7;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.index = index;
        this.count = count;
    }

    /**
     * Fixes caseId at 8 and, unlike most cases, stores the fragment in firstArg and the part
     * branch item in secondArg.
     */
    public CaseDispatchTask(DiyNewRoleBodyPartFragment firstArg, PartBranchItem secondArg, int index, int count) {
        caseId = 8;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        // Whatever the chosen helper returns becomes invoke's result; no branch wraps it or
        // replaces it with Unit.
        switch (caseId) {
            case 0: {
                // Case 0 expects a ThreeDimenElementWrapper and an AlbumActionProxy, delivered to
                // the proxy callback's updateProgress.
                ThreeDimenElementWrapper dimenElementWrapper = (ThreeDimenElementWrapper) firstArg;
                AlbumActionProxy actionProxy = (AlbumActionProxy) secondArg;
                int total = count;
                return AlbumActionProxy$downloadByType$1$3.updateProgress(dimenElementWrapper, index, actionProxy, total);
            }
            case 1: {
                // Case 1 mirrors case 0 but with an AlbumShowActivity as the owner.
                ThreeDimenElementWrapper dimenElementWrapper2 = (ThreeDimenElementWrapper) firstArg;
                AlbumShowActivity albumShowActivity = (AlbumShowActivity) secondArg;
                int total2 = count;
                return AlbumShowActivity$downloadByType$1$3.updateProgress(dimenElementWrapper2, index, albumShowActivity, total2);
            }
            case 2: {
                // Case 2 pairs an element wrapper with an AnimOuterFragment.
                ThreeDimenElementWrapper unzipped = (ThreeDimenElementWrapper) firstArg;
                AnimOuterFragment outerFragment = (AnimOuterFragment) secondArg;
                int total3 = count;
                return AnimOuterFragment$downloadByType$1$3.updateProgress(unzipped, index, outerFragment, total3);
            }
            case 3: {
                // Case 3 needs the StickerPartElementItem from the background package, the same
                // class case 19 uses, together with a BackgroundTypeFragment.
                StickerPartElementItem partElementItem = (StickerPartElementItem) firstArg;
                BackgroundTypeFragment backgroundTypeFragment = (BackgroundTypeFragment) secondArg;
                int total4 = count;
                return BackgroundTypeFragment$downloadPartTexture$1$simpleFileWorker$1.onAssembleProgressUi(partElementItem, index, backgroundTypeFragment, total4);
            }
            case 4: {
                // Case 4 pairs a BubblePartElementItem with a CaptionBubbleFragment and calls
                // showAssembleProgress.
                BubblePartElementItem partElementItem2 = (BubblePartElementItem) firstArg;
                CaptionBubbleFragment captionBubbleFragment = (CaptionBubbleFragment) secondArg;
                int total5 = count;
                return CaptionBubbleFragment$downloadByType$1$simpleFileWorker$1.showAssembleProgress(partElementItem2, index, captionBubbleFragment, total5);
            }
            case 5: {
                // Case 5 takes a CaptionFontWrapper rather than an element wrapper, with a
                // CaptionFontFragment owner.
                CaptionFontWrapper captionFontWrapper = (CaptionFontWrapper) firstArg;
                CaptionFontFragment captionFontFragment = (CaptionFontFragment) secondArg;
                int total6 = count;
                return CaptionFontFragment$downloadByType$1$3.updateDownloadProgress(captionFontWrapper, index, captionFontFragment, total6);
            }
            case 6: {
                // Case 6 pairs a CustomImgElementWrapper with a DiyCategoryFragment and calls
                // handleAssembleProgress.
                CustomImgElementWrapper customImgElementWrapper = (CustomImgElementWrapper) firstArg;
                DiyCategoryFragment diyCategoryFragment = (DiyCategoryFragment) secondArg;
                int total7 = count;
                return DiyCategoryFragment$downloadByType$1$simpleFileWorker$1.handleAssembleProgress(customImgElementWrapper, index, diyCategoryFragment, total7);
            }
            case 7: {
                // Case 7 reads secondArg before firstArg because onDownloadProgress takes the
                // fragment first and the wrapper second, with index third. For example, index 2
                // and count 5 arrive as (fragment, wrapper, 2, 5).
                DiyCategoryPropFragment propFragment = (DiyCategoryPropFragment) secondArg;
                ThreeDimenElementWrapper elementWrapper = (ThreeDimenElementWrapper) firstArg;
                int total8 = count;
                return DiyCategoryPropFragment$downloadByType$1$3.onDownloadProgress(propFragment, elementWrapper, index, total8);
            }
            case 8: {
                // Case 8 passes (fragment, branch item, index, count) to updatePartProgress, with
                // the fragment taken from firstArg.
                DiyNewRoleBodyPartFragment bodyPartFragment = (DiyNewRoleBodyPartFragment) firstArg;
                PartBranchItem branchItem = (PartBranchItem) secondArg;
                int total9 = count;
                return DiyNewRoleBodyPartFragment$downloadPart$1$3.updatePartProgress(bodyPartFragment, branchItem, index, total9);
            }
            case 9: {
                // Case 9 uses the same fragment type as case 8, but in secondArg, with a
                // PartElementItem in firstArg and the usual (item, index, owner, count) order.
                PartElementItem partElementItem3 = (PartElementItem) firstArg;
                DiyNewRoleBodyPartFragment partFragment2 = (DiyNewRoleBodyPartFragment) secondArg;
                int total10 = count;
                return DiyNewRoleBodyPartFragment$downloadPartTexture$1$simpleFileWorker$1.onTextureAssembleProgress(partElementItem3, index, partFragment2, total10);
            }
            case 10: {
                // Case 10 pairs an element wrapper with an EquipmentTypeFragment.
                ThreeDimenElementWrapper dimenElementWrapper3 = (ThreeDimenElementWrapper) firstArg;
                EquipmentTypeFragment typeFragment = (EquipmentTypeFragment) secondArg;
                int total11 = count;
                return EquipmentTypeFragment$downloadByType$1$3.updateProgress(dimenElementWrapper3, index, typeFragment, total11);
            }
            case 11: {
                // Case 11 pairs an element wrapper with a MaterialStyleTypeFragment and calls
                // applyProgress.
                ThreeDimenElementWrapper dimenElementWrapper4 = (ThreeDimenElementWrapper) firstArg;
                MaterialStyleTypeFragment styleTypeFragment = (MaterialStyleTypeFragment) secondArg;
                int total12 = count;
                return MaterialStyleTypeFragment$downloadByType$1$3.applyProgress(dimenElementWrapper4, index, styleTypeFragment, total12);
            }
            case 12: {
                // Case 12 pairs an element wrapper with a MaterialTypeFragment, a different owner
                // type from case 11.
                ThreeDimenElementWrapper dimenElementWrapper5 = (ThreeDimenElementWrapper) firstArg;
                MaterialTypeFragment typeFragment2 = (MaterialTypeFragment) secondArg;
                int total13 = count;
                return MaterialTypeFragment$downloadByType$1$3.updateProgress(dimenElementWrapper5, index, typeFragment2, total13);
            }
            case 13: {
                // Case 13 needs the StickerPartElementItem from the panda_expresion package. That
                // class differs from the one cases 3 and 19 use despite the shared simple name, so
                // passing the other one fails the cast.
                com.brinotia.threedimen.fragment.panda_expresion.StickerPartElementItem partElementItem4 = (com.brinotia.threedimen.fragment.panda_expresion.StickerPartElementItem) firstArg;
                PandaExpressionTypeFragment expressionTypeFragment = (PandaExpressionTypeFragment) secondArg;
                int total14 = count;
                return PandaExpressionTypeFragment$downloadPartTexture$1$simpleFileWorker$1.assembleProgressUpdate(partElementItem4, index, expressionTypeFragment, total14);
            }
            case 14: {
                // Case 14 pairs an element wrapper with a PropTypeFragment and calls
                // handleProgressChange.
                ThreeDimenElementWrapper dimenElementWrapper6 = (ThreeDimenElementWrapper) firstArg;
                PropTypeFragment propTypeFragment = (PropTypeFragment) secondArg;
                int total15 = count;
                return PropTypeFragment$downloadByType$1$3.handleProgressChange(dimenElementWrapper6, index, propTypeFragment, total15);
            }
            case 15: {
                // Case 15 pairs an element wrapper with a RoleCategoryTypeFragment.
                ThreeDimenElementWrapper dimenElementWrapper7 = (ThreeDimenElementWrapper) firstArg;
                RoleCategoryTypeFragment roleFragment = (RoleCategoryTypeFragment) secondArg;
                int total16 = count;
                return RoleCategoryTypeFragment$downloadByType$1$3.updateProgress(dimenElementWrapper7, index, roleFragment, total16);
            }
            case 16: {
                // Case 16 pairs an element wrapper with a RolesFragment.
                ThreeDimenElementWrapper dimenElementWrapper8 = (ThreeDimenElementWrapper) firstArg;
                RolesFragment rolesFragment = (RolesFragment) secondArg;
                int total17 = count;
                return RolesFragment$downloadByType$1$3.updateProgress(dimenElementWrapper8, index, rolesFragment, total17);
            }
            case 17: {
                // Case 17 pairs an element wrapper with a SceneFragment and calls
                // onProgressUpdate.
                ThreeDimenElementWrapper dimenElementWrapper9 = (ThreeDimenElementWrapper) firstArg;
                SceneFragment sceneFragment = (SceneFragment) secondArg;
                int total18 = count;
                return SceneFragment$downloadByType$1$3.onProgressUpdate(dimenElementWrapper9, index, sceneFragment, total18);
            }
            case 18: {
                // Case 18 pairs an element wrapper with a SceneTypeFragment and calls
                // updateProgressOnMain.
                ThreeDimenElementWrapper dimenElementWrapper10 = (ThreeDimenElementWrapper) firstArg;
                SceneTypeFragment sceneTypeFragment = (SceneTypeFragment) secondArg;
                int total19 = count;
                return SceneTypeFragment$downloadByType$1$3.updateProgressOnMain(dimenElementWrapper10, index, sceneTypeFragment, total19);
            }
            case 19: {
                // Case 19 takes the background-package StickerPartElementItem, as case 3 does, but
                // with a StickerTypeFragment owner.
                StickerPartElementItem stickerPartElementItem = (StickerPartElementItem) firstArg;
                StickerTypeFragment stickerTypeFragment = (StickerTypeFragment) secondArg;
                int total20 = count;
                return StickerTypeFragment$downloadPartTexture$1$simpleFileWorker$1.updateDownloadProgressUi(stickerPartElementItem, index, stickerTypeFragment, total20);
            }
            case 20: {
                // Case 20 pairs an element wrapper with the roles search popup fragment.
                ThreeDimenElementWrapper dimenElementWrapper11 = (ThreeDimenElementWrapper) firstArg;
                ThreeDimenRolesSearchPopupFragment rolesSearchPopupFragment = (ThreeDimenRolesSearchPopupFragment) secondArg;
                int total21 = count;
                return ThreeDimenRolesSearchPopupFragment$downloadByType$1$3.updateProgress(dimenElementWrapper11, index, rolesSearchPopupFragment, total21);
            }
            case 21: {
                // Case 21 pairs an element wrapper with the scene search popup fragment and is the
                // last explicit case.
                ThreeDimenElementWrapper dimenElementWrapper12 = (ThreeDimenElementWrapper) firstArg;
                ThreeDimenSceneSearchPopupFragment sceneSearchPopupFragment = (ThreeDimenSceneSearchPopupFragment) secondArg;
                int total22 = count;
                return ThreeDimenSceneSearchPopupFragment$downloadByType$1$3.updateProgress(dimenElementWrapper12, index, sceneSearchPopupFragment, total22);
            }
            default: {
                // Reached by every caseId outside 0 to 21, negative values included; expects a
                // BackgroundPartElementItem and a TwoDimenSceneTypeFragment.
                BackgroundPartElementItem partElementItem5 = (BackgroundPartElementItem) firstArg;
                TwoDimenSceneTypeFragment sceneTypeFragment2 = (TwoDimenSceneTypeFragment) secondArg;
                int total23 = count;
                return TwoDimenSceneTypeFragment$downloadPartTexture$1$simpleFileWorker$1.updateDownloadProgress(partElementItem5, index, sceneTypeFragment2, total23);
            }
        }
    }
}
