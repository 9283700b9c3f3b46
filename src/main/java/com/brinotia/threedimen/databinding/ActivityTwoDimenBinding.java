/*
 * Holds typed references to the activity_two_dimen layout: its widgets, a Pieces3DSurfaceView, a
 * top ComposeView and two nested bindings for included sub-layouts. inflate creates the root and
 * always passes it to bind. bind looks up each required id under that root in a fixed order, wraps
 * the included layouts in LayoutOverAllPlayBinding and LayoutPageTwo2dBinding, and builds the
 * holder only when every id is found. Compared with ActivityThreeDimenBinding, it also requires
 * equipmentFragmentContainer, binds page_two_root with the 2d page binding, and reads its top
 * ComposeView from two_dimen_top_compose.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class ActivityTwoDimenBinding {
  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  private final RelativeLayout root;

  public final ImageView backBtn;

  public final FrameLayout captionFragmentContainer;

  public final FrameLayout equipmentFragmentContainer;

  public final LayoutOverAllPlayBinding overAllPreviewLy;

  /**
   * Built with LayoutPageTwo2dBinding, so this page's widgets are typed by that class even though
   * the id page_two_root matches the one in the three-dimension layout.
   */
  public final LayoutPageTwo2dBinding pageTwoRoot;

  public final FrameLayout pieces3dArea;

  public final Pieces3DSurfaceView pieces3dSurfaceView;

  public final RelativeLayout rootView;

  public final ImageView scriptAlbumWatermarkIv;

  public final View statusBarPlaceHolder;

  public final FrameLayout threeDimenFragmentContainer;

  public final TextView threeDimenSubmit;

  public final FrameLayout threeDimenTopOperationLy;

  public final ComposeView twoDimenTopCompose;

  public final ImageView watermarkCloseIv;

  /**
   * Private, so the only instances are those bind creates after every lookup has returned
   * non-null.
   */
  private ActivityTwoDimenBinding(RelativeLayout root, ImageView backBtn,
      FrameLayout captionFragmentContainer,
      FrameLayout equipmentFragmentContainer,
      LayoutOverAllPlayBinding overAllPreviewLy, LayoutPageTwo2dBinding pageTwoRoot,
      FrameLayout pieces3dArea, Pieces3DSurfaceView pieces3dSurfaceView,
      RelativeLayout rootView, ImageView scriptAlbumWatermarkIv,
      View statusBarPlaceHolder, FrameLayout threeDimenFragmentContainer,
      TextView threeDimenSubmit, FrameLayout threeDimenTopOperationLy,
      ComposeView twoDimenTopCompose, ImageView watermarkCloseIv) {
    this.root = root;
    this.backBtn = backBtn;
    this.captionFragmentContainer = captionFragmentContainer;
    this.equipmentFragmentContainer = equipmentFragmentContainer;
    this.overAllPreviewLy = overAllPreviewLy;
    this.pageTwoRoot = pageTwoRoot;
    this.pieces3dArea = pieces3dArea;
    this.pieces3dSurfaceView = pieces3dSurfaceView;
    this.rootView = rootView;
    this.scriptAlbumWatermarkIv = scriptAlbumWatermarkIv;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.threeDimenFragmentContainer = threeDimenFragmentContainer;
    this.threeDimenSubmit = threeDimenSubmit;
    this.threeDimenTopOperationLy = threeDimenTopOperationLy;
    this.twoDimenTopCompose = twoDimenTopCompose;
    this.watermarkCloseIv = watermarkCloseIv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return root;
  }

  public static ActivityTwoDimenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false, and the root is added by hand only when attachToParent
   * is true; a non-null parent still lets the inflater build layout params for it. With
   * attachToParent true and parent null, addView throws before binding starts.
   */
  public static ActivityTwoDimenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_two_dimen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds this layout. A null result from
   * ResourceUtils.findChildViewById counts as missing. A view of the wrong class fails its cast
   * with a ClassCastException.
   */
  public static ActivityTwoDimenBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends in a return, so code after it runs only through a break, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.caption_fragment_container;
      FrameLayout captionFragmentContainer = (FrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (captionFragmentContainer == null) {
        break missingId;
      }

      // Required here but absent from ActivityThreeDimenBinding, so a layout without
      // equipment_fragment_container fails at this lookup.
      id = R.id.equipment_fragment_container;
      FrameLayout equipmentFragmentContainer = (FrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (equipmentFragmentContainer == null) {
        break missingId;
      }

      id = R.id.over_all_preview_ly;
      View overAllPreviewLy = ResourceUtils.findChildViewById(rootView, id);
      if (overAllPreviewLy == null) {
        break missingId;
      }
      // The included view is passed to the nested binding before the remaining lookups run, and
      // the field keeps that binding instead of the raw view.
      LayoutOverAllPlayBinding binding_overAllPreviewLy = LayoutOverAllPlayBinding.bind(overAllPreviewLy);

      id = R.id.page_two_root;
      View pageTwoRoot = ResourceUtils.findChildViewById(rootView, id);
      if (pageTwoRoot == null) {
        break missingId;
      }
      // The page root is bound with the 2d page class, so its inner views must match what
      // LayoutPageTwo2dBinding expects.
      LayoutPageTwo2dBinding binding_pageTwoRoot = LayoutPageTwo2dBinding.bind(pageTwoRoot);

      id = R.id.pieces3d_area;
      FrameLayout pieces3dArea = (FrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (pieces3dArea == null) {
        break missingId;
      }

      id = R.id.pieces3dSurfaceView;
      Pieces3DSurfaceView pieces3dSurfaceView = (Pieces3DSurfaceView) ResourceUtils.findChildViewById(rootView, id);
      if (pieces3dSurfaceView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException here, after seven lookups
      // have already succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.script_album_watermark_iv;
      ImageView scriptAlbumWatermarkIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (scriptAlbumWatermarkIv == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = ResourceUtils.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.three_dimen_fragment_container;
      FrameLayout threeDimenFragmentContainer = (FrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (threeDimenFragmentContainer == null) {
        break missingId;
      }

      id = R.id.three_dimen_submit;
      TextView threeDimenSubmit = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (threeDimenSubmit == null) {
        break missingId;
      }

      id = R.id.three_dimen_top_operation_ly;
      FrameLayout threeDimenTopOperationLy = (FrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (threeDimenTopOperationLy == null) {
        break missingId;
      }

      // The top ComposeView comes from two_dimen_top_compose, while threeDimenTopOperationLy and
      // threeDimenSubmit keep their three_dimen ids.
      id = R.id.two_dimen_top_compose;
      ComposeView twoDimenTopCompose = (ComposeView) ResourceUtils.findChildViewById(rootView, id);
      if (twoDimenTopCompose == null) {
        break missingId;
      }

      id = R.id.watermark_close_iv;
      ImageView watermarkCloseIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (watermarkCloseIv == null) {
        break missingId;
      }

      // rootView is cast again for root while rootLayout fills the rootView parameter, so both
      // fields hold one object.
      return new ActivityTwoDimenBinding((RelativeLayout) rootView, backBtn,
          captionFragmentContainer, equipmentFragmentContainer, binding_overAllPreviewLy,
          binding_pageTwoRoot, pieces3dArea, pieces3dSurfaceView, rootLayout, scriptAlbumWatermarkIv,
          statusBarPlaceHolder, threeDimenFragmentContainer, threeDimenSubmit,
          threeDimenTopOperationLy, twoDimenTopCompose, watermarkCloseIv);
    }
    // For example, if two_dimen_top_compose is missing, id holds R.id.two_dimen_top_compose and
    // watermark_close_iv is never looked up. The message then names the compose view's resource,
    // and getResourceName throws its own exception if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it. The message is the fixed prefix followed
    // by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
