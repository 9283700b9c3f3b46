/*
 * Defers a call to one of many handlers until invoke runs, using a kind code and the values
 * captured at construction. The four constructors store the same five fields and differ only in
 * where index sits among their first four parameters. invoke switches on kind, casts the stored
 * objects and returns the chosen handler's result. Most cases forward to static onElementLoaded,
 * onFileReady or onItemSelected handlers. Kind 18 instead handles a home role loading result
 * inline.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.selvinor.three.dimen.J3OLoadingResult;
import com.selvinor.three.dimen.SkyLoadingResult;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.AlbumShowActivity$initView$1;
import com.brinotia.threedimen.DiyRoleSuccessActivity;
import com.brinotia.threedimen.DiyRoleSuccessActivity$doUploadRole$2$1;
import com.brinotia.threedimen.album.preview.AlbumActionProxy;
import com.brinotia.threedimen.album.preview.AlbumActionProxy$onCreate$1;
import com.brinotia.threedimen.element.ActionElementWrapper;
import com.brinotia.threedimen.element.BaseElementWrapper;
import com.brinotia.threedimen.element.CaptionFontWrapper;
import com.brinotia.threedimen.element.CustomImgElementWrapper;
import com.brinotia.threedimen.element.DiyThreeDimenElementWrapper;
import com.brinotia.threedimen.element.ThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.OperationFragment;
import com.brinotia.threedimen.fragment.RolesFragment;
import com.brinotia.threedimen.fragment.SceneFragment;
import com.brinotia.threedimen.fragment.anim.AnimInnerFragment;
import com.brinotia.threedimen.fragment.anim.AnimInnerFragment$onViewCreated$2;
import com.brinotia.threedimen.fragment.anim.AnimOuterFragment;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.background.StickerPartElementItem;
import com.brinotia.threedimen.fragment.caption.BubblePartElementItem;
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragment;
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragment$downloadByType$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.caption.CaptionFontFragment;
import com.brinotia.threedimen.fragment.caption.CaptionFontFragment$onViewCreated$2;
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment;
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment$downloadByType$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment;
import com.brinotia.threedimen.fragment.material.MaterialStyleTypeFragment;
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment;
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragment;
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.prop.PropTypeFragment;
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment;
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment;
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment;
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment;
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment;
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.holder.CameraLensHolder;
import com.brinotia.threedimen.holder.PartBranchItem;
import com.brinotia.threedimen.holder.PartElementItem;
import com.brinotia.threedimen.proxy.paragraph.CinemaAdapter;

/**
 * Single Function0 that stands in for many callbacks: kind picks the target call, and the three
 * object fields are cast to that target's parameter types. A receiver, first or second of the
 * wrong type for the chosen kind fails with ClassCastException when invoke runs, not at
 * construction.
 */
public final class SwitchInvoker implements Function0 {
    /**
     * Codes 0 through 28 each have their own case; any other value, including a negative one,
     * falls to the default search popup handler.
     */
    public final int kind;

    /**
     * Passed to every target, but its position in the target's parameters varies by case: first
     * for kinds 6, 7, 13, 14, 15, 22 and 28, and last for most element-loaded kinds.
     */
    public final int index;

    /**
     * Cast in every case to the handler's owning activity, fragment, adapter or loader.
     */
    public final Object receiver;

    /**
     * Usually the loading result or a downloaded file string; kinds 3, 4 and 9 put a listener
     * here, kind 10 a lens holder, kind 11 a wrapper and kind 15 an upload response.
     */
    public final Object first;

    /**
     * Usually the element wrapper or item; kinds 11 and 15 hold a String here instead.
     */
    public final Object second;

