/*
 * Implements one no-argument callback whose behaviour is picked by an id given at construction and
 * applied to a target object stored alongside it. Each id casts the target to the one type it
 * expects, so pairing an id with a target of another type fails with ClassCastException when
 * invoked. Many branches update the target's lists, adapters, dialogs or window and return Unit;
 * the rest return whatever a forwarded method, a view lookup or the target itself yields. Several
 * branches need a field to be set already and throw an uninitialized-property exception when it is
 * null.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.bean.tweet.RolePicture;
import com.alnedex.android.direct.service.bean.tweet.RolePicturesWithTag;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.fragment.SceneFragment;
import com.brinotia.threedimen.fragment.VideoSaveFragment;
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragment;
import com.brinotia.threedimen.fragment.prop.action.PropActionTypeFragment;
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTypeFragment;
import com.brinotia.threedimen.holder.ThreeDimenMaterialCardState;
import com.brinotia.threedimen.holder.ThreeDimenMaterialComposeKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;

public final class LambdaDispatcher implements Function0 {
   public final int id;
   public final Object target;

   public LambdaDispatcher(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Ids 0 to 21 each have a branch; any other id, negative ones included, falls to the default
      // branch, which expects a VipDetailActivity target.
      switch (this.id){
         case 0:
            PandaExpressionTypeFragment expressionFragment = (PandaExpressionTypeFragment)this.target;
            return PandaExpressionTypeFragment.refreshUiAfterDataLoad(expressionFragment);
         case 1:
            PayWayChooser chooser = (PayWayChooser)this.target;
            DialogViewHolder pagerHelper = chooser.spreadListener;
            // A null helper throws before anything changes; otherwise its data is replaced with a
            // fresh empty list.
            if (pagerHelper == null) {
               Intrinsics.throwUninitializedPropertyAccessException("easyMultiViewPagerHelper");
               throw null;
            } else {
               pagerHelper.setDataList(new ArrayList<>());
               return Unit.INSTANCE;
            }
         case 2:
            ThemeDelegate themeDelegate = (ThemeDelegate)this.target;
            return FragmentHelper.create(themeDelegate.activity);
         case 3:
            return PolymorphicSerializer.a((PolymorphicSerializer)this.target);
         case 4:
            PropActionTypeFragment actionFragment = (PropActionTypeFragment)this.target;
            return PropActionTypeFragment.invokeLoadContent(actionFragment);
         case 5:
            PropAnimTypeFragment animFragment = (PropAnimTypeFragment)this.target;
            return PropAnimTypeFragment.refreshUi(animFragment);
         case 6:
            AutoCompleteBaseAdapter adapter = (AutoCompleteBaseAdapter)this.target;
            // findViewById gives null when no related_rv view exists under the root, so this
            // branch can return null.
            return (RecyclerView)adapter.root.findViewById(R.id.related_rv);
         case 7:
            SceneFragment sceneFragment = (SceneFragment)this.target;
            return SceneFragment.onEmptyMaterialList(sceneFragment);
         case 8:
            // Returns the stored target unchanged, so with this id the dispatcher acts as a
            // constant supplier.
            return this.target;
         case 9:
            return SerialDescriptorImpl.a((SerialDescriptorImpl)this.target);
         case 10:
            RolePictureViewHolder pictureHolder = (RolePictureViewHolder)this.target;
            Object pictureUiState = pictureHolder.pictureState.getValue();
            RolePicture picture = ((RolePictureUiState)pictureUiState).picture;
            RechargeDialogListener pictureListener = pictureHolder.composeHost;
            // Nothing changes unless both a listener and a selected picture are present; otherwise
            // the branch just returns Unit.
            if (pictureListener != null && picture != null) {
               AISkitTextActivity skitActivity = pictureListener.activity;
               // Every role whose name equals the activity's current role name takes the picture's
               // icon, prompt and seed, and more than one role can match.
               Iterator<RoleInfo> roleIterator = skitActivity.roleList.iterator();

               RoleInfo role;
               while(roleIterator.hasNext()) {
                  role = roleIterator.next();
                  String roleText = role.name;
                  if (Intrinsics.areEqual(roleText, skitActivity.currentRoleName)) {
                     roleText = picture.getIcon();
                     // A null icon or prompt from the picture throws here, after any earlier
                     // matching roles were already updated.
                     Intrinsics.checkNotNullParameter(roleText, "<set-?>");
                     role.icon = roleText;
                     roleText = picture.getRolePromptInfo().getPrompt();
                     Intrinsics.checkNotNullParameter(roleText, "<set-?>");
                     role.prompt = roleText;
                     role.seed = picture.getRolePromptInfo().getSeed();
                  }
               }

               skitActivity.getRoleListAdapter().notifyDataSetChanged();
               // The same copy is applied to the role entries inside each labeled text's spans, so
               // both lists carry the new picture.
               Iterator<LabeledText> textIterator = skitActivity.labeledTexts.iterator();

               while(textIterator.hasNext()) {
                  Iterator<RoleInfo> spanIterator = ((LabeledText)textIterator.next()).spans.iterator();

                  while(spanIterator.hasNext()) {
                     role = spanIterator.next();
                     String spanText = role.name;
                     if (Intrinsics.areEqual(spanText, skitActivity.currentRoleName)) {
                        spanText = picture.getIcon();
                        Intrinsics.checkNotNullParameter(spanText, "<set-?>");
                        role.icon = spanText;
                        spanText = picture.getRolePromptInfo().getPrompt();
                        Intrinsics.checkNotNullParameter(spanText, "<set-?>");
                        role.prompt = spanText;
                        role.seed = picture.getRolePromptInfo().getSeed();
                     }
                  }
               }

               skitActivity.getLabeledTextAdapter().notifyDataSetChanged();
               // The dialog is dismissed only after both adapters are refreshed; a null dialog
               // throws at this last step, with the data already changed.
               RolesDialog rolesDialog = skitActivity.rolesDialog;
               if (rolesDialog != null) {
                  rolesDialog.dismiss();
                  return Unit.INSTANCE;
               }

               Intrinsics.throwUninitializedPropertyAccessException("rolesDialog");
               throw null;
            }

            return Unit.INSTANCE;
         case 11:
            SkitTagViewHolder tagHolder = (SkitTagViewHolder)this.target;
            Object tagUiState = tagHolder.selectedTagState.getValue();
            RolePicturesWithTag tagGroup = ((TagUiState)tagUiState).tag;
            TagSelectCallback tagCallback = tagHolder.binding;
            // A missing tag group or callback leaves everything untouched.
            if (tagGroup != null && tagCallback != null) {
               AISkitTextActivity tagActivity = tagCallback.activity;
               String tagName = tagGroup.getTagName();
               ArrayList rolePictures = tagActivity.rolePictures;
               Intrinsics.checkNotNullParameter(tagName, "<set-?>");
               // The new tag name is stored on the activity and then copied to the tag adapter, so
               // both hold the same value before the adapter redraws.
               tagActivity.selectedTagName = tagName;
               TagAdapter tagAdapter = tagActivity.getTagAdapter();
               tagName = tagActivity.selectedTagName;
               Intrinsics.checkNotNullParameter(tagName, "<set-?>");
               tagAdapter.selectedTag = tagName;
               tagActivity.getTagAdapter().notifyDataSetChanged();
               // The role picture list is cleared and refilled in place rather than replaced, so
               // any holder of this list sees the new tag's children.
               rolePictures.clear();
               rolePictures.addAll(tagGroup.getChildren());
               androidx.recyclerview.widget.RecyclerView.Adapter rolesAdapter = tagActivity.rolesAdapter;
               // A null roles adapter throws after the list has already been refilled.
               if (rolesAdapter != null) {
                  rolesAdapter.notifyDataSetChanged();
                  return Unit.INSTANCE;
               }

               Intrinsics.throwUninitializedPropertyAccessException("rolesAdapter");
               throw null;
            }

            return Unit.INSTANCE;
         case 12:
            AISkitTextViewHolder indexHolder = (AISkitTextViewHolder)this.target;
            Object indexState = indexHolder.state.getValue();
            Number selectedIndex = ((RoleIndexState)indexState).index;
            // Needs both a selected index and a selection callback; the name lookup below sits
            // outside the try, so an index outside the role list throws IndexOutOfBoundsException.
            if (selectedIndex != null) {
               int roleIndex = selectedIndex.intValue();
               RoleCallback roleCallback = indexHolder.selection;
               if (roleCallback != null) {
                  DialogHelper2 dialogHelper = LoggerHolder6.Companion;
                  AISkitTextActivity dialogActivity = (AISkitTextActivity)roleCallback.host;
                  String name = ((RoleInfo)dialogActivity.roleList.get(roleIndex)).name;
                  // One RoleChooseAction for this index is shared by both buttons' listeners.
                  RoleChooseAction chooseAction = new RoleChooseAction(dialogActivity, roleIndex, 1);
                  dialogHelper.getClass();
                  Intrinsics.checkNotNullParameter(name, "name");

                  // Any failure while inflating, showing or wiring the dialog is printed and
                  // swallowed, so the branch still returns Unit.
                  try {
                     View dialogView = View.inflate(dialogActivity, R.layout.general_dialog_role_choose, null);
                     AppDialog dialog = (new AppDialogBuilder(dialogActivity, R.style.AppMaterialDialogTheme)).setView(dialogView).setCancelable(true).create();
                     Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                     dialog.show();
                     Intrinsics.checkNotNull(dialogView);
                     Object found = dialogView.findViewById(R.id.content_et);
                     Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
                     ((EditText)found).setText(name);
                     // The delete and select buttons get listeners that differ only in their last
                     // argument, 0 and 1, and both receive the same dialog.
                     found = dialogView.findViewById(R.id.del);
                     Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
                     ((View)found).setOnClickListener(new RoleDialogClickListener(chooseAction, dialog, 0));
                     found = dialogView.findViewById(R.id.select);
                     Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
                     ((View)found).setOnClickListener(new RoleDialogClickListener(chooseAction, dialog, 1));
                  } catch (Throwable e) {
                     e.printStackTrace();
                  }
               }
            }

            return Unit.INSTANCE;
         case 13:
            RoleItemHandler itemHandler = (RoleItemHandler)this.target;
            Object itemState = itemHandler.state.getValue();
            Integer itemIndex = ((SelectedIndexState)itemState).index;
            // A null index skips the click callback.
            if (itemIndex != null) {
               itemHandler.onClick.invoke(itemIndex);
               return Unit.INSTANCE;
            }

            return Unit.INSTANCE;
         case 14:
            WorkSharePresenter presenter = (WorkSharePresenter)this.target;
            // Clearing first means repeated calls rebuild the list instead of appending
            // duplicates.
            presenter.workItems.clear();
            CompanionHolder7.Companion.getClass();
            ResourceHelper.Companion.getClass();
            String[] workTags = AppContextProvider.getContext().getResources().getStringArray(R.array.work_tags);
            Intrinsics.checkNotNullExpressionValue(workTags, "getStringArray(...)");
            // Builds one WorkTag per string in the work_tags resource array, keeping array order,
            // sized to the array length up front.
            ArrayList<WorkTag> tagItems = new ArrayList<>(workTags.length);
            String[] tagArray = workTags;
            int tagCount = workTags.length;

            for(int index = 0; index < tagCount; ++index) {
               String tag = tagArray[index];
               tagItems.add(new WorkTag(tag));
            }

            presenter.workItems.addAll(tagItems);
            RecyclerViewHelperV2 recyclerHelper = presenter.currentTask;
            // The list is rebuilt before this check, so a null helper throws with the new items
            // already in place; otherwise a DataListUpdate with the value 1 is posted through
            // SchedulerCompanion instead of being applied here.
            if (recyclerHelper != null) {
               ArrayList dataList = presenter.workItems;
               Intrinsics.checkNotNullParameter(dataList, "dataList");
               AppScheduling.Companion.getClass();
               SchedulerCompanion.post(new DataListUpdate(recyclerHelper, dataList, 1));
               return Unit.INSTANCE;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("easyRecyclerViewHelperV2");
               throw null;
            }
         case 15:
            TradeRecordPage recordPage = (TradeRecordPage)this.target;
            SignDayPanel recyclerViewHelper = recordPage.recyclerViewHelper;
            // Refreshes through the helper's indicators field, which must be a
            // TradeRecordContract.
            if (recyclerViewHelper != null) {
               ((TradeRecordContract)recyclerViewHelper.indicators).refresh();
               return Unit.INSTANCE;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("easyRecyclerViewHelper");
               throw null;
            }
         case 16:
            ThreeDimenMaterialCardState cardState = (ThreeDimenMaterialCardState)this.target;
            return ThreeDimenMaterialComposeKt.thumbProgressFraction(cardState);
         case 17:
            ClosableDialog closableDialog = (ClosableDialog)this.target;
            closableDialog.dismiss();
            return Unit.INSTANCE;
         case 18:
            MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter)this.target;
            // Sets the selected index to -1 and redraws every item.
            multiTypeAdapter.selectedIndex = -1;
            multiTypeAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
         case 19:
            View view = (View)this.target;
            Context context = view.getContext();
            Object activity = null;
            // Only a context that is itself an Activity is used; a context that merely wraps an
            // Activity does not match, and the branch then changes nothing.
            if (context instanceof Activity) {
               activity = context;
            }

            if (activity != null) {
               Window window = ((Activity)activity).getWindow();
               // A missing window skips every change below.
               if (window != null) {
                  WindowCompatHelper.setFitsSystemWindows(window, false);
                  ProxyHolder proxyHolder = new ProxyHolder(view);
                  // pick the system bar controller matching the running API level
                  SystemBarController barController;
                  if (Build.VERSION.SDK_INT >= 35) {
                     barController = new LightStatusBarHelper(window, proxyHolder);
                  } else if (Build.VERSION.SDK_INT >= 30) {
                     barController = new SystemBarControllerApi30(window, proxyHolder);
                  } else {
                     barController = new SystemBarControllerLegacy(window, proxyHolder);
                  }

                  // Both calls pass false, on whichever controller was chosen above.
                  barController.setLightStatusBars(false);
                  barController.setLightNavigationBars(false);
               }
            }

            return Unit.INSTANCE;
         case 20:
            VideoSaveFragment videoSaveFragment = (VideoSaveFragment)this.target;
            return VideoSaveFragment.updateMergeCountdownText(videoSaveFragment);
         case 21:
            Dialog heldDialog = ((DialogHolder)this.target).dialog;
            // A holder without a dialog is ignored rather than treated as an error.
            if (heldDialog != null) {
               heldDialog.dismiss();
            }

            return Unit.INSTANCE;
         default:
            VipDetailActivity vipActivity = (VipDetailActivity)this.target;
            UserInfoProxy userInfoProxy = vipActivity.mUserInfoProxy;
            // Updates the proxy with the user service's current user info and VIP state; a null
            // proxy throws before the service is read, and null user info throws at the check.
            if (userInfoProxy != null) {
               LoginUserInfo userInfo = ServiceLocator.getUserService().userInfo;
               Intrinsics.checkNotNullExpressionValue(userInfo, "getUserInfo(...)");
               userInfoProxy.update(userInfo, ServiceLocator.getUserService().getVipState());
               return Unit.INSTANCE;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mUserInfoProxy");
               throw null;
            }
      }
   }
}
