/*
 * Runs one of two actions on a DirectorMainActivity. Kind 0 requests the banner list with argument
 * 4 and lets BannerDialogHelper decide whether to show a dialog for the first banner, sometimes
 * after a second request for a give record. Any other kind selects the bottom bar tab given by the
 * activity's pending flag. The requests complete through callbacks, so run returns before any
 * dialog appears.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.page.main.DirectorMainActivity;
import com.alnedex.android.page.main.ui.HomeBottomBar;
import com.brinotia.pieces.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MainActivityTask implements Runnable {
   public final int kind;
   public final DirectorMainActivity activity;

   public MainActivityTask(DirectorMainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      DirectorMainActivity activity = this.activity;
      switch (kind) {
         case 0: {
            DirectorMainActivity.Companion.getClass();
            BannerDialogHelper.Companion.getClass();
            APIContext.Companion.drama().getBannerList(4).onSuccess(list -> {
               // An empty list shows nothing. Only the first banner is used.
               if (!list.isEmpty()) {
                  BannerDialogHelper helper = new BannerDialogHelper(activity, list.get(0));
                  BannerDialogHelper.logger.info("toShowDialog linkObj: " + list.get(0).getLink_url());
                  // Today is formatted as yyyy/MM/dd in the default locale. The check below
                  // matches only a stored close date written in that same pattern; a null or empty
                  // stored value never matches.
                  helper.today = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
                  String closeDate = AppPersistRepository.getInstance2().getPref("wechat_dialog_close_date");
                  BannerDialogHelper.logger.info("isTodayShowed today: " + helper.today + ", closeDate: "
                        + closeDate);
                  // A daily banner closed today stays closed until tomorrow.
                  if (helper.today.equals(closeDate) && helper.linkJson.getBooleanValue("daily")) {
                     return Unit.INSTANCE;
                  }
                  // With "direct" set the dialog shows at once; a positive goods_id shows it only
                  // while nothing has been given for those goods yet.
                  int goodsId = helper.linkJson.getIntValue("goods_id");
                  if (helper.linkJson.getBooleanValue("direct") || goodsId <= 0) {
                     helper.showDialog(activity);
                  } else {
                     // The dialog appears only when the record's give count is zero or less, and
                     // it is shown on helper.context rather than on activity.
                     APIContext.Companion.sale().getGiveRecord(goodsId).onSuccess(record -> {
                        if (record.getGiveNum() <= 0) {
                           helper.showDialog(helper.context);
                        }
                        return Unit.INSTANCE;
                     }).execute();
                  }
               }
               return Unit.INSTANCE;
            }).onFail((code, message) -> {
               BannerDialogHelper.logger.info("getBannerList onFail code:" + code + ",message:" + message);
               return Unit.INSTANCE;
            }).execute();
            return;
         }
         default:
            ((HomeBottomBar) activity.findViewById(R.id.bottom_bar)).selectTab(activity.getPendingFlag());
            return;
      }
   }
}
