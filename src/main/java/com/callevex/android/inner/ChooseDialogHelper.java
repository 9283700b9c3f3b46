package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.bean.PlayScriptScene;
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService;
import com.alnedex.android.page.main.main.bottom.dialog.DirectChooseDialog$Companion$showChooseBottomDialog$catLayoutManager$1;
import com.brinotia.pieces.R;
import com.callevex.android.library.report.ReportAgent;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers for the bottom dialog where the user chooses a canvas ratio and material, and for
 * starting a draft play script.
 */
public final class ChooseDialogHelper {

    /**
     * A value of "2d" creates a FAKE_2D_COMMON draft using callback variants 0 and 3. Every other
     * value creates a THREE_D_COMMON draft using variants 1 and 4. widthRatio and heightRatio are
     * passed in that order.
     */
    public static void launchPlayScript(Activity activity, int widthRatio, int heightRatio, String newCreative, String value, String prevCreative, boolean isPenIcon) {
        if (Intrinsics.areEqual(value, "2d")) {
            PlayScriptNavigatorCompanion navigator = PlayScriptNavigator.Companion;
            PlayScriptScene scene = PlayScriptScene.FAKE_2D_COMMON;
            navigator.getClass();
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(scene, "scene");
            DraftPlayScriptService.createDraft(ServiceRegistryCompanion.draftService(), newCreative, widthRatio, heightRatio, scene)
                    .onSuccess(new DraftCreatedCallback(activity, prevCreative, isPenIcon, 0))
                    .onFail(new ActivityFailCallback(activity, 3)).execute();
            return;
        }
        PlayScriptNavigatorCompanion navigator = PlayScriptNavigator.Companion;
        PlayScriptScene scene = PlayScriptScene.THREE_D_COMMON;
        navigator.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(scene, "scene");
        DraftPlayScriptService.createDraft(ServiceRegistryCompanion.draftService(), newCreative, widthRatio, heightRatio, scene)
                .onSuccess(new DraftCreatedCallback(activity, prevCreative, isPenIcon, 1))
                .onFail(new ActivityFailCallback(activity, 4)).execute();
    }

    /**
     * Logs only when the argument named canvasRatio equals "3d". The message is built from
     * canvasSize, category and prevPageSource.
     */
    public static void reportAlreadyPublished(Activity activity, String canvasSize, String category, String canvasRatio, String prevPageSource) {
        if (Intrinsics.areEqual(canvasRatio, "3d")) {
            Logger logger = LoggerFactory.getLogger(activity.getClass());
            MiscUtils.logInfo(MiscUtils.concatAll("已上报友盟，key：", canvasSize, "，proportion：", category,
                    "，entrance："), prevPageSource, logger);
        }
    }

    /**
     * The five views are listed in the order 9:16, 16:9, 1:1, 4:3, 3:4, which must match the
     * CanvasSize ordinals. The view at the selected ordinal gets its selected drawable and the
     * rest get unselected ones. An ordinal outside 0 to 4 matches no view, so all five stay
     * unselected.
     */
    public static void updateCanvasBackgrounds(CanvasSize preCreative, BottomDialogChooseBinding binding) {
        int index = 0;
        for (Object next : oy0.v0(new View[]{binding.view916, binding.view169, binding.view11, binding.view43, binding.view34})) {
            int nextIndex = index + 1;
            if (index < 0) {
                oy0.A0();
                throw null;
            }
            View view = (View) next;
            if (index == preCreative.ordinal()) {
                switch (preCreative.ordinal()) {
                    case 0:
                        view.setBackgroundResource(R.drawable.bg_canvas_9_16_selected);
                        break;
                    case 1:
                        view.setBackgroundResource(R.drawable.bg_canvas_16_9_selected);
                        break;
                    case 2:
                        view.setBackgroundResource(R.drawable.bg_canvas_1_1_selected);
                        break;
                    case 3:
                        view.setBackgroundResource(R.drawable.bg_canvas_4_3_selected);
                        break;
                    case 4:
                        view.setBackgroundResource(R.drawable.bg_canvas_3_4_selected);
                        break;
                    default:
                        throw new k11(0);
                }
            } else {
                CanvasSize first = CanvasSize.SIZE_9_16;
                if (index == 0) {
                    view.setBackgroundResource(R.drawable.bg_canvas_9_16_unselected);
                } else if (index == 1) {
                    view.setBackgroundResource(R.drawable.bg_canvas_16_9_unselected);
                } else if (index == 2) {
                    view.setBackgroundResource(R.drawable.bg_canvas_1_1_unselected);
                } else if (index == 3) {
                    view.setBackgroundResource(R.drawable.bg_canvas_4_3_unselected);
                } else if (index == 4) {
                    view.setBackgroundResource(R.drawable.bg_canvas_3_4_unselected);
                }
            }
            index = nextIndex;
        }
    }

