/*
 * Packs a target, a payload, a position index and an integer kind into one Kotlin Function1, so a
 * single class can serve many different callbacks. invoke switches on kind, casts target, payload
 * and its argument to the types that branch expects, and then does one of two things. Most
 * branches forward to a static handler on the target's class. The others do the work inline:
 * confirming a role delete, selecting a list item, picking a random role action, filling a
 * LazyRow, swapping a tab fragment or merging a fetched page. Kind is fixed at construction, so
 * the target and payload types must match its branch or invoke fails with ClassCastException.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi;
import com.alnedex.android.direct.service.bean.user.mission.PeggRecordInfoResp;
import com.alnedex.android.page.user.user.PidanDetailListActivity;
import com.selvinor.three.dimen.J3OLoadingResult;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.album.preview.AlbumActionProxy;
import com.brinotia.threedimen.element.CaptionFontWrapper;
import com.brinotia.threedimen.element.DiyThreeDimenElementWrapper;
import com.brinotia.threedimen.element.ThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.RolesFragment;
import com.brinotia.threedimen.fragment.SceneFragment;
import com.brinotia.threedimen.fragment.anim.AnimOuterFragment;
import com.brinotia.threedimen.fragment.caption.CaptionFontFragment;
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment;
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment;
import com.brinotia.threedimen.fragment.material.MaterialStyleTypeFragment;
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment;
import com.brinotia.threedimen.fragment.prop.PropTypeFragment;
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment;
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment;
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment;
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment;
import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment;
import com.brinotia.threedimen.holder.PartBranchItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;

/**
 * Every field is final and set once, so a given instance always runs the same branch with the same
 * target, payload and index.
 */
public final class DispatchLambda3 implements Function1 {
    /**
     * Chooses the branch in invoke; 0 to 24 have their own cases and any other value falls through
     * to the scene search default.
     */
    public final int kind;
    /**
     * Row or tab position handed on to each branch; kind 11 also checks it with isCurrentRequest
     * before acting.
     */
    public final int index;
    public final Object target;
    public final Object payload;