    /**
     * Index comes first here; kind is the last parameter in every overload, so int positions keep
     * the four signatures distinct.
     */
    public SwitchInvoker(int index, Object receiver, Object first, Object second, int kind) {
        this.kind = kind;
        this.index = index;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    /**
     * Example: new SwitchInvoker(fragment, 3, result, element, 5) stores index 3 and kind 5, which
     * invoke routes to AnimOuterFragment.onElementLoaded with index 3 as its last argument.
     */
    public SwitchInvoker(Object receiver, int index, Object first, Object second, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    /**
     * Same five fields, with index taken third.
     */
    public SwitchInvoker(Object receiver, Object first, int index, Object second, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    /**
     * Same five fields, with index taken fourth, just before kind.
     */
    public SwitchInvoker(Object receiver, Object first, Object second, int index, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Apart from kind 18, invoke returns whatever the target handler returns.
        switch (this.kind) {
            case 0:
                // Kind 0: loading result in first and element wrapper in second for the album
                // action proxy, with index passed last.
                return AlbumActionProxy.onElementLoaded((AlbumActionProxy) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 1:
                // Kind 1: first is a BaseElementWrapper rather than a loading result, and second
                // is the onCreate listener object.
                return AlbumActionProxy$onCreate$1.onElementReady((AlbumActionProxy) this.receiver, (BaseElementWrapper) this.first, (AlbumActionProxy$onCreate$1) this.second, this.index);
            case 2:
                // Kinds 2 and 3 share the AlbumShowActivity receiver: kind 2 handles a loaded
                // element with index second, and kind 3 a selection through the initView listener
                // with index third.
                AlbumShowActivity activity = (AlbumShowActivity) this.receiver;
                J3OLoadingResult loadingResult = (J3OLoadingResult) this.first;
                ThreeDimenElementWrapper element = (ThreeDimenElementWrapper) this.second;
                return AlbumShowActivity.onElementLoaded(activity, this.index, loadingResult, element);
            case 3:
                AlbumShowActivity showActivity = (AlbumShowActivity) this.receiver;
                AlbumShowActivity$initView$1 listener = (AlbumShowActivity$initView$1) this.first;
                ThreeDimenElementWrapper selectedElement = (ThreeDimenElementWrapper) this.second;
                return AlbumShowActivity$initView$1.onItemSelected(showActivity, listener, this.index, selectedElement);
            case 4:
                // Kind 4 passes the listener object back into its own static handler together with
                // the fragment, then index, then the action wrapper.
                return AnimInnerFragment$onViewCreated$2.onItemSelected((AnimInnerFragment) this.receiver, (AnimInnerFragment$onViewCreated$2) this.first, this.index, (ActionElementWrapper) this.second);
            case 5:
                return AnimOuterFragment.onElementLoaded((AnimOuterFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 6:
                // Kinds 6, 7, 14, 22 and 28 share one shape: index, receiver, a file string in
                // first and an item in second.
                return BackgroundTypeFragment$downloadPartTexture$1$simpleFileWorker$1.onFileReady(this.index, (BackgroundTypeFragment) this.receiver, (String) this.first, (StickerPartElementItem) this.second);
            case 7:
                return CaptionBubbleFragment$downloadByType$1$simpleFileWorker$1.onFileReady(this.index, (CaptionBubbleFragment) this.receiver, (String) this.first, (BubblePartElementItem) this.second);
            case 8:
                // Kind 8: a font wrapper in second instead of an element wrapper.
                return CaptionFontFragment.onFontLoaded((CaptionFontFragment) this.receiver, (J3OLoadingResult) this.first, (CaptionFontWrapper) this.second, this.index);
            case 9:
                return CaptionFontFragment$onViewCreated$2.onItemSelected((CaptionFontFragment) this.receiver, (CaptionFontFragment$onViewCreated$2) this.first, this.index, (CaptionFontWrapper) this.second);
            case 10:
                // Kind 10: index comes before the lens holder in first and the lens in second.
                return CinemaAdapter.onLensSelected((CinemaAdapter) this.receiver, this.index, (CameraLensHolder) this.first, (CinemaLens) this.second);
            case 11:
                // Kind 11 reverses the usual order: the wrapper is in first, the string in second,
                // and index is third.
                return DiyCategoryFragment$downloadByType$1$simpleFileWorker$1.onFileReady((DiyCategoryFragment) this.receiver, (CustomImgElementWrapper) this.first, this.index, (String) this.second);
            case 12:
                return DiyCategoryPropFragment.onElementLoaded((DiyCategoryPropFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 13:
                // Kind 13 passes second ahead of first, so the PartBranchItem must be stored as
                // second and the loading result as first.
                return DiyNewRoleBodyPartFragment.onPartLoaded(this.index, (DiyNewRoleBodyPartFragment) this.receiver, (PartBranchItem) this.second, (J3OLoadingResult) this.first);
            case 14:
                return DiyNewRoleBodyPartFragment$downloadPartTexture$1$simpleFileWorker$1.onFileReady(this.index, (DiyNewRoleBodyPartFragment) this.receiver, (String) this.first, (PartElementItem) this.second);
            case 15:
                // Kind 15: an upload response in first and a String in second, with index leading.
                return DiyRoleSuccessActivity$doUploadRole$2$1.onUploadFinished(this.index, (DiyRoleSuccessActivity) this.receiver, (DiyThreeDimenMaterialInfoResp) this.first, (String) this.second);
            case 16:
                return DiyRoleTypeFragment.onElementLoaded((DiyRoleTypeFragment) this.receiver, (J3OLoadingResult) this.first, (DiyThreeDimenElementWrapper) this.second, this.index);
            case 17:
                return EquipmentTypeFragment.onElementLoaded((EquipmentTypeFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 18:
                HomeRoleLoader homeRoleLoader = (HomeRoleLoader) this.receiver;
                J3OLoadingResult roleResult = (J3OLoadingResult) this.first;
                ThreeDimenMaterialInfoResp materialInfo = (ThreeDimenMaterialInfoResp) this.second;
                // A result whose index isCurrentRequest does not accept changes nothing and is not
                // even logged.
                if (homeRoleLoader.isCurrentRequest(this.index)) {
                    HomeRoleLoader.logger.info("prepare home role material result:" + roleResult.getResult() + " code:" + roleResult.getCode()
                            + " reason:" + roleResult.getReason() + " j3o:" + roleResult.getJ3oFileName());
                    // On success, both pending fields are set before applyPendingRole is called,
                    // so both hold this result while that call runs.
                    if (roleResult.getResult()) {
                        homeRoleLoader.pendingMaterial = materialInfo;
                        homeRoleLoader.pendingLoadingResult = roleResult;
                        homeRoleLoader.applyPendingRole();
                    } else {
                        // On failure the code and reason are logged and notifyFailed is called;
                        // the pending fields keep whatever they held before.
                        ErrorLogger.logFailure("prepare home role material failed code:", roleResult.getCode(), " reason:", roleResult.getReason(), HomeRoleLoader.logger);
                        homeRoleLoader.notifyFailed();
                    }
                }
                // Returns Unit.INSTANCE whether the result was applied, failed or ignored.
                return Unit.INSTANCE;
            case 19:
                return MaterialStyleTypeFragment.onElementLoaded((MaterialStyleTypeFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 20:
                return MaterialTypeFragment.onElementLoaded((MaterialTypeFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 21:
                // Kind 21 expects a SkyLoadingResult in first rather than a J3OLoadingResult.
                return OperationFragment.onSkyLoaded((OperationFragment) this.receiver, (SkyLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 22:
                // Fully qualified because this package's StickerPartElementItem has the same
                // simple name as the imported background one used by kinds 6 and 28.
                return PandaExpressionTypeFragment$downloadPartTexture$1$simpleFileWorker$1.onFileReady(this.index, (PandaExpressionTypeFragment) this.receiver, (String) this.first, (com.brinotia.threedimen.fragment.panda_expresion.StickerPartElementItem) this.second);
            case 23:
                return PropTypeFragment.onElementLoaded((PropTypeFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 24:
                return RoleCategoryTypeFragment.onElementLoaded((RoleCategoryTypeFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 25:
                return RolesFragment.onElementLoaded((RolesFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 26:
                return SceneFragment.onElementLoaded((SceneFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 27:
                return SceneTypeFragment.onElementLoaded((SceneTypeFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
            case 28:
                return StickerTypeFragment$downloadPartTexture$1$simpleFileWorker$1.onFileReady(this.index, (StickerTypeFragment) this.receiver, (String) this.first, (StickerPartElementItem) this.second);
            default:
                // Reached for any kind not matched above, with the same argument shape as the
                // element-loaded cases.
                return ThreeDimenRolesSearchPopupFragment.onElementLoaded((ThreeDimenRolesSearchPopupFragment) this.receiver, (J3OLoadingResult) this.first, (ThreeDimenElementWrapper) this.second, this.index);
        }
    }
}