    /**
     * Always opens the choose dialog with fromMaterial set to true.
     */
    public static void showDimensionDialog(Activity activity, String dimension, ThreeDimenMaterialInfoResp response, int requestCode) {
        ChooseOption[] options = ChooseOption.$VALUES;
        Intrinsics.checkNotNullParameter(activity, "activity");
        showChooseDialog(activity, dimension, response, requestCode, true);
    }

    /**
     * Builds and shows the choose dialog. A "2d" dimension also reports a click and uses the 2D
     * default name; any other dimension uses the 3D name.
     */
    public static void showChooseDialog(Activity activity, String str, ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp, int requestCode, boolean fromMaterial) {
        String defaultName;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(str, "dimension");
        if (str.equals("2d")) {
            ReportAgent.CLICK_CREATE_FREE_VIDEO(activity);
            ResourceHelper.Companion.getClass();
            defaultName = ResourceHelperCompanion.getString(R.string.unname_2_d_anim);
        } else {
            ResourceHelper.Companion.getClass();
            defaultName = ResourceHelperCompanion.getString(R.string.unname_3_d_anim);
        }
        PayConfirmDialog payConfirmDialog = new PayConfirmDialog(activity, R.style.TransparentBottomSheetAtFragment);
        BottomDialogChooseBinding inflate = BottomDialogChooseBinding.inflate(activity.getLayoutInflater());
        TextView textView = inflate.backgroundOrSceneTv;
        RecyclerView recyclerView = inflate.backgroundSceneSelectRv;
        payConfirmDialog.setContentView(inflate.root);
        // The ratio starts at 3:4. It is held in mutable boxes shared by the size listeners and
        // the establish action, so a click changes what the action reads.
        x16 ratioWidth = new x16();
        ratioWidth.a = 3;
        x16 ratioHeight = new x16();
        ratioHeight.a = 4;
        ArrayList items = new ArrayList<>();
        ArrayList groupItems = new ArrayList<>();
        ArrayList extraItems = new ArrayList<>();
        DirectChooseDialog$Companion$showChooseBottomDialog$catLayoutManager$1 catLayoutManager = new DirectChooseDialog$Companion$showChooseBottomDialog$catLayoutManager$1(activity);
        ItemAdapter adapter = new ItemAdapter(activity, str, items, catLayoutManager, inflate);
        // The 9:16 and 3:4 listeners receive extraItems and groupItems in positions swapped
        // relative to the other three listeners. Keep each listener's order when editing.
        inflate.createVg916.setOnClickListener(new CanvasSizeClickListener(ratioWidth, ratioHeight, inflate, activity, str, extraItems, adapter, items, groupItems, catLayoutManager, 0));
        inflate.vCreateVg169.setOnClickListener(new CanvasSizeClickListener(ratioWidth, ratioHeight, inflate, activity, str, groupItems, adapter, items, extraItems, catLayoutManager, 1));
        inflate.vCreateVg11.setOnClickListener(new CanvasSizeClickListener(ratioWidth, ratioHeight, inflate, activity, str, groupItems, adapter, items, extraItems, catLayoutManager, 2));
        inflate.vCreateVg43.setOnClickListener(new CanvasSizeClickListener(ratioWidth, ratioHeight, inflate, activity, str, groupItems, adapter, items, extraItems, catLayoutManager, 3));
        inflate.vCreateVg34.setOnClickListener(new CanvasSizeClickListener(ratioWidth, ratioHeight, inflate, activity, str, extraItems, adapter, items, groupItems, catLayoutManager, 4));
        inflate.closeIv.setOnClickListener(new CloseClickListener(payConfirmDialog, 1));
        // "2d" requests backgrounds, and any other dimension requests scenes and labels the
        // section with a fixed text. Both callbacks share items and adapter with the dialog.
        if (str.equals("2d")) {
            textView.setText(activity.getResources().getString(R.string.element_bg));
            new DispatchTask3().onSuccess(new BackgroundListCallback(items, ratioWidth, ratioHeight, extraItems, groupItems, adapter)).onFail(new ActionDispatcher2(7)).execute();
        } else {
            textView.setText("场景");
            new SceneListTask().onSuccess(new CallbackDispatcher6(items, 14, adapter)).onFail(new ActionDispatcher2(6)).execute();
        }
        // The adapter and layout manager are attached after the requests start, while their
        // callbacks may still be pending.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(catLayoutManager);
        recyclerView.i(new SpacingItemDecoration3(16, 0));
        ViewExtensions.onClick(inflate.establishBtn, new ApplyMaterialAction(activity, items, adapter, str, threeDimenMaterialInfoResp, ratioWidth, ratioHeight, defaultName, fromMaterial, payConfirmDialog, requestCode));
        payConfirmDialog.show();
    }


