/*
 * Handles the outcome of a lucky draw by first closing the draw dialog or re-arming its start
 * button. It then opens one of two follow-up dialogs, chosen by whether the response's consume URL
 * is empty. A fail-to-win prompt wires its draw-again button to the captured view through
 * ClickHandler2. Otherwise the operational activity dialog gets the response's image, money, the
 * draw count and the activity type, with a ConsumeCallback carrying the consume URL.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.user.ActivityUseResp;
import com.alnedex.android.direct.service.api.user.VipActivityInfo;
import com.alnedex.android.page.main.DirectorMainActivity;
import com.brinotia.pieces.R;

public final class LuckDrawResultRunnable implements Runnable {
  /**
   * Captures everything run needs, because it executes later and cannot ask its caller for state.
   */
  public LuckDrawResultRunnable(ActivityState activityState, AlertDialog2 alertDialog2, View view, ActivityUseResp activityUseResp, Context context, ActionListener vipActivityDialog, int i, View view2) {
    this.result = activityState;
    this.dialog = alertDialog2;
    this.view = view;
    this.activityResp = activityUseResp;
    this.context = context;
    this.holder = vipActivityDialog;
    this.drawCount = i;
    this.clickHandler = view2;
  }

  @Override
  public final void run() {
    // The cast happens before either branch, so the holder's activity must be a
    // DirectorMainActivity even on the prompt path that does not use it.
    final DirectorMainActivity activity = (DirectorMainActivity) holder.activity;
    // State 0 closes the draw dialog; any other state makes the start image clickable again and
    // restores its not-pressed picture so another draw can start.
    if (result.state == 0) {
      dialog.dismiss();
    } else {
      ImageView imageView = (ImageView) view.findViewById(R.id.start_now_iv);
      imageView.setClickable(true);
      ((ImageView) view.findViewById(R.id.start_now_iv)).setImageResource(R.mipmap.ic_luck_draw_not_pressed);
    }
    if (activityResp.getConsumeUrl().length() == 0) {
      // Nothing to consume: show the prompting dialog with a "draw again" button
      String imgUrl = activityResp.getImgUrl();
      ClickHandler2 drawAgainHandler = new ClickHandler2(clickHandler);
      // Any throwable while inflating, loading the image or showing the dialog is only printed,
      // and the method still returns without showing another dialog.
      try {
        View dialogView = View.inflate(context, R.layout.general_dialog_fail_to_win_a_prize, null);
        ImageLoader.Companion.loadImage((ImageView) dialogView.findViewById(R.id.active_picture_iv), imgUrl);
        AlertDialog2 promptDialog = new AlertDialogBuilder2(context, R.style.AppMaterialDialogTheme).setView(dialogView).setCancelable(true).create();
        promptDialog.show();
        // Both click handlers are attached after show() and capture promptDialog, so they act on
        // the dialog that is actually visible.
        ClickUtils.setOnClick(dialogView.findViewById(R.id.close_iv), new ViewActionLambda(promptDialog, 3, (byte) 0));
        ClickUtils.setOnClick(dialogView.findViewById(R.id.draw_again_button), new CallbackLambda(drawAgainHandler, 19, promptDialog));
      } catch (Throwable e) {
        e.printStackTrace();
      }
      return;
    }
    // Read only on the consume path; its type is forwarded so the activity dialog can vary by
    // activity kind.
    VipActivityInfo activityInfo = (VipActivityInfo) holder.activityInfo;
    VipActivityDialogCompanion.showOperationalActivityDialog(activity, activityResp.getImgUrl(), activityResp.getMoney(), drawCount, activityInfo.getType(), new ConsumeCallback(activityResp.getConsumeUrl(), activity, activityInfo));
  }

  /**
   * Its state field decides between dismissing the dialog and re-enabling the start button.
   */
  public final ActivityState result;
  public final AlertDialog2 dialog;
  public final View view;
  public final ActivityUseResp activityResp;
  public final Context context;
  public final ActionListener holder;
  public final int drawCount;
  public final View clickHandler;
}
