/*
 * Packs many small callbacks into one Function0 object: the constructor stores a target and a
 * kind, and each invoke call runs the branch for that kind against the target. Most branches
 * return Unit after a side effect, such as refreshing an adapter, finishing activities, showing a
 * hint or writing a timestamp to SharedPreferences. Others return a value: a view, a new state
 * object, an iterator, a Boolean, or whatever a delegated static method returns. Branches share
 * nothing but the target, and branches that read Kotlin late-init fields need those fields set
 * before invoke.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Size;

import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.media.video.player.VideoPlayerView;
import com.alnedex.android.page.user.ui.phone.bind.BindPhoneActivity;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.alnedex.android.page.videodetail.BoutiquePlayerDetailActivity;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxy;
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxy$invokeThreeDimenAiMaterialPrepare$1;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment;
import com.brinotia.threedimen.fragment.bgm.list.BGMTypeFragment;
import com.brinotia.threedimen.fragment.bgm.list.BgmRecyclerViewProxy;
import com.brinotia.threedimen.fragment.camera.CameraFocusFragment;
import com.brinotia.threedimen.fragment.caption.CaptionColorFragment;
import com.brinotia.threedimen.fragment.caption.CaptionFontFragment;
import com.brinotia.threedimen.fragment.caption.CaptionOptionCardKt;
import com.brinotia.threedimen.fragment.caption.CaptionOptionCardState;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One Function0 serving many unrelated actions. kind picks the branch, and target must be the type
 * that branch casts to, or invoke throws ClassCastException. Any kind not listed, including
 * negatives, falls to the default branch.
 */
public final class DispatchingAction implements Function0 {
   public final Object target;
   public final int kind;

   public DispatchingAction(Object obj, int i) {
      this.kind = i;
      this.target = obj;
   }

