/*
 * Holds up to three untyped arguments and a case number, and on invoke hands them to one of many
 * unrelated callbacks. Most cases pass a tab fragment, a LinkedHashMap and a list to that
 * fragment's static tab-update method, or pass activity fields to helpers of the three- or
 * two-dimension show activities. A few cases do their work inline: binding the pay-mode dialog,
 * showing an open-directory error toast, finishing the AI talk start loading, setting state flows,
 * and filling the related-video panel. Every branch returns the callback's result or
 * Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.bean.LifeLong;
import com.alnedex.android.direct.service.bean.material.ThreeDimenAIPreMaterialInfoResp;
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode;
import com.alnedex.android.direct.service.bean.user.pay.UserPayWrapperInfo;
import com.alnedex.android.page.ijkplayer.widget.RecommendTabView;
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity;
import com.alnedex.android.page.user.ui.view.GradientTextView;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.threedimen.ThreeDimenShowActivity;
import com.brinotia.threedimen.ThreeDimenShowActivity$afterConfirmingTheSound$1$1$1;
import com.brinotia.threedimen.ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1;
import com.brinotia.threedimen.ThreeDimenShowActivity$onCreate$workEditDataPrepareProxy$1;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.brinotia.threedimen.TwoDimenShowActivity$afterConfirmingTheSound$1$1$1;
import com.brinotia.threedimen.TwoDimenShowActivity$initSurfaceView$editOnActionListener$1;
import com.brinotia.threedimen.TwoDimenShowActivity$onCreate$workEditDataPrepareProxy$1;
import com.brinotia.threedimen.fragment.TwoDimenSceneFragment;
import com.brinotia.threedimen.fragment.VipTypeDialogFragment;
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTabFragment;
import com.brinotia.threedimen.fragment.prop.action.PropActionTabFragment;
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTabFragment;
import com.brinotia.threedimen.fragment.special_effect.SpecialEffectTabFragment;
import com.brinotia.threedimen.fragment.sticker.StickerTabFragment;
import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment;
import com.brinotia.threedimen.fragment.transition.TransitionTabFragment;
import com.brinotia.threedimen.fragment.voice.ToVoiceTabFragment;
import com.brinotia.threedimen.fragment.volume.VolumeTabFragment;
import com.callevex.android.library.report.ReportAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Single Function0 that runs one of many fixed actions chosen by caseId, passing the three stored
 * objects as that action's arguments. Each case casts first, second and third to its own types, so
 * a value of the wrong type fails with ClassCastException only when invoke runs.
 */
public final class DelegatingFunction2 implements Function0
{
  /**
   * Selects the branch in invoke; any value other than 0 to 23 falls through to the default
   * volume-tab update.
   */
  public final int caseId; 
  public final Object first;
  public final Object second;
  public final Object third;
  
  public DelegatingFunction2(Object first, Object second, Object third, int caseId)
  {
    this.caseId = caseId;
    this.first = first;
    this.second = second;
    this.third = third;
  }
  

  /**
   * Fixes the case at 8 and stores the list in third and the response in second, matching the
   * casts in that branch.
   */
  public DelegatingFunction2(ThreeDimenAITalkStartActivity activity, ArrayList items, ThreeDimenAIPreMaterialInfoResp info)
  {
    this.caseId = 8;
    this.first = activity;
    this.third = items;
    this.second = info;
  }
  
