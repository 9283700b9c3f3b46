/*
 * Gives typed access to the views of the activity_ai_talk_start layout, whose root is a
 * FrameLayout. Either inflate overload builds the tree and passes its root to bind; bind can also
 * be called on a tree inflated elsewhere. bind resolves eighteen ids in a fixed order, wraps the
 * edit_layout view in its own LayoutTalkEditBinding, and takes the root itself as talkRootview,
 * throwing as soon as one id has no view. A returned instance therefore has every field set.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAiTalkStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a view: the edit_layout view found by bind is wrapped in a
   * LayoutTalkEditBinding, and the views inside it are reached through that object.
   */
  @NonNull
  public final LayoutTalkEditBinding editLayout;

  @NonNull
  public final View emptyFlatBarZoneView;

  @NonNull
  public final LinearLayout flatBarParentContainer;

  @NonNull
  public final ImageView newEditLogo;

  @NonNull
  public final TextView newEditTv;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final RelativeLayout talkAddLy;

  @NonNull
  public final RecyclerView talkRecycle;

  @NonNull
  public final FrameLayout talkRolesFragmentContainer;

  @NonNull
  public final View talkRolesLayer;

  @NonNull
  public final RelativeLayout talkRolesOutArea;

  /**
   * The same FrameLayout object that getRoot returns; bind takes it from the root directly, with
   * no id lookup.
   */
  @NonNull
  public final FrameLayout talkRootview;

  @NonNull
  public final RelativeLayout talkTopBar;

  @NonNull
  public final ImageView talkTopbarBack;

  @NonNull
  public final TextView talkTopbarNext;

  @NonNull
  public final CircleImageView talkUser1;

  @NonNull
  public final TextView talkUser1Tv;

  @NonNull
  public final CircleImageView talkUser2;

  @NonNull
  public final TextView talkUser2Tv;

  /**
   * Private so only bind, after all lookups succeed, creates instances; it stores the references
   * as given.
   */
  private ActivityAiTalkStartBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutTalkEditBinding editLayout, @NonNull View emptyFlatBarZoneView,
      @NonNull LinearLayout flatBarParentContainer, @NonNull ImageView newEditLogo,
      @NonNull TextView newEditTv, @NonNull View statusBarPlaceHolder,
      @NonNull RelativeLayout talkAddLy, @NonNull RecyclerView talkRecycle,
      @NonNull FrameLayout talkRolesFragmentContainer, @NonNull View talkRolesLayer,
      @NonNull RelativeLayout talkRolesOutArea, @NonNull FrameLayout talkRootview,
      @NonNull RelativeLayout talkTopBar, @NonNull ImageView talkTopbarBack,
      @NonNull TextView talkTopbarNext, @NonNull CircleImageView talkUser1,
      @NonNull TextView talkUser1Tv, @NonNull CircleImageView talkUser2,
      @NonNull TextView talkUser2Tv) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.emptyFlatBarZoneView = emptyFlatBarZoneView;
    this.flatBarParentContainer = flatBarParentContainer;
    this.newEditLogo = newEditLogo;
    this.newEditTv = newEditTv;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.talkAddLy = talkAddLy;
    this.talkRecycle = talkRecycle;
    this.talkRolesFragmentContainer = talkRolesFragmentContainer;
    this.talkRolesLayer = talkRolesLayer;
    this.talkRolesOutArea = talkRolesOutArea;
    this.talkRootview = talkRootview;
    this.talkTopBar = talkTopBar;
    this.talkTopbarBack = talkTopbarBack;
    this.talkTopbarNext = talkTopbarNext;
    this.talkUser1 = talkUser1;
    this.talkUser1Tv = talkUser1Tv;
    this.talkUser2 = talkUser2;
    this.talkUser2Tv = talkUser2Tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTalkStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the caller owns the returned root and must add getRoot() to a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTalkStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new layout root for bind, not the
    // parent; the parent, if any, is used only to build fitting layout params.
    View root = inflater.inflate(R.layout.activity_ai_talk_start, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it; the root
    // is added before bind runs and stays added if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTalkStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before looking it up, so a break leaves in id exactly the id that
    // had no view; later ids are then never checked.
    missingId: {
      id = R.id.edit_layout;
      View editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }
      // The nested bind runs right after edit_layout is found and before the remaining lookups, so
      // any exception it raises comes before the rest of this tree is checked.
      LayoutTalkEditBinding binding_editLayout = LayoutTalkEditBinding.bind(editLayout);

      id = R.id.empty_flat_bar_zone_view;
      View emptyFlatBarZoneView = rootView.findViewById(id);
      if (emptyFlatBarZoneView == null) {
        break missingId;
      }

      id = R.id.flat_bar_parent_container;
      LinearLayout flatBarParentContainer = rootView.findViewById(id);
      if (flatBarParentContainer == null) {
        break missingId;
      }

      id = R.id.new_edit_logo;
      ImageView newEditLogo = rootView.findViewById(id);
      if (newEditLogo == null) {
        break missingId;
      }

      id = R.id.new_edit_tv;
      TextView newEditTv = rootView.findViewById(id);
      if (newEditTv == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.talk_add_ly;
      RelativeLayout talkAddLy = rootView.findViewById(id);
      if (talkAddLy == null) {
        break missingId;
      }

      id = R.id.talk_recycle;
      RecyclerView talkRecycle = rootView.findViewById(id);
      if (talkRecycle == null) {
        break missingId;
      }

      id = R.id.talk_roles_fragment_container;
      FrameLayout talkRolesFragmentContainer = rootView.findViewById(id);
      if (talkRolesFragmentContainer == null) {
        break missingId;
      }

      id = R.id.talk_roles_layer;
      View talkRolesLayer = rootView.findViewById(id);
      if (talkRolesLayer == null) {
        break missingId;
      }

      id = R.id.talk_roles_out_area;
      RelativeLayout talkRolesOutArea = rootView.findViewById(id);
      if (talkRolesOutArea == null) {
        break missingId;
      }

      // No null check is needed since this is the root itself, but the cast requires the root to
      // be a FrameLayout and throws ClassCastException otherwise, ahead of the talk_top_bar
      // lookup.
      FrameLayout talkRootview = (FrameLayout) rootView;

      id = R.id.talk_top_bar;
      RelativeLayout talkTopBar = rootView.findViewById(id);
      if (talkTopBar == null) {
        break missingId;
      }

      id = R.id.talk_topbar_back;
      ImageView talkTopbarBack = rootView.findViewById(id);
      if (talkTopbarBack == null) {
        break missingId;
      }

      id = R.id.talk_topbar_next;
      TextView talkTopbarNext = rootView.findViewById(id);
      if (talkTopbarNext == null) {
        break missingId;
      }

      id = R.id.talk_user1;
      // The result is cast to CircleImageView; a view with this id of another class fails with
      // ClassCastException, not with the missing-view message.
      CircleImageView talkUser1 = rootView.findViewById(id);
      if (talkUser1 == null) {
        break missingId;
      }

      id = R.id.talk_user1_tv;
      TextView talkUser1Tv = rootView.findViewById(id);
      if (talkUser1Tv == null) {
        break missingId;
      }

      id = R.id.talk_user2;
      CircleImageView talkUser2 = rootView.findViewById(id);
      if (talkUser2 == null) {
        break missingId;
      }

      id = R.id.talk_user2_tv;
      TextView talkUser2Tv = rootView.findViewById(id);
      if (talkUser2Tv == null) {
        break missingId;
      }

      // Reached only when all eighteen ids resolved; rootView is passed both as the root and,
      // through talkRootview, as a field, so both refer to one object.
      return new ActivityAiTalkStartBinding((FrameLayout) rootView, binding_editLayout,
          emptyFlatBarZoneView, flatBarParentContainer, newEditLogo, newEditTv, statusBarPlaceHolder,
          talkAddLy, talkRecycle, talkRolesFragmentContainer, talkRolesLayer, talkRolesOutArea,
          talkRootview, talkTopBar, talkTopbarBack, talkTopbarNext, talkUser1, talkUser1Tv,
          talkUser2, talkUser2Tv);
    }
    // getResourceName turns the id left by the failed step into its full name, so a missing
    // talk_user2_tv is reported by a name ending in id/talk_user2_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
