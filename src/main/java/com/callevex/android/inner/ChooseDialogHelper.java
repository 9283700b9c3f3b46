/*
 * Builds bottom-sheet dialogs where the user picks a canvas ratio and, in the full dialog, a 2D
 * background or a 3D scene. It then asks the draft service for a new play script and routes to the
 * matching editor with it. In showChooseDialog, one set of lists and two IntRefs are shared by the
 * loading callbacks, the five ratio listeners, the adapter and the create action, so whatever the
 * last click or load left there is what gets launched. showThreeDimenDialog keeps only the ratio
 * row and always starts a 3D draft.
 */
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
import com.alibaba.fastjson.JSON;
import com.alnedex.android.basics.service.instance.InstanceContext;
import com.alnedex.android.basics.ui.tip.ToastActor;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.BgMaterialAPI;
import com.alnedex.android.direct.service.bean.BGForceMaterialElement;
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.service.ServiceContext;
import com.alnedex.android.page.main.main.bottom.dialog.CatLayoutManager;
import com.brinotia.pieces.R;
import com.callevex.android.library.report.ReportAgent;
import com.callevex.android.library.router.RouterHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ChooseDialogHelper {

    /**
     * Any dimension other than exactly "2d", including null because Intrinsics.areEqual accepts
     * null, takes the 3D scene and the 3D editor route. prevCreative reaches the editor as
     * bg_info. A failed draft request only shows its message in a toast.
     */
    public static void launchPlayScript(Activity activity, int widthRatio, int heightRatio, String newCreative, String dimension, String prevCreative, boolean fromMaterial) {
        if (Intrinsics.areEqual(dimension, "2d")) {
            PlayScriptScene scene = PlayScriptScene.FAKE_2D_COMMON;
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(scene, "scene");
            DraftPlayScriptService.Companion.createDraft(ServiceContext.Companion.draftPlayScript(), newCreative, widthRatio, heightRatio, scene)
                    .onSuccess(script -> openDraft(activity, "/create/two_dimen/show", script, prevCreative))
                    .onFail((code, msg) -> { ToastActor.Companion.tipDefault(activity, msg); return Unit.INSTANCE; }).execute();
            // Without this return, the 2D case would also create a 3D draft.
            return;
        }
        PlayScriptScene scene = PlayScriptScene.THREE_D_COMMON;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(scene, "scene");
        DraftPlayScriptService.Companion.createDraft(ServiceContext.Companion.draftPlayScript(), newCreative, widthRatio, heightRatio, scene)
                .onSuccess(script -> openDraft(activity, "/create/three_dimen/show", script, prevCreative))
                .onFail((code, msg) -> { ToastActor.Companion.tipDefault(activity, msg); return Unit.INSTANCE; }).execute();
    }

    /** Opens the new draft in the 2D or 3D editor; bg_info is the chosen background or scene (JSON). */
    private static Unit openDraft(Activity activity, String path, PlayScript script, String bgInfo) {
        // Every draft opens with the same fixed values: use_history false, purpose user_create,
        // work_id 0 and start_mode 0. Only the path, the script serialized by fastjson and bg_info
        // differ between calls.
        RouterHolder.Companion.getROUTER().goWithMapParams(activity, path, MapsKt.mapOf(new Pair("use_history", false),
                new Pair("play_script", JSON.toJSONString(script)), new Pair("purpose", "user_create"),
                new Pair("work_id", 0L), new Pair("bg_info", bgInfo), new Pair("start_mode", 0)));
        return Unit.INSTANCE;
    }

    /**
     * Acts only when canvasRatio equals "3d". It joins canvasSize, category and prevPageSource
     * into one message and passes it to MiscUtils.logInfo with a logger named after the activity's
     * class. Any other ratio does nothing, and activity is read only in that branch.
     */
    public static void reportAlreadyPublished(Activity activity, String canvasSize, String category, String canvasRatio, String prevPageSource) {
        if (Intrinsics.areEqual(canvasRatio, "3d")) {
            Logger logger = LoggerFactory.getLogger(activity.getClass());
            MiscUtils.logInfo(MiscUtils.concatAll("已上报友盟，key：", canvasSize, "，proportion：", category,
                    "，entrance："), prevPageSource, logger);
        }
    }

    /**
     * Highlights the chosen ratio by walking the five views in the fixed order 9:16, 16:9, 1:1,
     * 4:3, 3:4. The view whose position equals canvasSize.ordinal() gets its selected drawable,
     * and every other view gets its unselected one, so the enum's ordinal order must match this
     * list. Example: ordinal 2 selects view11 and resets the other four. An ordinal above 4
     * matches no position, so all five end unselected.
     */
    public static void updateCanvasBackgrounds(CanvasSizeType canvasSize, BottomDialogChooseBinding binding) {
        int index = 0;
        for (View view : Arrays.asList(new View[]{binding.view916, binding.view169, binding.view11, binding.view43, binding.view34})) {
            int nextIndex = index + 1;
            if (index == canvasSize.ordinal()) {
                switch (canvasSize.ordinal()) {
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
                        throw new NoWhenBranchMatchedException();
                }
            } else {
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
     * Same as showChooseDialog, with fromMaterial set to true.
     */
    public static void showDimensionDialog(Activity activity, String dimension, ThreeDimenMaterialInfoResp response, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        showChooseDialog(activity, dimension, response, requestCode, true);
    }

    /**
     * Sets up the dialog before any data arrives. The list starts empty and is filled in the
     * success callback of a request for 2D backgrounds or 3D scenes, which then selects the first
     * row. The ratio starts at 3:4 and lives in two IntRefs, so the ratio listeners and the create
     * action share the same values.
     */
    public static void showChooseDialog(Activity activity, String dimension, ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp, int requestCode, boolean fromMaterial) {
        String defaultName;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        // Only exactly "2d" reports the free-video click and gets the 2D default name. Any other
        // value is handled as 3D, both here and in the loading branch below.
        if (dimension.equals("2d")) {
            ReportAgent.CLICK_CREATE_FREE_VIDEO(activity);
            defaultName = ResourceHelper.Companion.getString(R.string.unname_2_d_anim);
        } else {
            defaultName = ResourceHelper.Companion.getString(R.string.unname_3_d_anim);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.TransparentBottomSheetAtFragment);
        BottomDialogChooseBinding binding = BottomDialogChooseBinding.inflate(activity.getLayoutInflater());
        TextView textView = binding.backgroundOrSceneTv;
        RecyclerView recyclerView = binding.backgroundSceneSelectRv;
        dialog.setContentView(binding.rootView);
        Ref.IntRef ratioWidth = new Ref.IntRef();
        ratioWidth.element = 3;
        Ref.IntRef ratioHeight = new Ref.IntRef();
        ratioHeight.element = 4;
        // items is the list the adapter shows. groupItems and extraItems keep the two loaded
        // background sets and are also handed to the ratio listeners.
        ArrayList items = new ArrayList<>();
        ArrayList groupItems = new ArrayList<>();
        ArrayList extraItems = new ArrayList<>();
        CatLayoutManager catLayoutManager = new CatLayoutManager(activity);
        ItemAdapter adapter = new ItemAdapter(activity, dimension, items, catLayoutManager, binding);
        // The last argument is the ratio's position in the same 9:16, 16:9, 1:1, 4:3, 3:4 order
        // used by updateCanvasBackgrounds. The 9:16 and 3:4 listeners receive extraItems before
        // groupItems; the other three receive them the other way round.
        binding.createVg916.setOnClickListener(new SizeRatioClickListener(ratioWidth, ratioHeight, binding, activity, dimension, extraItems, adapter, items, groupItems, catLayoutManager, 0));
        binding.vCreateVg169.setOnClickListener(new SizeRatioClickListener(ratioWidth, ratioHeight, binding, activity, dimension, groupItems, adapter, items, extraItems, catLayoutManager, 1));
        binding.vCreateVg11.setOnClickListener(new SizeRatioClickListener(ratioWidth, ratioHeight, binding, activity, dimension, groupItems, adapter, items, extraItems, catLayoutManager, 2));
        binding.vCreateVg43.setOnClickListener(new SizeRatioClickListener(ratioWidth, ratioHeight, binding, activity, dimension, groupItems, adapter, items, extraItems, catLayoutManager, 3));
        binding.vCreateVg34.setOnClickListener(new SizeRatioClickListener(ratioWidth, ratioHeight, binding, activity, dimension, extraItems, adapter, items, groupItems, catLayoutManager, 4));
        binding.closeIv.setOnClickListener(v -> dialog.dismiss());
        // The dialog title and the list source follow the dimension. A failed request is only
        // logged, leaving the list as it was.
        if (dimension.equals("2d")) {
            textView.setText(activity.getResources().getString(R.string.element_bg));
            InstanceContext.get().getInstance(BgMaterialAPI.class).getDefaultBgMaterialList().onSuccess(element -> {
                // groupItems holds the vertical backgrounds, extraItems the horizontal ones; a
                // wider than high ratio shows the horizontal list.
                items.clear();
                for (BackgroundMaterialElement bg : element.getVertical()) groupItems.add(new SelectableItem2(bg.getValue(), bg.getName()));
                for (BackgroundMaterialElement bg : element.getHorizontal()) extraItems.add(new SelectableItem2(bg.getValue(), bg.getName()));
                // Example: with the starting 3:4 ratio, 3 > 4 is false, so the vertical
                // backgrounds are shown.
                items.addAll(ratioWidth.element > ratioHeight.element ? extraItems : groupItems);
                selectFirst(items, adapter);
                return Unit.INSTANCE;
            }).onFail(ChooseDialogHelper::logLoadFail).execute();
        } else {
            textView.setText("场景");
            APIContext.Companion.material3Dimen().get3DSceneListWithDefault().onSuccess(scenes -> {
                items.clear();
                // Each scene response becomes one selectable row, in the order the service returns
                // them.
                for (ThreeDimenMaterialInfoResp scene : scenes) items.add(new SelectableItem2(scene));
                selectFirst(items, adapter);
                return Unit.INSTANCE;
            }).onFail(ChooseDialogHelper::logLoadFail).execute();
        }
        // The adapter and layout manager are the same instances the ratio listeners received, so
        // anything the listeners do to them shows in this list.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(catLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration3(16, 0));
        // The action holds the same lists and IntRef objects rather than copies of their values,
        // so it sees their state as of the click.
        ViewExtensions.INSTANCE.onClick(binding.establishBtn, new LaunchScriptAction(activity, items, adapter, dimension, threeDimenMaterialInfoResp, ratioWidth, ratioHeight, defaultName, fromMaterial, dialog, requestCode));
        dialog.show();
    }

    /** A non-empty list starts with its first row selected; the adapter redraws either way. */
    private static void selectFirst(ArrayList<SelectableItem2> items, ItemAdapter adapter) {
        // -1 stands for no selection when the load returned nothing.
        adapter.selectedIndex = items.isEmpty() ? -1 : 0;
        if (!items.isEmpty()) items.get(0).selected = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Load failures go only to the info log; the dialog stays open with whatever the list held.
     */
    private static Unit logLoadFail(Integer code, String message) {
        LoggerFactory.getLogger(ChooseDialogHelper.class).info("choose dialog list failed: " + code + " " + message);
        return Unit.INSTANCE;
    }

    /**
     * Bit 2 of mask forces the 2D dialog whatever dimension says. Example: mask 2 gives "2d",
     * while mask 0 keeps dimension. The getClass call throws a NullPointerException if helper is
     * null. The dialog then opens with no material, request code 0 and fromMaterial false.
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
     * Shows only the ratio row, hiding the background area and the list. On create, it starts a 3D
     * draft whose bg_info is threeDimenMaterialInfoResp as JSON, then closes the dialog. The five
     * ratio listeners share the two IntRefs, which start at 3:4.
     */
    public static void showThreeDimenDialog(Activity activity, ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(threeDimenMaterialInfoResp, "threeDimenMaterialInfoResp");
        BottomSheetDialog payConfirmDialog = new BottomSheetDialog(activity, R.style.TransparentBottomSheetAtFragment);
        BottomDialogChooseBinding binding = BottomDialogChooseBinding.inflate(activity.getLayoutInflater());
        payConfirmDialog.setContentView(binding.rootView);
        // Gone, so these views take no space.
        binding.backgroundFl.setVisibility(View.GONE);
        binding.backgroundSceneSelectRv.setVisibility(View.GONE);
        Ref.IntRef ratioWidth = new Ref.IntRef();
        ratioWidth.element = 3;
        Ref.IntRef ratioHeight = new Ref.IntRef();
        ratioHeight.element = 4;
        binding.createVg916.setOnClickListener(new AspectRatioClickListener(ratioWidth, ratioHeight, binding, 0));
        binding.vCreateVg169.setOnClickListener(new AspectRatioClickListener(ratioWidth, ratioHeight, binding, 1));
        binding.vCreateVg11.setOnClickListener(new AspectRatioClickListener(ratioWidth, ratioHeight, binding, 2));
        binding.vCreateVg43.setOnClickListener(new AspectRatioClickListener(ratioWidth, ratioHeight, binding, 3));
        binding.vCreateVg34.setOnClickListener(new AspectRatioClickListener(ratioWidth, ratioHeight, binding, 4));
        binding.closeIv.setOnClickListener(v -> payConfirmDialog.dismiss());
        ViewExtensions.INSTANCE.onClick(binding.establishBtn, v -> {
            // The bought material goes to a new 3D draft of the chosen ratio.
            launchPlayScript(activity, ratioWidth.element, ratioHeight.element, ResourceHelper.Companion.getString(R.string.unname_3_d_anim), "3d", JSON.toJSONString(threeDimenMaterialInfoResp), true);
            payConfirmDialog.dismiss();
            return Unit.INSTANCE;
        });
        payConfirmDialog.show();
    }

}
