/*
 * Builds, shows and wires four alert dialogs: a choice dialog, a second choice dialog with an
 * optional ask-again checkbox, a lucky-draw dialog and a priced offer dialog with an optional
 * countdown. Each method inflates a layout, fills its views, creates an AppAlertDialog with the
 * same theme and cancelable set, and shows it. It then attaches click listeners that are handed
 * that dialog. Any Throwable is printed and swallowed, giving null or a plain return, possibly
 * after the dialog is already showing.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.brinotia.pieces.R;

import java.util.TimeZone;

public final class GeneralDialogs {
   /**
    * The mask bits set the layout. With 0x40 clear the cancel button is hidden, and with 0x80
    * clear the sad image is used. So a mask of 0xC0 keeps both buttons and the layout's own image,
    * while a mask of 0 hides cancel and shows the sad image.
    */
   public static AppAlertDialog showChooseDialog$default(GeneralDialogs dialogs, Context context, String title, String content, String confirmBtnText, String cancelBtnText, DialogButtonListener confirmCallback, int defaultsMask) {
      // Each flag is on unless its default bit is set in the mask
      boolean hideCancelBtn = (defaultsMask & 0x40) == 0;
      boolean showSadImage = (defaultsMask & 0x80) == 0;

      try {
         View dialogView = View.inflate(context, R.layout.general_dialog_choose, null);
         if (hideCancelBtn) {
            // Visibility 8 is View.GONE. The confirm button's layout width is then set in place to
            // what DensityConverter.dpToPx returns for 170.
            View cancelButton = dialogView.findViewById(R.id.cancel_button);
            ((TextView) cancelButton).setVisibility(8);
            View confirmButton = dialogView.findViewById(R.id.confirm_button);
            ViewGroup.LayoutParams layoutParams = ((TextView) confirmButton).getLayoutParams();
            layoutParams.width = (int) DensityConverter.dpToPx(context, 170.0F);
         }

         if (showSadImage) {
            View piImage = dialogView.findViewById(R.id.dialog_pi_iv);
            ((ImageView) piImage).setImageResource(R.mipmap.dialog_pi_sad);
         }

         View contentView = dialogView.findViewById(R.id.content_tv);
         ((TextView) contentView).setText(content);
         // The cancel label is set even when that button is hidden.
         View cancelButton = dialogView.findViewById(R.id.cancel_button);
         ((TextView) cancelButton).setText(cancelBtnText);
         View confirmButton = dialogView.findViewById(R.id.confirm_button);
         ((TextView) confirmButton).setText(confirmBtnText);
         // Cancelable true lets the dialog close without a button tap, and then no button listener
         // runs.
         AppAlertDialog dialog = new AlertDialogBuilder(context, R.style.AppMaterialDialogTheme).setView(dialogView).setCancelable(true).create();
         dialog.show();
         // Both buttons get a ChooseButtonClickListener over the same callback and dialog, told
         // apart by the last argument: 0 for cancel, 1 for confirm.
         View cancelClick = dialogView.findViewById(R.id.cancel_button);
         ((TextView) cancelClick).setOnClickListener(new ChooseButtonClickListener(confirmCallback, dialog, 0));
         View confirmClick = dialogView.findViewById(R.id.confirm_button);
         ((TextView) confirmClick).setOnClickListener(new ChooseButtonClickListener(confirmCallback, dialog, 1));
         return dialog;
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * An empty cancelBtnText hides the cancel button, and a null one throws and yields null. When
    * showAskAgain is true the checkbox row is shown, and its listener gets the same BooleanHolder
    * as both button listeners. Those two listeners differ only by 0 for cancel and 1 for confirm.
    */
   public static AppAlertDialog showChooseDialogV2(Context context, String content, String confirmBtnText, String cancelBtnText, DialogButtonListener confirmCallback, boolean showAskAgain, DialogCallback cancelCallback) {
      try {
         View dialogView = View.inflate(context, R.layout.general_dialog_choose_v2, null);
         View contentView = dialogView.findViewById(R.id.content_tv);
         ((TextView) contentView).setText(content);
         View confirmButton = dialogView.findViewById(R.id.confirm_button);
         ((TextView) confirmButton).setText(confirmBtnText);
         if (cancelBtnText.length() == 0) {
            View cancelButton = dialogView.findViewById(R.id.cancel_button);
            ((TextView) cancelButton).setVisibility(8);
         } else {
            View cancelButton = dialogView.findViewById(R.id.cancel_button);
            ((TextView) cancelButton).setText(cancelBtnText);
         }

         BooleanHolder isAskAgain = new BooleanHolder();
         if (showAskAgain) {
            View askAgainLayout = dialogView.findViewById(R.id.ask_again_ll);
            askAgainLayout.setVisibility(0);
            View askAgainBox = dialogView.findViewById(R.id.ask_again_cb);
            ((CheckBox) askAgainBox).setOnCheckedChangeListener(new AskAgainCheckedListener(isAskAgain, 1));
         }

         AppAlertDialog dialog = new AlertDialogBuilder(context, R.style.AppMaterialDialogTheme).setView(dialogView).setCancelable(true).create();
         dialog.show();
         View cancelClick = dialogView.findViewById(R.id.cancel_button);
         ((TextView) cancelClick).setOnClickListener(new DialogClickListener(cancelCallback, isAskAgain, confirmCallback, dialog, 0));
         View confirmClick = dialogView.findViewById(R.id.confirm_button);
         ((TextView) confirmClick).setOnClickListener(new DialogClickListener(cancelCallback, isAskAgain, confirmCallback, dialog, 1));
         return dialog;
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * remainingCount is boxed in a Counter so LuckDrawUseAction works on the same object rather
    * than on an int copy. At 0 or below, two fixed texts are set and the method returns before the
    * start view gets any listener.
    */
   public static void showLuckDrawDialog(Context context, String pack, int remainingCount, int leftDays, ActionListener listener) {
      try {
         Counter countData = new Counter();
         countData.value = remainingCount;
         View dialogView = View.inflate(context, R.layout.general_dialog_luck_draw, null);
         View timeView = dialogView.findViewById(R.id.luck_draw_time_tv);
         ((TextView) timeView).setText(String.valueOf(countData.value));
         View processView = dialogView.findViewById(R.id.luck_draw_process_giv);
         ((ImageView) processView).setImageResource(R.mipmap.ic_luck_draw_use_up);
         AppAlertDialog dialog = new AlertDialogBuilder(context, R.style.AppMaterialDialogTheme).setView(dialogView).setCancelable(true).create();
         dialog.show();
         View closeView = dialogView.findViewById(R.id.ic_close_luck_draw_iv);
         ViewExtensions.setClickListener(closeView, new DismissDialogListener(dialog, 2, (byte) 0));
         if (remainingCount <= 0) {
            View firstView = dialogView.findViewById(R.id.luck_draw_time_first_tv);
            ((TextView) firstView).setText("\u8fd8\u53ef\u62bd");
            View lastView = dialogView.findViewById(R.id.luck_draw_time_last_tv);
            ((TextView) lastView).setText("\u6b21\uff0c\u660e\u5929\u518d\u6765\u5427~");
            return;
         }

         View startView = dialogView.findViewById(R.id.start_now_iv);
         ViewExtensions.setClickListener((ImageView) startView, new LuckDrawUseAction(dialogView, countData, pack, context, dialogView, dialog, listener, leftDays));
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   public static void showOperationalActivityDialog(Context context, String imgSrc, int price, int count, int viewType, ClickCallback callback) {
      try {
         View dialogView = View.inflate(context, R.layout.general_dialog_operational_activity, null);
         ImageLoader.Companion companion = ImageLoader.Companion;
         View pictureView = dialogView.findViewById(R.id.active_picture_iv);
         companion.loadImage((ImageView) pictureView, imgSrc);
         // Price is divided as a double, so 1990 shows as 19.9 and 500 as 5.0 after the symbol.
         View moneyView = dialogView.findViewById(R.id.operational_activity_money_tv);
         ((TextView) moneyView).setText("\uffe5" + (double) price / 100);
         View agreeView = dialogView.findViewById(R.id.operational_activity_vip_agree_tv);
         ((TextView) agreeView).setText(context.getResources().getString(R.string.i_read_and_agree) + " " + context.getResources().getString(R.string.vip_agreement));
         AppAlertDialog dialog = new AlertDialogBuilder(context, R.style.AppMaterialDialogTheme).setView(dialogView).setCancelable(true).create();
         dialog.show();
         // A positive count shows the countdown row and starts a CountDownTicker with three
         // patterns, and only the hour and minute patterns are set to UTC. Zero or less hides the
         // row.
         if (count > 0) {
            View countDownView = dialogView.findViewById(R.id.count_down_ll);
            countDownView.setVisibility(0);
            PatternDateFormat hourFormat = new PatternDateFormat("HH:mm:ss.S");
            hourFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            PatternDateFormat minuteFormat = new PatternDateFormat("mm:ss.S");
            minuteFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            PatternDateFormat secondFormat = new PatternDateFormat("ss.S");
            // count times 1000 is int arithmetic, so 90 gives 90000 and any count above 2147483
            // overflows.
            new CountDownTicker(dialogView, hourFormat, minuteFormat, secondFormat, dialog, count * 1000).start();
         } else {
            View countDownView = dialogView.findViewById(R.id.count_down_ll);
            countDownView.setVisibility(8);
         }

         // One holder, starting true, goes to both the confirm and pay-switch TaskCallbacks, so a
         // change made through either is seen by the other. The pay switch uses the constructor
         // taking dialogView, context, 12 and false.
         BooleanHolder wantVip = new BooleanHolder();
         wantVip.value = true;
         View closeView = dialogView.findViewById(R.id.operational_activity_close_iv);
         // viewType reaches both the close and confirm listeners, while the agreement text uses a
         // CallbackDispatcher with code 18.
         ViewExtensions.setClickListener(closeView, new DismissDialogListener(dialog, viewType));
         View vipAgreeView = dialogView.findViewById(R.id.operational_activity_vip_agree_tv);
         ViewExtensions.setClickListener((TextView) vipAgreeView, new CallbackDispatcher(callback, 18, dialog));
         View confirmView = dialogView.findViewById(R.id.operational_activity_confirm_button);
         ViewExtensions.setClickListener(confirmView, new TaskCallback(wantVip, callback, dialog, viewType));
         View paySwitchView = dialogView.findViewById(R.id.pay_switch_ll);
         ViewExtensions.setClickListener(paySwitchView, new TaskCallback(wantVip, dialogView, context, 12, false));
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }
}