    /**
     * If bit 2 of mask is set, the dimension is forced to "2d". For example, mask 2 gives "2d" and
     * mask 0 keeps dimension. The call always passes a null response, request code 0 and
     * fromMaterial false.
     */
    public static void showChooseDialogDefault(ChooseDialogHelper helper, FragmentActivity activity, String dimension, int mask) {
        String selectedDimension;
        if ((mask & 2) != 0) {
            selectedDimension = "2d";
        } else {
            selectedDimension = dimension;
        }
        helper.getClass();
        showChooseDialog(activity, selectedDimension, null, 0, false);
    }

    /**
     * Shows the same dialog without the background or scene picker. The ratio starts at 3:4 and
     * the establish button runs PayConfirmAction.
     */
    public static void showThreeDimenDialog(Activity activity, ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(threeDimenMaterialInfoResp, "threeDimenMaterialInfoResp");
        PayConfirmDialog payConfirmDialog = new PayConfirmDialog(activity, R.style.TransparentBottomSheetAtFragment);
        BottomDialogChooseBinding inflate = BottomDialogChooseBinding.inflate(activity.getLayoutInflater());
        payConfirmDialog.setContentView(inflate.root);
        // 8 is View.GONE, so these views take no space.
        inflate.backgroundFl.setVisibility(8);
        inflate.backgroundSceneSelectRv.setVisibility(8);
        x16 ratioWidth = new x16();
        ratioWidth.a = 3;
        x16 ratioHeight = new x16();
        ratioHeight.a = 4;
        inflate.createVg916.setOnClickListener(new AspectRatioClickListener(ratioWidth, ratioHeight, inflate, 0));
        inflate.vCreateVg169.setOnClickListener(new AspectRatioClickListener(ratioWidth, ratioHeight, inflate, 1));
        inflate.vCreateVg11.setOnClickListener(new AspectRatioClickListener(ratioWidth, ratioHeight, inflate, 2));
        inflate.vCreateVg43.setOnClickListener(new AspectRatioClickListener(ratioWidth, ratioHeight, inflate, 3));
        inflate.vCreateVg34.setOnClickListener(new AspectRatioClickListener(ratioWidth, ratioHeight, inflate, 4));
        inflate.closeIv.setOnClickListener(new CloseClickListener(payConfirmDialog, 0));
        ViewExtensions.onClick(inflate.establishBtn, new PayConfirmAction(activity, ratioWidth, ratioHeight, payConfirmDialog, threeDimenMaterialInfoResp));
        payConfirmDialog.show();
    }

}