    /**
     * Generic constructor; the caller supplies kind and must pair it with a matching target and
     * payload.
     */
    public DispatchLambda3(Object target, Object payload, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    /**
     * Sets the same four fields as the constructor above; only the order of index and payload in
     * the parameter list differs.
     */
    public DispatchLambda3(Object target, int index, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Builds the kind 1 selection callback, with the material item as payload and the adapter as
     * target.
     */
    public DispatchLambda3(ThreeDimenMaterialItem threeDimenMaterialItem, RecyclerAdapter recyclerAdapter, int index, AIDiyRoleListFragment fragment) {
        this.kind = 1;
        this.payload = threeDimenMaterialItem;
        this.target = recyclerAdapter;
        this.index = index;
    }

    /**
     * Builds the kind 7 callback that forwards a body-part load result to this fragment for the
     * given branch item.
     */
    public DispatchLambda3(final DiyNewRoleBodyPartFragment diyNewRoleBodyPartFragment, final int index, final PartBranchItem partBranchItem) {
        this.kind = 7;
        this.index = index;
        this.target = diyNewRoleBodyPartFragment;
        this.payload = partBranchItem;
    }

    /**
     * arg is a View for click kinds, a J3OLoadingResult for load kinds, and a list, LazyRowScope,
     * FrameLayout or page response elsewhere; inline branches return Unit, forwarding branches
     * return whatever their handler returns.
     */
    @Override
    public final Object invoke(Object arg) {
        final Object unit = Unit.INSTANCE;
        final int kind = this.kind;
        final Object target = this.target;
        final int index = this.index;
        final Object payload = this.payload;

        switch (kind) {

            case 0: {
                // Ask for confirmation before deleting the role
                final Fragment fragment = (AIDiyRoleListFragment) target;
                // The role's name is the only format argument of the delete confirmation text.
                final Object[] formatArgs = new Object[1];
                final ThreeDimenMaterialItem threeDimenMaterialItem = (ThreeDimenMaterialItem) payload;
                final View itemView = (View) arg;
                formatArgs[0] = threeDimenMaterialItem.info.getName();
                // Carries the row index and the fragment into the action attached to the dialog's
                // confirm button.
                final DispatchLambda4 onConfirm = new DispatchLambda4(index, 0, fragment);
                final String title = StringResourcesCompanion.getString(R.string.vip_tips);
                final String message = String.format(StringResourcesCompanion.getString(R.string.ai_diy_role_delete_confirm_format), Arrays.copyOf(formatArgs, 1));
                final String cancelText = StringResourcesCompanion.getString(R.string.cancel_text);
                final String confirmText = StringResourcesCompanion.getString(R.string.confirm);
                final ConfirmDialogCompanion dialogs = ConfirmDialog.Companion;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch only works while the fragment is on screen.
                final Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                ConfirmDialogCompanion.show(dialogs, context, title, message, confirmText, cancelText, new DialogConfirmAction(onConfirm), 448);
                return unit;
            }

            case 1: {
                final ThreeDimenMaterialItem threeDimenMaterialItem = (ThreeDimenMaterialItem) payload;
                final RecyclerAdapter recyclerAdapter = (RecyclerAdapter) target;
                final View itemView = (View) arg;
                final DiyThreeDimenMaterialInfoResp material = threeDimenMaterialItem.info;
                final int status = material.getStatus();
                final ToastUtilsCompanion toasts;
                final Context context;
                final StringResourcesCompanion strings;
                final int messageRes;
                // status 2: under review, status 3: rejected
                if (status != 2) {
                    if (status != 3) {
                        // Saved before the overwrite so the old row can be redrawn unselected
                        // afterwards.
                        final int previousPosition = recyclerAdapter.selectedPosition;
                        recyclerAdapter.selectedPosition = index;
                        final ThreeDimenMaterialInfoResp resp = new ThreeDimenMaterialInfoResp();
                        // The L suffix makes the product a long, so an id of 500 becomes
                        // 5,000,000,000 with no int overflow.
                        resp.setId(material.getId() * 10000000L);
                        resp.setIconUrl(material.getIcon());
                        resp.setName(material.getName());
                        final KeyValueStoreCompanion store = KeyValueStore.Companion;
                        final String key = PreferenceKeys.KEY_SELECTED_MATERIAL;
                        // The stored material is kept as fastjson text under the selected-material
                        // key, replacing any earlier choice.
                        final String json = JSON.toJSONString(resp);
                        Intrinsics.checkNotNullExpressionValue(json, "toJSONString(...)");
                        store.putString(key, json);
                        // Each new selection from this list also resets the extra entry to an
                        // empty string.
                        store.putString(PreferenceKeys.KEY_SELECTED_MATERIAL_EXTRA, "");
                        recyclerAdapter.notifyItemChanged(recyclerAdapter.selectedPosition);
                        // Example: previous 2, index 5 refreshes rows 5 and 2; previous -1, or
                        // previous equal to index, refreshes only the new row.
                        if (previousPosition >= 0 && previousPosition != index) {
                            recyclerAdapter.notifyItemChanged(previousPosition);
                        }
                        return unit;
                    }
                    // Status 3 reaches here; the row stays unselected and only a toast explains
                    // why.
                    toasts = ToastUtils.Companion;
                    context = AppContextHolderCompanion.getContext();
                    strings = StringResources.Companion;
                    messageRes = R.string.ai_diy_role_rejected_unavailable;
                } else {
                    // Status 2 takes this path, with its own message but the same toast call
                    // below.
                    toasts = ToastUtils.Companion;
                    context = AppContextHolderCompanion.getContext();
                    strings = StringResources.Companion;
                    messageRes = R.string.ai_diy_role_reviewing_unavailable;
                }
                ToastHelper.showToast(strings, messageRes, toasts, context);
                return unit;
            }

            // This and the other load-result kinds only cast and forward: the J3OLoadingResult
            // from arg, the wrapper from payload and the index go to the target class's static
            // handler.
            case 2: {
                final AlbumActionProxy albumActionProxy = (AlbumActionProxy) target;
                final ThreeDimenElementWrapper threeDimenElementWrapper = (ThreeDimenElementWrapper) payload;
                return AlbumActionProxy.onJ3oLoaded(albumActionProxy, (J3OLoadingResult) arg, threeDimenElementWrapper, index);

            }

            case 3: {
                // Same forwarding, but this handler takes the index before the result and the
                // wrapper.
                return AlbumShowActivity.onJ3oLoaded((AlbumShowActivity) target, index, (J3OLoadingResult) arg, (ThreeDimenElementWrapper) payload);

            }

            case 4: {
                final AnimOuterFragment animOuterFragment = (AnimOuterFragment) target;
                final ThreeDimenElementWrapper threeDimenElementWrapper = (ThreeDimenElementWrapper) payload;
                return AnimOuterFragment.onDownloadResult(animOuterFragment, (J3OLoadingResult) arg, threeDimenElementWrapper, index);

            }

            case 5: {
                final CaptionFontFragment captionFontFragment = (CaptionFontFragment) target;
                final CaptionFontWrapper captionFontWrapper = (CaptionFontWrapper) payload;
                // The payload here is a caption font wrapper rather than a 3D element wrapper.
                return CaptionFontFragment.dispatchDownloadResult(captionFontFragment, (J3OLoadingResult) arg, captionFontWrapper, index);

            }

            case 6: {
                final DiyCategoryPropFragment diyCategoryPropFragment = (DiyCategoryPropFragment) target;
                final ThreeDimenElementWrapper wrapper = (ThreeDimenElementWrapper) payload;
                return DiyCategoryPropFragment.onTypeLoadingResult(diyCategoryPropFragment, (J3OLoadingResult) arg, wrapper, index);
            }

            case 7: {
                // The index comes first here, and the payload is the PartBranchItem given to the
                // kind 7 constructor.
                return DiyNewRoleBodyPartFragment.onJ3oLoaded(index, (DiyNewRoleBodyPartFragment) target, (PartBranchItem) payload, (J3OLoadingResult) arg);

            }

            case 8: {
                final DiyRoleTypeFragment diyRoleTypeFragment = (DiyRoleTypeFragment) target;
                final DiyThreeDimenElementWrapper diyThreeDimenElementWrapper = (DiyThreeDimenElementWrapper) payload;
                // This handler expects the DIY element wrapper, not the plain
                // ThreeDimenElementWrapper.
                return DiyRoleTypeFragment.handleDownloadResult(diyRoleTypeFragment, (J3OLoadingResult) arg, diyThreeDimenElementWrapper, index);

            }

            case 9: {
                final EquipmentTypeFragment equipmentTypeFragment = (EquipmentTypeFragment) target;
                final ThreeDimenElementWrapper threeDimenElementWrapper = (ThreeDimenElementWrapper) payload;
                return EquipmentTypeFragment.onPropLoaded(equipmentTypeFragment, (J3OLoadingResult) arg, threeDimenElementWrapper, index);

            }

            case 10: {
                final HomeRoleLoader homeRoleLoader = (HomeRoleLoader) target;
                final ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp = (ThreeDimenMaterialInfoResp) payload;
                final J3OLoadingResult result = (J3OLoadingResult) arg;
                // Fails fast on a null result before anything is queued.
                Intrinsics.checkNotNullParameter(result, "result");
                // Rather than handling the result here, it posts it with the role info and index
                // to SwitchInvoker kind 18 through postTask.
                AppScheduling.Companion.postTask(new SwitchInvoker(homeRoleLoader, index, result, threeDimenMaterialInfoResp, 18));
                return unit;

            }

            case 11: {
                final HomeRoleLoader loader = (HomeRoleLoader) target;
                final Role3D role3D = (Role3D) payload;
                final List<ThreeDimenMaterialInfoResp> actionList = (List<ThreeDimenMaterialInfoResp>) arg;
                final Logger logger = HomeRoleLoader.logger;
                final int position = index;

                Intrinsics.checkNotNullParameter(actionList, "actionList");
                // A reply for a request other than the current one is dropped and the pending flag
                // cleared.
                if (!loader.isCurrentRequest(position)) {
                    loader.randomActionPending = false;
                    return unit;
                }
                final Normal3D role = loader.role;
                // The role was cleared or switched while the list was loading, so the reply no
                // longer applies.
                if (role == null || role.getId() != role3D.getId()) {
                    loader.randomActionPending = false;
                    return unit;
                }

                final List<ThreeDimenMaterialInfoResp> materials = new ArrayList<ThreeDimenMaterialInfoResp>();
                // Only actions with a non-blank J3O URL are kept; from five actions with two blank
                // URLs, three remain.
                for (final ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp : actionList) {
                    if (!StringUtils2.isBlank(threeDimenMaterialInfoResp.getJ3oUrl())) {
                        materials.add(threeDimenMaterialInfoResp);
                    }
                }
                // The role id and filtered list are cached even when the list turns out empty.
                loader.currentRoleId = role3D.getId();
                loader.cachedMaterials = materials;
                // Returning here also keeps nextInt below from ever getting a bound of zero.
                if (materials.isEmpty()) {
                    loader.randomActionPending = false;
                    logger.info("home role random action list empty roleId:" + role3D.getId());
                    return unit;
                }
                // Picks an index from 0 to size - 1; with three materials that is 0, 1 or 2.
                final ThreeDimenMaterialInfoResp action = materials.get(loader.random.nextInt(materials.size()));
                logger.info("home role random action selected id:" + action.getId() + " name:" + action.getName());
                // The flag is set before the action task is handed to runTask, so it already reads
                // true when that task begins.
                loader.randomActionPending = true;
                AppScheduling.Companion.runTask(new RoleActionRunnable(loader, action, position, role3D));
                return unit;

            }

            case 12: {
                final List list = (List) target;
                final Function2 content = (Function2) payload;
                Intrinsics.checkNotNullParameter((LazyRowScope) arg, "$this$LazyRow");
                final LazyRowScope lazyRowScope = (LazyRowScope) arg;
                // One LazyRow item per list element; the key and content-type providers read the
                // same list, and each item's composable gets the list, this index and the content
                // lambda.
                final int size = list.size();
                final ItemProvider key = new ItemProvider(new LambdaFactory(14), 0, list);
                final ContentProvider itemProvider = new ContentProvider(6, list);
                final LazyItemContent lazyItemContent = new LazyItemContent(list, index, content);
                lazyRowScope.items(size, key, itemProvider, ComposableLambdaKt.composableLambdaInstance(-1091073711, true, lazyItemContent));
                return unit;

            }

            case 13: {
                final FragmentManager fragmentManager = (FragmentManager) target;
                final Function1 fragmentFactory = (Function1) payload;
                Intrinsics.checkNotNullParameter((FrameLayout) arg, "container");
                final FrameLayout frameLayout = (FrameLayout) arg;
                // Whatever fragment currently occupies the container, or null when it is empty.
                final Fragment current = fragmentManager.findFragmentById(frameLayout.getId());
                // The factory maps a tab index to its fragment.
                final Fragment fragment = (Fragment) fragmentFactory.invoke(index);
                // Skips the transaction entirely when the requested fragment is already the one
                // shown.
                if (current == fragment) {
                    return unit;
                }
                final BackStackRecord transaction = new BackStackRecord(fragmentManager);
                // The tag follows the index, so tab 2 is stored as "material-tab-2" and can be
                // found with findFragmentByTag.
                transaction.g(frameLayout.getId(), fragment, "material-tab-" + index);
                // Commit immediately without adding to the back stack
                if (transaction.g) {
                    throw new IllegalStateException("This transaction is already being added to the back stack");
                }
                transaction.h = false;
                transaction.q.y(transaction, true);
                return unit;

            }

            case 14: {
                final MaterialStyleTypeFragment materialStyleTypeFragment = (MaterialStyleTypeFragment) target;
                final ThreeDimenElementWrapper wrapper = (ThreeDimenElementWrapper) payload;
                return MaterialStyleTypeFragment.onJ3oLoaded(materialStyleTypeFragment, (J3OLoadingResult) arg, wrapper, index);


            }

            case 15: {
                final MaterialTypeFragment materialTypeFragment = (MaterialTypeFragment) target;
                final ThreeDimenElementWrapper wrapper = (ThreeDimenElementWrapper) payload;
                return MaterialTypeFragment.onJ3oLoadingResult(materialTypeFragment, (J3OLoadingResult) arg, wrapper, index);


            }

            case 16: {
                final PidanDetailListActivity activity = (PidanDetailListActivity) target;
                final PidanRecordTabState pidanRecordTabState = (PidanRecordTabState) payload;
                final PeggRecordInfoResp peggRecordInfoResp = (PeggRecordInfoResp) arg;

                Companion companion = PidanDetailListActivity.Companion;
                Intrinsics.checkNotNullParameter(peggRecordInfoResp, "it");
                // A new list is built, with the cached records first and the fetched page appended
                // after them, so the old state object is not modified.
                final ArrayList records = new ArrayList<>();
                records.addAll(pidanRecordTabState.records);
                records.addAll(peggRecordInfoResp.getPList());
                final Integer key = index;
                // With 20 cached and 10 fetched records the copy holds 30; the fifth flag is true
                // only when the fetched page had entries.
                final PidanRecordTabState copy = PidanRecordTabState.copy(pidanRecordTabState, records, peggRecordInfoResp.getPack(), false, false, !peggRecordInfoResp.getPList().isEmpty(), null, 68);
                // The merged state is stored under the tab index, replacing that tab's previous
                // entry.
                activity.stateCache.put(key, copy);
                return unit;
            }

            case 17: {
                final PropTypeFragment propTypeFragment = (PropTypeFragment) target;
                final ThreeDimenElementWrapper wrapper = (ThreeDimenElementWrapper) payload;
                return PropTypeFragment.invokeDownloadLoadingResult(propTypeFragment, (J3OLoadingResult) arg, wrapper, index);


            }

            case 18: {
                final RoleCategoryTypeFragment roleCategoryTypeFragment = (RoleCategoryTypeFragment) target;
                final ThreeDimenElementWrapper wrapper = (ThreeDimenElementWrapper) payload;
                return RoleCategoryTypeFragment.onDownloadResult(roleCategoryTypeFragment, (J3OLoadingResult) arg, wrapper, index);


            }

            case 19: {
                final RolesFragment rolesFragment = (RolesFragment) target;
                final ThreeDimenElementWrapper wrapper = (ThreeDimenElementWrapper) payload;
                return RolesFragment.onLoadingResult(rolesFragment, (J3OLoadingResult) arg, wrapper, index);

            }

            case 20: {
                final SceneFragment sceneFragment = (SceneFragment) target;
                final ThreeDimenElementWrapper wrapper = (ThreeDimenElementWrapper) payload;
                return SceneFragment.onJ3oLoadingResult(sceneFragment, (J3OLoadingResult) arg, wrapper, index);

            }

            case 21: {
                final SceneTypeFragment sceneTypeFragment = (SceneTypeFragment) target;
                final ThreeDimenElementWrapper wrapper = (ThreeDimenElementWrapper) payload;
                return SceneTypeFragment.onMaterialLoadingResult(sceneTypeFragment, (J3OLoadingResult) arg, wrapper, index);

            }

            case 22: {
                final MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                final ListItem listItem = (SelectableItem) payload;
                final View view = (View) arg;
                final int selected = multiTypeAdapter.selectedIndex;
                // -1 means no row is selected yet, so there is no old row to clear.
                if (selected > -1) {
                    ((SelectableItem) ((List) multiTypeAdapter.data).get(selected)).selected = false;
                    multiTypeAdapter.notifyItemChanged(multiTypeAdapter.selectedIndex);
                }
                // If the same row is clicked again it is cleared, then set, so it ends selected
                // and is refreshed twice.
                multiTypeAdapter.selectedIndex = index;
                listItem.selected = true;
                multiTypeAdapter.notifyItemChanged(index);

                return unit;
            }

            case 23: {
                final TabController tabController = (TabController) target;
                final TabAdapter tabAdapter = (TabAdapter) payload;
                final View view = (View) arg;
                final FragmentManager supportFragmentManager = tabController.activity.getSupportFragmentManager();

                // Begins one transaction and hands it to showCategory for the category change.
                final BackStackRecord transaction = ErrorLogger.beginTransaction(supportFragmentManager, supportFragmentManager);
                final ArrayList types = tabController.types;

                // The tapped tab's category id picks what showCategory displays.
                tabController.showCategory(((MaterialElementTypeOnApi) types.get(index)).getCate_id(), transaction);

                final int selected = tabController.selectedIndex;
                // Same single-selection update as kind 22, but any negative stored index counts as
                // none selected.
                if (selected >= 0) {
                    ((MaterialElementTypeOnApi) types.get(selected)).setSelected(false);
                    tabAdapter.notifyItemChanged(tabController.selectedIndex);
                }
                tabController.selectedIndex = index;
                ((MaterialElementTypeOnApi) types.get(index)).setSelected(true);
                tabAdapter.notifyItemChanged(index);
                return unit;

            }

            case 24: {
                final ThreeDimenRolesSearchPopupFragment threeDimenRolesSearchPopupFragment = (ThreeDimenRolesSearchPopupFragment) target;
                final ThreeDimenElementWrapper wrapper = (ThreeDimenElementWrapper) payload;
                return ThreeDimenRolesSearchPopupFragment.handleLoadingResult(threeDimenRolesSearchPopupFragment, (J3OLoadingResult) arg, wrapper, index);

            }

            // Any kind not matched above, including values over 24 or below 0, lands here, so an
            // unexpected kind fails on the cast instead of doing nothing.
            default: {
                final ThreeDimenSceneSearchPopupFragment threeDimenSceneSearchPopupFragment = (ThreeDimenSceneSearchPopupFragment) target;
                final ThreeDimenElementWrapper wrapper = (ThreeDimenElementWrapper) payload;
                return ThreeDimenSceneSearchPopupFragment.handleLoadingResult(threeDimenSceneSearchPopupFragment, (J3OLoadingResult) arg, wrapper, index);

            }
        }
    }
}
