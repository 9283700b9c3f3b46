/*
 * Handles a tapped gift from the people-spread dashboard according to its click type. PRAISE
 * reports the click, opens the app market page for this app's own package and stores the gift in
 * pendingGift. GO_USE does nothing, and any other type sends a GiftRequest whose outcome goes to
 * the success or failure callback.
 */
package com.callevex.android.inner;

import android.app.Activity;

import com.alnedex.android.direct.service.bean.user.active.gift.GiftClickType;
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.callevex.android.library.report.ReportAgent;

public final class GiftClickHandler implements GiftCallback {
   public final PeopleSpreadDashboardActivity activity;
   public UserGift pendingGift;
   public static final GiftClickHandlerCompanion Companion = new GiftClickHandlerCompanion();

   public GiftClickHandler(PeopleSpreadDashboardActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onGiftReceived(UserGift gift) {
      if (gift.getClickType() == GiftClickType.PRAISE) {
         ReportAgent.CLICK_TRHEE_DAY_SIGN_GO_TO_COMMENT();
         Activity activity = this.activity;
         RouteNavigator.openAppMarket(activity, activity.getApplication().getPackageName());
         this.pendingGift = gift;
      } else if (gift.getClickType() != GiftClickType.GO_USE) {
         // The success callback receives this handler and the gift. pendingGift is not set on this
         // path.
         new GiftRequest(gift, 6)
            .onSuccess(new GiftSuccessCallback(this, gift, 1))
            .onFail(new LogMessageHandler(this, 1))
            .execute();
      }
   }
}
