/*
 * Shows a banner dialog whose image comes from the banner data. When the banner's link JSON has
 * "daily" set, it records a close date in preferences when the dialog closes. The constructor
 * parses the link string as JSON once. showDialog inflates the layout, makes the close button
 * cancel the dialog and makes an image tap dismiss it; both paths end in onDialogCancel. The today
 * field must be set before any close, because onDialogCancel throws while it is null.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.bean.BannerDataInfo;
import com.brinotia.pieces.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.val;

public final class BannerDialogHelper {
  public final BannerDataInfo bannerInfo;
  public final Context context;

  /**
   * Day string saved as the close date; nothing in this class assigns it, so the caller sets it
   * before the dialog can close.
   */
  public String today;
  public final JSONObject linkJson;

  public static final BannerDialogHelperCompanion Companion = new BannerDialogHelperCompanion();

  public BannerDialogHelper(final Context context, final BannerDataInfo bannerData) {
    this.context = context;
    this.bannerInfo = bannerData;
    // The link field holds JSON text, not a plain address; it is parsed once here and its "daily"
    // flag is read again on each close.
    this.linkJson = JSON.parseObject(bannerData.getLink_url());
  }

  public static final Logger logger = LoggerFactory.getLogger(BannerDialogHelper.class);

  /**
   * Throws when today is unset. Otherwise, if "daily" is true, it stores today under
   * "wechat_dialog_close_date" without waiting for the write; a missing "daily" key reads as false
   * and nothing is stored.
   */
  public final void onDialogCancel() {
    final String currentDay = this.today;
    if (currentDay == null) {
      Intrinsics.throwUninitializedPropertyAccessException("today");
      throw null;
    }

    LogUtils.log("onDialogCancel today: ", currentDay, logger);

    var daily = linkJson.getBooleanValue("daily");
    if (daily) {
      final String closeDate = this.today;
      if (closeDate == null) {
        Intrinsics.throwUninitializedPropertyAccessException("today");
        throw null;
      }
      AppPersistRepository.getInstance2()
          .putPrefAsync("wechat_dialog_close_date", closeDate);
    }
  }

  public final void showDialog(final Context context) {

    logger.info("showDialog");

    final View dialogView = LayoutInflater.from(context)
        .inflate(R.layout.dialog_goto_wechat, null, false);
    // Holds the id of the lookup in progress, so the exception at the end names whichever view was
    // absent.
    int missingId = R.id.btn_dialog_close;
    final ImageView closeButton = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.btn_dialog_close);
    if (closeButton != null) {
      missingId = R.id.img_dialog_main;
      final ImageView mainImage = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.img_dialog_main);
      if (mainImage != null) {
        // The layout's root view is cast directly, so that root must be a MaterialCardView.
        final MaterialCardView cardView = (MaterialCardView) dialogView;

        // Being cancelable, the dialog runs the cancel listener on back press and on the close
        // button's cancel(); dismiss() does not run it.
        var alertDialog = new AlertDialog.Builder(context, R.style.AppMaterialDialogTheme)
            .setView(cardView)
            .setCancelable(true)
            .setOnCancelListener(dialog -> onDialogCancel())
            .create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        ImageLoader.Companion.loadImage(mainImage, this.bannerInfo.getImg_url());
        mainImage.setOnClickListener(
            v -> {
              // Dismiss rather than cancel, so the cancel listener does not fire; onDialogCancel
              // is then called here exactly once.
              alertDialog.dismiss();
              onDialogCancel();
            });
        closeButton.setOnClickListener(
            v -> alertDialog.cancel());
        alertDialog.show();
        return;
      }
    }
    // Reached only when the close button or the main image is missing from the inflated layout.
    final String resourceName = dialogView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