   // runs the action selected by kind against target
   @Override
   public Object invoke() {
      // z is used only by kind 17, as its Boolean result.
      boolean z = false;
      Unit unit = Unit.INSTANCE;
      final Object obj = this.target;
      switch (this.kind) {
         case 0:
            return AIMakeCoreProxy$invokeThreeDimenAiMaterialPrepare$1.showSensitiveWordsDialog((AIMakeCoreProxy) obj);
         case 1:
            TemplateChooseFragment templateChooseFragment = (TemplateChooseFragment) obj;
            // dir equal to 2 refreshes the vertical adapter, and any other value refreshes the
            // regular one. Each adapter field is late-init, so a null one raises Kotlin's
            // uninitialized-property error naming that field.
            if (templateChooseFragment.dir == 2) {
               androidx.recyclerview.widget.RecyclerView.Adapter verticalAdapter = templateChooseFragment.vAdapter;
               if (verticalAdapter != null) {
                  verticalAdapter.notifyDataSetChanged();
                  return unit;
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mVAdapter");
                  // throwUninitializedPropertyAccessException always throws, so this throw null is
                  // never reached.
                  throw null;
               }
            } else {
               androidx.recyclerview.widget.RecyclerView.Adapter adapter = templateChooseFragment.adapter;
               if (adapter != null) {
                  adapter.notifyDataSetChanged();
                  return unit;
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                  throw null;
               }
            }
         case 2:
            // Iterates over a copy, so any change to the tracked list while activities finish does
            // not disturb the loop. The list is cleared only after every activity has been asked
            // to finish.
            Iterator it = new ArrayList<>((ArrayList) ((ActivityTracker) obj).activities).iterator();
            while (it.hasNext()) {
               ((Activity) it.next()).finish();
            }
            ((ArrayList) ((ActivityTracker) obj).activities).clear();
            return unit;
         case 3:
            ((Runnable) obj).run();
            return unit;
         case 4:
            // The target must be an Object array; a primitive array such as int[] fails this cast.
            return ArrayFunctions.wrap((Object[]) obj);
         case 5:
            return BGMTypeFragment.dismissWeakDialog((BGMTypeFragment) obj);
         case 6:
            return BackgroundTypeFragment.refreshSecondCatUi((BackgroundTypeFragment) obj);
         case 7:
            // The listener must be set, and it must be a TalkRecordController, because it is cast
            // before startRecording is called.
            ConditionListener resultCallback = ((PermissionRequester) obj).resultCallback;
            if (resultCallback == null) {
               Intrinsics.throwUninitializedPropertyAccessException("checkConditionListener");
               throw null;
            }
            ((TalkRecordController) resultCallback).startRecording();
            return unit;
         case 8:
            return BgmRecyclerViewProxy.notifyAdapterChanged((BgmRecyclerViewProxy) obj);
         case 9:
            BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) obj;
            int i = BindPhoneActivity.defaultValue;
            AlertToast.Companion.showHint(bindPhoneActivity, ResourceStrings.Companion.getString(R.string.data_error_please_retry));
            bindPhoneActivity.finish();
            return unit;
         case 10:
            PlayerDetailCompanion playerDetailCompanion = BoutiquePlayerDetailActivity.Companion;
            return ((BoutiquePlayerDetailActivity) obj).findViewById(R.id.status_bar_place_holder);
         case 11:
            return CameraFocusFragment.notifyAdapterDataChanged((CameraFocusFragment) obj);
         case 12:
            return CaptionColorFragment.notifyAdapterChanged((CaptionColorFragment) obj);
         case 13:
            return CaptionFontFragment.notifyAdapterDataChanged((CaptionFontFragment) obj);
         case 14:
            return CaptionOptionCardKt.captionOptionCardProgressFraction((CaptionOptionCardState) obj);
         case 15:
            return ((Iterable) obj).iterator();
         case 16:
            // host must be a PeopleSpreadDashboardActivity, or the cast before showHint throws
            // ClassCastException.
            AlertToast.Companion.showHint((PeopleSpreadDashboardActivity) ((SignDayPanel) obj).host, ResourceStrings.Companion.getString(R.string.day_sign_fail_please_try_later));
            return unit;
         case 17:
            // True when either counter on the owner is above zero. For example, counts 0 and 2
            // give true, and counts 0 and 0 give false.
            if (((LoadCounter) ((LoadingTracker) obj).owner.pendingLoads).getCount() > 0 || ((LoadCounter) ((LoadingTracker) obj).owner.pendingRefreshes).getCount() > 0) {
               z = true;
            }
            return z;
         case 18:
            int defaultValue = TradeRecordListFragment.defaultValue;
            Object companion = ListState.Companion;
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this kind works only while it is attached.
            FragmentActivity fragmentActivity = ((TradeRecordListFragment) obj).requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
            return new ListState(fragmentActivity);
         case 19:
            ((TradeRecordListPresenter) obj).initialized = false;
            ((TradeRecordListPresenter) obj).requestTradeList("loadInitData");
            return unit;
         // Runs another DispatchingAction for its side effect and discards its result, returning
         // Unit whatever that kind returned.
         case 20:
            ((DispatchingAction) obj).invoke();
            return unit;
         // Sets the loaded flag and clears the loading, refreshing and failed flags, leaving the
         // state as a finished successful load.
         case 21:
            ((ListState) obj).loaded.setValue(true);
            ((ListState) obj).loading.setValue(false);
            ((ListState) obj).refreshing.setValue(false);
            ((ListState) obj).failed.setValue(false);
            return unit;
         case 22:
            PagedListController pagedListController = (PagedListController) obj;
            // Both the records list and the page items are cleared before the adapter is notified,
            // so it redraws from empty data.
            pagedListController.records.clear();
            pagedListController.pageData.items.clear();
            pagedListController.adapter.notifyDataSetChanged();
            return unit;
         case 23:
            RecyclerListBinder recyclerListBinder = (RecyclerListBinder) obj;
            recyclerListBinder.adapter.notifyDataSetChanged();
            return unit;
         case 24:
            FullVideoPlayCompanion fullVideoPlayCompanion = FullVideoPlayFragment.Companion;
            // requireView throws if the fragment's view has not been created yet or has already
            // been destroyed.
            return (VideoPlayerView) ((FullVideoPlayFragment) obj).requireView().findViewById(R.id.play_view);
         case 25:
            EglFrameRenderer eglFrameRenderer = (EglFrameRenderer) obj;
            // The Size is built from the width and height at this moment, so later changes on the
            // renderer are not reflected in the returned state.
            int width = eglFrameRenderer.width;
            int height = eglFrameRenderer.height;
            return new SizeState(new Size(width, height));
         case 26: {
            GuideView guideView = (GuideView) obj;
            GuideCallback callback = guideView.callback;
            if (callback == null) {
               Intrinsics.throwUninitializedPropertyAccessException("callback");
               throw null;
            }
            // The steps run in this order: the step is read, the current time is committed under
            // the controller's key, the listener gets the step, and only then is the guide
            // dismissed.
            int step = guideView.step;
            TypedHolder holder = (TypedHolder) callback;
            GuideController controller = (GuideController) holder.owner;
            SharedPreferences preferences = controller.preferences;
            if (preferences == null) {
               Intrinsics.throwUninitializedPropertyAccessException("preferences");
               throw null;
            }
            // commit writes synchronously before it returns. The stored value is the current epoch
            // milliseconds as decimal text, and the listener then receives the step boxed as an
            // Integer.
            preferences.edit().putString(controller.preferenceKey, String.valueOf(System.currentTimeMillis())).commit();
            ((Function1) holder.stepListener).invoke(step);
            guideView.dismiss();
            return unit;
         }
         case 27:
            ((IdFrame) obj).release();
            return unit;
         case 28:
            return ComposeStateFactory.createState(((StateSeed) obj).initialValue, CommentRepository.DEFAULT);
         // Every kind not handled above lands here, so the target must be a GuideController.
         // Unlike kind 26, this branch dismisses the guide first, so a missing preferences field
         // throws after the guide is already dismissed.
         default: {
            GuideController controller = (GuideController) obj;
            GuideView guideView = controller.guideView;
            if (guideView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("guideView");
               throw null;
            }
            guideView.dismiss();
            SharedPreferences preferences = controller.preferences;
            if (preferences == null) {
               Intrinsics.throwUninitializedPropertyAccessException("preferences");
               throw null;
            }
            preferences.edit().putString(controller.preferenceKey, String.valueOf(System.currentTimeMillis())).commit();
            return unit;
         }
      }
   }
}
