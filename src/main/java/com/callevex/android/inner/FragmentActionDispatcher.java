/*
 * Routes a two-argument jo2 callback to one of thirty branches, picked by caseIndex, which is
 * fixed when the object is built. Most branches unbox the first argument as an Integer. They pass
 * it, with a String message or a ThreeDimenAssembleState, to a static fragment handler and return
 * what it returns. Compose branches instead cast the first argument to an a41 composer and render.
 * A few branches only unbox and return Unit. Argument types differ from branch to branch, so the
 * caller must pass values that match the chosen index or a ClassCastException follows.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.page.user.ui.task.PiDanDetailListMainView;
import com.selvinor.three.worker.ThreeDimenAssembleState;
import com.brinotia.threedimen.fragment.OperationFragment;
import com.brinotia.threedimen.fragment.RolesFragment;
import com.brinotia.threedimen.fragment.SceneFragment;
import com.brinotia.threedimen.fragment.prop.PropTypeFragment;
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment;
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment;
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment;
import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment;
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment;

import java.util.List;

import kotlinx.serialization.SerializersCacheKt;

public final class FragmentActionDispatcher implements jo2 {
    /**
     * Values 0 to 28 each have their own branch; any other value, negatives included, reaches
     * logSceneSearchFailure.
     */
    public final int caseIndex;

    public FragmentActionDispatcher(int i) {
        this.caseIndex = i;
    }

    @Override // com.callevex.android.inner.jo2
    public final Object invoke(Object obj, Object obj2) {
        // Shared Unit result for branches that produce no value of their own.
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                return OperationFragment.ignoreSkyAssembleState(((Integer) obj).intValue(), (ThreeDimenAssembleState) obj2);
            case 1:
                int intValue = ((Integer) obj).intValue();
                String str = (String) obj2;
                EmptyHolder14 emptyHolder14 = PiDanDetailListMainView.Companion;
                // Fills the two placeholders in order, first the code and then the message, using
                // PiDanDetailListMainView's logger.
                PiDanDetailListMainView.logger.info("PiDanTaskMainView loadData code:{} message:{}", Integer.valueOf(intValue), str);
                return unit;
            case 2:
                a41 composer = (a41) obj;
                ((Integer) obj2).intValue();
                // Compose branches 2, 3 and 7 ignore the incoming int and always pass
                // updateChangedFlags(1).
                ContentRenderer.renderContent(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 3:
                a41 composer2 = (a41) obj;
                ((Integer) obj2).intValue();
                ContentRenderer.renderPreview(composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 4:
                ((Integer) obj).intValue();
                return unit;
            case 5:
                return PropTypeFragment.invokeLoadDataError(((Integer) obj).intValue(), (String) obj2);
            case 6:
                return PropTypeFragment.ignoreAssembleState(((Integer) obj).intValue(), (ThreeDimenAssembleState) obj2);
            case 7:
                a41 composer3 = (a41) obj;
                ((Integer) obj2).intValue();
                TradeRecordUi.renderRecords(composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 8:
                return RoleCategoryTypeFragment.onRequestError(((Integer) obj).intValue(), (String) obj2);
            case 9:
                return RoleCategoryTypeFragment.onLoadFailed(((Integer) obj).intValue(), (String) obj2);
            case 10:
                return RoleCategoryTypeFragment.onAssembleState(((Integer) obj).intValue(), (ThreeDimenAssembleState) obj2);
            case 11:
                ((Integer) obj).intValue();
                return unit;
            case 12:
                return RolesFragment.onLoadError(((Integer) obj).intValue(), (String) obj2);
            case 13:
                return RolesFragment.ignoreAssembleState(((Integer) obj).intValue(), (ThreeDimenAssembleState) obj2);
            case 14:
                return SceneFragment.onAssembleStateChange(((Integer) obj).intValue(), (ThreeDimenAssembleState) obj2);
            case 15:
                int intValue2 = ((Integer) obj).intValue();
                ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp = (ThreeDimenMaterialInfoResp) obj2;
                // A positive id gives a key built from the id and "scene-material-". Otherwise the
                // key combines the index and the icon URL's hashCode. Example: id 42 calls
                // prefixedId(42, "scene-material-"). Id 0 at index 3 calls prefixedIndexKey(3,
                // hash, "scene-material-index-", "-"), and a null icon URL would throw
                // NullPointerException there.
                return threeDimenMaterialInfoResp.getId() > 0 ? TextBinder.prefixedId(threeDimenMaterialInfoResp.getId(), "scene-material-") : TextBinder.prefixedIndexKey(intValue2, threeDimenMaterialInfoResp.getIconUrl().hashCode(), "scene-material-index-", "-");
            case 16:
                return SceneTypeFragment.ignoreAssembleState(((Integer) obj).intValue(), (ThreeDimenAssembleState) obj2);
            case 17:
                return SceneTypeFragment.ignoreLoadError(((Integer) obj).intValue(), (String) obj2);
            case 18:
                // Cases 18 and 19 pass a ShareableItem and a List to SerializersCacheKt.e and d
                // respectively and return their results.
                return SerializersCacheKt.e((ShareableItem) obj, (List) obj2);
            case 19:
                return SerializersCacheKt.d((ShareableItem) obj, (List) obj2);
            case 20:
                ((Integer) obj).intValue();
                return unit;
            case 21:
                ((Integer) obj).intValue();
                return unit;
            case 22:
                return StickerTypeFragment.onLoadContentError(((Integer) obj).intValue(), (String) obj2);
            case 23:
                return StickerTypeFragment.onLoadDataError(((Integer) obj).intValue(), (String) obj2);
            case 24:
                return ThreeDimenRolesSearchPopupFragment.onRoleLoadError(((Integer) obj).intValue(), (String) obj2);
            case 25:
                return ThreeDimenRolesSearchPopupFragment.onRoleSearchError(((Integer) obj).intValue(), (String) obj2);
            case 26:
                return ThreeDimenRolesSearchPopupFragment.onAssembleState(((Integer) obj).intValue(), (ThreeDimenAssembleState) obj2);
            case 27:
                return ThreeDimenSceneSearchPopupFragment.logRecommendFailure(((Integer) obj).intValue(), (String) obj2);
            case 28:
                return ThreeDimenSceneSearchPopupFragment.ignoreAssembleState(((Integer) obj).intValue(), (ThreeDimenAssembleState) obj2);
            default:
                return ThreeDimenSceneSearchPopupFragment.logSceneSearchFailure(((Integer) obj).intValue(), (String) obj2);
        }
    }

    /**
     * The first int is ignored; only i2 sets caseIndex, the same as the one-argument constructor.
     */
    public FragmentActionDispatcher(int i, int i2) {
        this.caseIndex = i2;
    }
}