  @Override
  public final Object invoke()
  {
    switch (caseId) {
    // Cases 0, 2, 3, 5, 6, 7, 15, 16, 17 and the default all forward (fragment, LinkedHashMap,
    // list) to a static update on that fragment and return its result.
    case 0: 
      return PandaExpressionTabFragment.updateTabsAndFragments((PandaExpressionTabFragment)first, (LinkedHashMap)second, (ArrayList)third);
    case 1: {
      // Binds the pay-mode dialog: it picks out a life-long mode and a mode-2 mode, removes them
      // from the wrapper's list, fills their dedicated views, then binds the remaining list to the
      // adapter.
      UserPayWrapperInfo payWrapper = (UserPayWrapperInfo)first;
      VipPayPresenter presenter = (VipPayPresenter)second;
      String type = (String)third;
      
      // Later matches overwrite earlier ones, so the last life-long mode and the last mode-2 mode
      // win. Neither presenter field is cleared first, so if no mode matches, whatever the
      // presenter already held is kept.
      Iterator modeIter = payWrapper.getPay_mode_list().iterator();
      while (modeIter.hasNext()) {
        UserPayMode mode = (UserPayMode)modeIter.next();
        if (mode.getLifeLong() != null) {
          presenter.selectedMode = mode;
        }
        if (mode.getMode() == 2) {
          presenter.lastMode = mode;
        }
      }
      PayModeBinding modeBinding = presenter.binding;
      DialogViewHolder payModeController = presenter.payModeController;
      
      PayConfirmBinding confirm = modeBinding.lifeLongLayout;
      TextView primaryPrice = modeBinding.modePriceText;
      TextView secondaryPrice = modeBinding.totalPriceText;
      

      RelativeLayout card = (RelativeLayout)confirm.cardLayout;
      LinearLayout discountRow = (LinearLayout)confirm.discountLayout;
      ImageView icon = (ImageView)confirm.iconImage;
      
      ((RelativeLayout)confirm.cardLayout).setSelected(false);
      // The card is deselected before rebinding. The typeface is loaded from assets on each invoke
      // and applied to the price and unit texts below.
      Typeface typeface = Typeface.createFromAsset(presenter.activity.getAssets(), "fonts/oswald_medium.ttf");
      UserPayMode selected;
      if ((selected = presenter.selectedMode) != null) {
        // Removing the mode from the list keeps it out of the adapter, so it appears only in the
        // life-long card.
        payWrapper.getPay_mode_list().remove(selected);
        LifeLong lifeLong = selected.getLifeLong();
        if (lifeLong != null) {
          // An empty icon URL hides the icon (8 is GONE). Otherwise the icon is shown (0 is
          // VISIBLE), loaded and made clickable.
          if (lifeLong.getIconUrl().length() == 0) {
            icon.setVisibility(8);
          } else {
            icon.setVisibility(0);
            ImageLoader.Companion.loadImage(icon, lifeLong.getIconUrl());
            ViewExtensions.setClickAction(icon, new CaseDispatcher(presenter, 1, lifeLong));
          }
          
          // Prices are shown without trailing zeros and without a trailing decimal point.
          TextView originPriceView = (TextView)confirm.originPriceText;
          String originPrice = selected.getOrigin_price();
          String originResult = originPrice;
          int i;
          // The scan starts at the last index only when the text contains a dot; otherwise it
          // starts at -1, so "100" is left alone instead of losing its zeros. For "19.90" it skips
          // the final '0' and cuts after '9', giving "19.9"; "20.00" becomes "20.".
          for (i = originPrice.indexOf('.') < 0 ? -1 : StringUtils2.lastIndex(originPrice); -1 < i; i--) {
            if (originPrice.charAt(i) != '0') {
              originResult = StringFormatUtils.substringThrough(originPrice, i, 1, 0, "substring(...)");
              break;
            }
          }
          // This second pass drops a trailing dot: "20." becomes "20" and "19.9" stays as it is.
          // If no character other than '.' is found, the result is the empty string.
          i = StringUtils2.lastIndex(originResult);
          String trimmedOrigin = "";
          for (int j = i; -1 < j; j--) {
            if (originResult.charAt(j) != '.') {
              trimmedOrigin = StringFormatUtils.substringThrough(originResult, j, 1, 0, "substring(...)");
              break;
            }
          }
          originPriceView.setText("¥".concat(trimmedOrigin));
          
          TextView limitHintView = (TextView)confirm.limitHintText;
          TextView priceView = (GradientTextView)confirm.priceText;
          limitHintView.setText(lifeLong.getLimit_hint());
          // The same two-pass trim is applied to the sale price, which the gradient text shows
          // without the currency sign.
          String price = selected.getPrice();
          String result = price;
          for (i = price.indexOf('.') < 0 ? -1 : StringUtils2.lastIndex(price); -1 < i; i--) {
            if (price.charAt(i) != '0') {
              result = StringFormatUtils.substringThrough(price, i, 1, 0, "substring(...)");
              break;
            }
          }
          i = StringUtils2.lastIndex(result);
          String priceResult = "";
          for (int i1 = i; -1 < i1; i1--) {
            if (result.charAt(i1) != '.') {
              priceResult = StringFormatUtils.substringThrough(result, i1, 1, 0, "substring(...)");
              break;
            }
          }
          priceView.setText(priceResult);
          ((GradientTextView)confirm.unitText).setTypeface(typeface);
          priceView.setTypeface(typeface);
          
          ((TextView)confirm.titleText).setText(lifeLong.getTitle());
          // Rules are joined with a newline between entries and none after the last; "a","b" gives
          // "a\nb".
          StringBuilder rulesBuilder = new StringBuilder();
          i = 0;
          Iterator rulesIter = lifeLong.getRules().iterator(); 
          while (rulesIter.hasNext()) {
            Object ruleObj = rulesIter.next();
            int i1 = i + 1;
            // The counter can only be negative after int overflow, which the helper reports by
            // throwing.
            if (i < 0) {
              ListsKt.throwIndexOverflow();
              throw null;
            }
            rulesBuilder.append((String)ruleObj);
            if (i != lifeLong.getRules().size() - 1) {
              rulesBuilder.append("\n");
            }
            i = i1;
          }
          ((TextView)confirm.rulesText).setText(rulesBuilder.toString());
          
          String price1 = selected.getPrice();
          String result1 = price1;
          for (i = price1.indexOf('.') < 0 ? -1 : StringUtils2.lastIndex(price1); -1 < i; i--) {
            if (price1.charAt(i) != '0') {
              result1 = StringFormatUtils.substringThrough(price1, i, 1, 0, "substring(...)");
              break;
            }
          }
          i = StringUtils2.lastIndex(result1);
          String priceResult1 = "";
          for (int i1 = i; -1 < i1; i1--) {
            if (result1.charAt(i1) != '.') {
              priceResult1 = StringFormatUtils.substringThrough(result1, i1, 1, 0, "substring(...)");
              break;
            }
          }
          secondaryPrice.setText("¥".concat(priceResult1));
        } }
      UserPayMode lastMode;
      // The mode-2 entry is also taken out of the list, and its trimmed price, title, subtitle and
      // hint go into the mode row.
      if ((lastMode = presenter.lastMode) != null) {
        payWrapper.getPay_mode_list().remove(lastMode);
        
        String price = lastMode.getPrice();
        String result = price;
        int i;
        for (i = price.indexOf('.') < 0 ? -1 : StringUtils2.lastIndex(price); -1 < i; i--) {
          if (price.charAt(i) != '0') {
            result = StringFormatUtils.substringThrough(price, i, 1, 0, "substring(...)");
            break;
          }
        }
        i = StringUtils2.lastIndex(result);
        String priceResult = "";
        for (int i1 = i; -1 < i1; i1--) {
          if (result.charAt(i1) != '.') {
            priceResult = StringFormatUtils.substringThrough(result, i1, 1, 0, "substring(...)");
            break;
          }
        }
        primaryPrice.setText(priceResult);
        
        modeBinding.modeTitleText.setText(lastMode.getTitle());
        modeBinding.modeSubTitleText.setText(lastMode.getSub_title());
        modeBinding.modeHintText.setText(lastMode.getHint());
        
        primaryPrice.setTypeface(typeface);
        modeBinding.modeUnitText.setTypeface(typeface);
      }
      
      List<UserPayMode> payModeList = payWrapper.getPay_mode_list();
      PayModeAdapter payModeAdapter = (PayModeAdapter)payModeController.adapter;
      // If the controller has no selected mode, the first list entry's id is preselected; with an
      // empty list and no selection, the adapter is not rebound at all.
      KtHelpers.checkParameterNotNull(payModeList, "payModeList");
      UserPayMode chosen = payModeController.getSelectedMode();
      if (chosen == null) {
        if (!payModeList.isEmpty()) {
          payModeAdapter.bindModes(String.valueOf(((UserPayMode)payModeList.get(0)).getId()), payModeList);
        }
      } else {
        payModeAdapter.bindModes(String.valueOf(chosen.getId()), payModeList);
      }
      
      // Selection is read again after binding. When a mode is selected, the choice is reported and
      // its trimmed price replaces the total text.
      chosen = payModeController.getSelectedMode();
      if (chosen != null) {
        ReportAgent.CLICK_USER_CHOOSE_PAY_MODE(AppContextProvider.current(), (int)chosen.getId());
        
        String price = chosen.getPrice();
        String primaryResult = price;
        for (int k = price.indexOf('.') < 0 ? -1 : StringUtils2.lastIndex(price); -1 < k; k--) {
          if (price.charAt(k) != '0') {
            primaryResult = StringFormatUtils.substringThrough(price, k, 1, 0, "substring(...)");
            break;
          }
        }
        String priceResult = "";
        for (int k = StringUtils2.lastIndex(primaryResult); -1 < k; k--) {
          if (primaryResult.charAt(k) != '.') {
            priceResult = StringFormatUtils.substringThrough(primaryResult, k, 1, 0, "substring(...)");
            break;
          }
        }
        secondaryPrice.setText("¥".concat(priceResult));
      }
      UserPayMode selectedMode;
      if ((selectedMode = presenter.selectedMode) != null) {
        LifeLong lifeLong = selectedMode.getLifeLong();
        if (lifeLong != null) {
          // The card stays active unless the limit hint is exactly the sold-out text: the discount
          // row is shown and card clicks are routed with the life-long mode.
          if (!KtHelpers.areEqual(lifeLong.getLimit_hint(), "已售完"))
          {
            discountRow.setVisibility(0);
            card.setOnClickListener(new ClickDispatcher2(presenter, 14, selectedMode));
            // For these four purchase types the life-long mode is not auto-selected; every other
            // type selects it at once. A null type throws here, since switching on a null String
            // throws NullPointerException.
            switch (type) {
            case "VIP_TO_VOICE_2D": 
            case "VIP_TO_VOICE_3D": 
            case "WATERMARK_REMOVAL": 
            case "UPLOAD_BACKGROUND": 
              break;
            default: 
              presenter.selectMode(selectedMode); break; }
          } else {
            // Sold out: the discount row is removed from layout and the card gets a click handler
            // that does not carry the mode.
            discountRow.setVisibility(8);
            card.setOnClickListener(new ClickDispatcher3(7));
          }
        } }
      return Unit.INSTANCE;
    }
    case 2: 
      return PropActionTabFragment.onTabListUpdated((PropActionTabFragment)first, (LinkedHashMap)second, (ArrayList)third);
    case 3: 
      return PropAnimTabFragment.updateTabsAndFragments((PropAnimTabFragment)first, (LinkedHashMap)second, (ArrayList)third);
    case 4: {
      // Shows a short toast that includes the throwable's message and the path that failed to
      // open.
      Activity activity = (Activity)first;
      Throwable errorInfo = (Throwable)second;
      String path = (String)third;
      
      ToastHelperKt toast = ToastHandlerCompanion.Companion;
      String message = "OpenDir fail reason:" + errorInfo.getMessage() + " path:" + path;
      toast.getClass();
      ToastHelperKt.showShortToast(activity, message);
      
      return Unit.INSTANCE;
    }
    case 5: 
      return SpecialEffectTabFragment.applyTabs((SpecialEffectTabFragment)first, (LinkedHashMap)second, (ArrayList)third);
    case 6: 
      return StickerTabFragment.applyTabsAndFragments((StickerTabFragment)first, (LinkedHashMap)second, (ArrayList)third);
    case 7: 
      return SubtitleEditTabFragment.applyTabFragments((SubtitleEditTabFragment)first, (LinkedHashMap)second, (ArrayList)third);
    case 8: {
      ThreeDimenAITalkStartActivity activity = (ThreeDimenAITalkStartActivity)first;
      ArrayList list1 = (ArrayList)third;
      ThreeDimenAIPreMaterialInfoResp materialInfo = (ThreeDimenAIPreMaterialInfoResp)second;
      
      // The role list is replaced, not appended to. Scene data is applied only when present, talk
      // items are cleared, and loading is set false last.
      ListData listData1 = activity.roles;
      listData1.clear();
      listData1.addAll(list1);
      ThreeDimenMaterialInfoResp scene = materialInfo.getScene();
      if (scene != null) {
        activity.materialInfo.setValue(scene);
        activity.materialId = scene.getId();
      }
      activity.talkItems.clear();
      activity.loading.setValue(Boolean.FALSE);
      
      return Unit.INSTANCE;
    }
    // Clears the state flow first, then publishes a new item built from the edit source's key and
    // current entry value.
    case 9: {
      EditTextSource editSource = (EditTextSource)first;
      MutableValue stateFlow = (MutableValue)second;
      MutableValue resultFlow = (MutableValue)third;
      stateFlow.setValue(null);
      resultFlow.setValue(new EditTextItem(editSource.key, editSource.entry.value));
      
      return Unit.INSTANCE;
    }
    case 10: {
      TwoArgInvoker callback = (TwoArgInvoker)first;
      MutableValue indexFlow = (MutableValue)second;
      MutableValue textFlow = (MutableValue)third;
      // Unboxes the index flow's value, so a null value there throws NullPointerException.
      callback.invoke(((Number)indexFlow.getValue()).intValue(), (String)textFlow.getValue());
      
      return Unit.INSTANCE;
    }
    // Cases 11 to 14 and 18 to 20 forward to show-activity helpers. The argument order differs per
    // case, so the stored slots must match the cast used in each branch.
    case 11: 
      return ThreeDimenShowActivity$afterConfirmingTheSound$1$1$1.showSensitiveWordsDialog((String)first, (SubTitles)second, (ThreeDimenShowActivity)third);
    case 12: 
      return ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1.showDeleteAnim((Anim)first, (ThreeDimenShowActivity)second, (CinemaLens)third);
    case 13: 
      return ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1.showSelectAnim((ThreeDimenShowActivity)first, (LevelOne)second, (Anim)third);
    case 14: 
      return ThreeDimenShowActivity$onCreate$workEditDataPrepareProxy$1.handleAssembleSuccess((String)first, (String)second, (ThreeDimenShowActivity)third);
    case 15: 
      return ToVoiceTabFragment.applyTabFragmentList((ToVoiceTabFragment)first, (LinkedHashMap)second, (ArrayList)third);
    case 16: 
      return TransitionTabFragment.applyTabAndFragmentList((TransitionTabFragment)first, (LinkedHashMap)second, (ArrayList)third);
    case 17: 
      return TwoDimenSceneFragment.refreshTabsAndPager((TwoDimenSceneFragment)first, (LinkedHashMap)second, (List)third);
    case 18: 
      return TwoDimenShowActivity$afterConfirmingTheSound$1$1$1.showSensitiveWordsDialog((String)first, (SubTitles)second, (TwoDimenShowActivity)third);
    case 19: 
      return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.applySelectedAnim((TwoDimenShowActivity)first, (LevelOne)second, (Anim)third);
    // The activity is stored in third but passed first, with the two strings after it.
    case 20: {
      String modelName = (String)first;
      String testLabel = (String)second;
      return TwoDimenShowActivity$onCreate$workEditDataPrepareProxy$1.handleAssembleSuccess((TwoDimenShowActivity)third, modelName, testLabel);
    }
    // Sets the symbol before making it visible, so observers of visibility already see the new
    // symbol.
    case 21: {
      String symbol = (String)first;
      MutableValue symbolFlow = (MutableValue)second;
      MutableValue visibilityFlow = (MutableValue)third;
      symbolFlow.setValue(symbol);
      visibilityFlow.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
    }
    // The first list holds tutorial items and the second holds recommendations; when both are
    // empty, the whole panel is hidden.
    case 22: {
      List list1 = (List)first;
      List list2 = (List)second;
      VideoDetailRelatedProxy proxy = (VideoDetailRelatedProxy)third;
      
      if ((list1.isEmpty()) && (list2.isEmpty())) {
        ((View)proxy.binding.pullState).setVisibility(8);
      } else {
        SignDayPanel tabSection = proxy.binding;
        RelatedVideoListView videoListView = proxy.tutorialView;
        TabPagerHolder pagerHolder = proxy.pagerHolder;
        View materialView = (View)tabSection.pullState;
        
        int tabsShown = 0;
        materialView.setVisibility(0);
        int hasTutorials;
        if (!list1.isEmpty()) {
          pagerHolder.getClass();
          // The tutorial view is appended to the tab items on each call, while the container
          // always shows the first provider, filled to match parent (-1).
          ArrayList providers = (ArrayList)pagerHolder.tabItems;
          KtHelpers.checkParameterNotNull(videoListView, "tabViewItem");
          providers.add(videoListView);
          FrameLayout container = (FrameLayout)pagerHolder.container;
          container.removeAllViews();
          container.addView(((ViewProvider)providers.get(0)).getView(), new FrameLayout.LayoutParams(-1, -1));
          ((RecommendTabView)tabSection.getRoot()).showTitle("相关教程");
          RelatedListAdapter tutorialAdapter = videoListView.tutorialAdapter;
          // An unset adapter throws through the uninitialized-property helper rather than failing
          // with a plain null dereference.
          if (tutorialAdapter == null) {
            KtHelpers.throwUninitialized("tutorialAdapter");
            throw null;
          }
          ArrayList items = tutorialAdapter.items;
          items.clear();
          items.addAll(list1);
          RecyclerView.Adapter recyclerAdapter = videoListView.tutorialAdapter;
          if (recyclerAdapter == null) {
            KtHelpers.throwUninitialized("tutorialAdapter");
            throw null;
          }
          recyclerAdapter.notifyDataSetChanged();
          // When recommendations exist, the tutorial list becomes INVISIBLE (4), keeping its
          // space, and its header is unselected because the recommendation header is styled as
          // selected below.
          if (!list2.isEmpty()) {
            tabSection.getContainer().setVisibility(4);
            ((RecommendTabView)tabSection.getRoot()).applyUnselectedStyle();
          } else {
            tabSection.getContainer().setVisibility(0);
            ((RecommendTabView)tabSection.getRoot()).applySelectedStyle();
          }
          hasTutorials = 1;
        } else {
          hasTutorials = 0;
        }
        // Recommendations show their footer header as selected, make the lazily created view
        // visible, and replace the holder's items before notifying its adapter.
        if (!list2.isEmpty()) {
          ((RecommendTabView)tabSection.getFooter()).showTitle("猜你喜欢");
          ((RecommendTabView)tabSection.getFooter()).applySelectedStyle();
          
          Object packInfoEntityView = ((LazyValue)tabSection.recommendLazy).getValue();
          KtHelpers.checkValueNotNull(packInfoEntityView, "getValue(...)");
          ((View)packInfoEntityView).setVisibility(0);
          
          RecyclerHolder recommendHolder = proxy.recommendHolder;
          recommendHolder.getClass();
          ArrayList data = recommendHolder.items;
          data.clear();
          data.addAll(list2);
          RecyclerView.Adapter adapter = recommendHolder.adapter;
          if (adapter == null) {
            KtHelpers.throwUninitialized("adapter");
            throw null;
          }
          adapter.notifyDataSetChanged();
          // Tab switching is only enabled when both sections have items.
          tabsShown = hasTutorials;
        }
        // Header and footer listeners use indices 0 and 1; the headers stay without these
        // listeners when only one section has data.
        if (tabsShown != 0) {
          tabSection.getRoot().setOnClickListener(new RelatedTabClickListener(proxy, 0));
          tabSection.getFooter().setOnClickListener(new RelatedTabClickListener(proxy, 1));
        }
      }
      return Unit.INSTANCE;
    }
    // Passes the dialog fragment, its holder and the pay wrapper to the fragment's static pay-mode
    // binder.
    case 23: 
      return VipTypeDialogFragment.bindPayModes((VipTypeDialogFragment)first, (ValueHolder5)second, (UserPayWrapperInfo)third);
    default: 
      return VolumeTabFragment.updateTabsAndFragments((VolumeTabFragment)first, (LinkedHashMap)second, (ArrayList)third);
    }
  }
}
