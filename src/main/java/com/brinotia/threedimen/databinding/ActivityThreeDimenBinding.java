/*
 * Holds typed references to the activity_three_dimen layout: plain widgets, a Pieces3DSurfaceView,
 * a ComposeView, and two nested bindings built from included sub-layouts. inflate creates the root
 * view and always passes it to bind. bind finds each required id under the root in a fixed order,
 * wraps the two included roots in their own binding classes, and calls the private constructor
 * only when nothing is missing. The first absent id ends the walk, and a NullPointerException
 * reports it by name.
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

public final class ActivityThreeDimenBinding {
  /**
   * Same object as rootView, because bind supplies the cast root for both.
   */
  private final RelativeLayout root;

  public final ImageView backBtn;

  public final FrameLayout captionFragmentContainer;

  /**
   * Holds a LayoutOverAllPlayBinding rather than a View, so the sub-layout's own widgets are
   * reached through that object's fields.
   */
  public final LayoutOverAllPlayBinding overAllPreviewLy;

  /**
   * Typed LayoutPageTwoBinding, while ActivityTwoDimenBinding keeps a LayoutPageTwo2dBinding under
   * the same field name.
   */
  public final LayoutPageTwoBinding pageTwoRoot;

  public final FrameLayout pieces3dArea;

  public final Pieces3DSurfaceView pieces3dSurfaceView;

  public final RelativeLayout rootView;

  public final ImageView scriptAlbumWatermarkIv;

  public final View statusBarPlaceHolder;

  public final FrameLayout threeDimenFragmentContainer;

  public final TextView threeDimenSubmit;

  public final ComposeView threeDimenTopCompose;

  public final FrameLayout threeDimenTopOperationLy;

  public final ImageView watermarkCloseIv;

  /**
   * Private, and called only from bind after every reference has been found non-null.
   */
  private ActivityThreeDimenBinding(RelativeLayout root, ImageView backBtn,
      FrameLayout captionFragmentContainer,
      LayoutOverAllPlayBinding overAllPreviewLy, LayoutPageTwoBinding pageTwoRoot,
      FrameLayout pieces3dArea, Pieces3DSurfaceView pieces3dSurfaceView,
      RelativeLayout rootView, ImageView scriptAlbumWatermarkIv,
      View statusBarPlaceHolder, FrameLayout threeDimenFragmentContainer,
      TextView threeDimenSubmit, ComposeView threeDimenTopCompose,
      FrameLayout threeDimenTopOperationLy, ImageView watermarkCloseIv) {
    this.root = root;
    this.backBtn = backBtn;
    this.captionFragmentContainer = captionFragmentContainer;
    this.overAllPreviewLy = overAllPreviewLy;
    this.pageTwoRoot = pageTwoRoot;
    this.pieces3dArea = pieces3dArea;
    this.pieces3dSurfaceView = pieces3dSurfaceView;
    this.rootView = rootView;
    this.scriptAlbumWatermarkIv = scriptAlbumWatermarkIv;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.threeDimenFragmentContainer = threeDimenFragmentContainer;
    this.threeDimenSubmit = threeDimenSubmit;
    this.threeDimenTopCompose = threeDimenTopCompose;
    this.threeDimenTopOperationLy = threeDimenTopOperationLy;
    this.watermarkCloseIv = watermarkCloseIv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return root;
  }

  public static ActivityThreeDimenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false so bind gets this layout's own root, then attaches by hand
   * if asked. With attachToParent true and a null parent, the call fails at addView.
   */
  public static ActivityThreeDimenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_three_dimen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds this layout. A null result from
   * ResourceUtils.findChildViewById counts as missing. A found view of another type fails its cast
   * with a ClassCastException.
   */
  public static ActivityThreeDimenBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends in a return, so the throw below is reached only through a break, with id
    // still set to the failed lookup.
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

      id = R.id.over_all_preview_ly;
      View overAllPreviewLy = ResourceUtils.findChildViewById(rootView, id);
      if (overAllPreviewLy == null) {
        break missingId;
      }
      // The included view is wrapped before the later lookups run, so anything
      // LayoutOverAllPlayBinding.bind does with its own content happens before the views after it
      // are checked.
      LayoutOverAllPlayBinding binding_overAllPreviewLy = LayoutOverAllPlayBinding.bind(overAllPreviewLy);

      id = R.id.page_two_root;
      View pageTwoRoot = ResourceUtils.findChildViewById(rootView, id);
      if (pageTwoRoot == null) {
        break missingId;
      }
      // Same pattern for the second include: the field stores the nested binding built from the
      // found view, not the view itself.
      LayoutPageTwoBinding binding_pageTwoRoot = LayoutPageTwoBinding.bind(pageTwoRoot);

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

      // A root that is not a RelativeLayout throws a ClassCastException here, after six lookups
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

      id = R.id.three_dimen_top_compose;
      // The cast requires a ComposeView under three_dimen_top_compose.
      ComposeView threeDimenTopCompose = (ComposeView) ResourceUtils.findChildViewById(rootView, id);
      if (threeDimenTopCompose == null) {
        break missingId;
      }

      id = R.id.three_dimen_top_operation_ly;
      FrameLayout threeDimenTopOperationLy = (FrameLayout) ResourceUtils.findChildViewById(rootView, id);
      if (threeDimenTopOperationLy == null) {
        break missingId;
      }

      id = R.id.watermark_close_iv;
      ImageView watermarkCloseIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (watermarkCloseIv == null) {
        break missingId;
      }

      return new ActivityThreeDimenBinding((RelativeLayout) rootView, backBtn,
          captionFragmentContainer, binding_overAllPreviewLy, binding_pageTwoRoot, pieces3dArea,
          pieces3dSurfaceView, rootLayout, scriptAlbumWatermarkIv, statusBarPlaceHolder,
          threeDimenFragmentContainer, threeDimenSubmit, threeDimenTopCompose,
          threeDimenTopOperationLy, watermarkCloseIv);
    }
    // For example, if pieces3dSurfaceView is missing, id still holds R.id.pieces3dSurfaceView
    // here, so the message ends with that id's full resource name. getResourceName throws its own
    // exception if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause. The fixed prefix is followed by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
