/*
 * Binds a larger inflated layout with a RelativeLayout root into twenty-four public fields, one
 * per required child plus the root itself, so callers reach each view directly. inflate builds the
 * tree from its layout resource and passes it to bind. bind resolves twenty-three ids in a fixed
 * order, casts the root, and constructs the instance only if every check passed. A failed check
 * exits the labeled block and turns the pending id into a NullPointerException carrying its
 * resource name. The root is stored twice: privately for getRoot and getRootLayout, and publicly
 * as the rootView field.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutAblumShowBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field, which
   * holds the same object when built by bind.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RecyclerView ablumRecyclerView;

  @NonNull
  public final LinearLayout accreditLl;

  /**
   * Holds the ViewStub as found at bind time. Android's ViewStub removes itself from the hierarchy
   * when inflated, so this reference does not point at whatever it later inflates.
   */
  @NonNull
  public final ViewStub actionVs;

  @NonNull
  public final FrameLayout albumRvLy;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView buyAllTv;

  @NonNull
  public final ImageView buyAngleIv;

  @NonNull
  public final ConstraintLayout buyContainer;

  @NonNull
  public final ConstraintLayout buyContainer1;

  @NonNull
  public final TextView buyOneTv;

  @NonNull
  public final TextView discountHintTv;

  @NonNull
  public final FrameLayout foreverAuthor;

  @NonNull
  public final LinearLayout goBuyLl;

  @NonNull
  public final TextView goCreateTv;

  @NonNull
  public final LinearLayout openVipHintRl;

  @NonNull
  public final TextView ownerTv;

  @NonNull
  public final FrameLayout payLy;

  @NonNull
  public final Pieces3DSurfaceView pieces3dSurfaceView;

  /**
   * This is the root itself, not a child looked up by id: bind passes the root, cast to
   * RelativeLayout, for both this field and rootView_.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView titleNameTv;

  @NonNull
  public final TextView tryUse;

  @NonNull
  public final TextView vipEnjoyTv;

  /**
   * Many parameters share a type, such as the several TextView, FrameLayout and LinearLayout
   * arguments. Swapping two of them would still compile but bind the wrong views, so the argument
   * order in bind must match this list.
   */
  private LayoutAblumShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView ablumRecyclerView, @NonNull LinearLayout accreditLl,
      @NonNull ViewStub actionVs, @NonNull FrameLayout albumRvLy, @NonNull ImageView backBtn,
      @NonNull TextView buyAllTv, @NonNull ImageView buyAngleIv,
      @NonNull ConstraintLayout buyContainer, @NonNull ConstraintLayout buyContainer1,
      @NonNull TextView buyOneTv, @NonNull TextView discountHintTv,
      @NonNull FrameLayout foreverAuthor, @NonNull LinearLayout goBuyLl,
      @NonNull TextView goCreateTv, @NonNull LinearLayout openVipHintRl, @NonNull TextView ownerTv,
      @NonNull FrameLayout payLy, @NonNull Pieces3DSurfaceView pieces3dSurfaceView,
      @NonNull RelativeLayout rootView2, @NonNull View statusBarPlaceHolder,
      @NonNull FrameLayout titleBar, @NonNull TextView titleNameTv, @NonNull TextView tryUse,
      @NonNull TextView vipEnjoyTv) {
    // The first parameter goes to the private root and rootView2 to the public field further down;
    // both carry the same reference when built by bind.
    this.rootView_ = rootView;
    this.ablumRecyclerView = ablumRecyclerView;
    this.accreditLl = accreditLl;
    this.actionVs = actionVs;
    this.albumRvLy = albumRvLy;
    this.backBtn = backBtn;
    this.buyAllTv = buyAllTv;
    this.buyAngleIv = buyAngleIv;
    this.buyContainer = buyContainer;
    this.buyContainer1 = buyContainer1;
    this.buyOneTv = buyOneTv;
    this.discountHintTv = discountHintTv;
    this.foreverAuthor = foreverAuthor;
    this.goBuyLl = goBuyLl;
    this.goCreateTv = goCreateTv;
    this.openVipHintRl = openVipHintRl;
    this.ownerTv = ownerTv;
    this.payLy = payLy;
    this.pieces3dSurfaceView = pieces3dSurfaceView;
    this.rootView = rootView2;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleBar = titleBar;
    this.titleNameTv = titleNameTv;
    this.tryUse = tryUse;
    this.vipEnjoyTv = vipEnjoyTv;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView_;
  }

  @NonNull
  public static LayoutAblumShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAblumShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root. The manual addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ablum_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAblumShowBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each check breaks to the error path after this block. The return inside it is the only way
    // out on success, so the throw below runs only when some lookup came back null.
    missingId: {
      // The order of these assignments decides which id is reported when several children are
      // missing at once.
      id = R.id.ablum_recycler_view;
      RecyclerView ablumRecyclerView = ResourceUtils.findViewInGroup(rootView, id);
      if (ablumRecyclerView == null) {
        break missingId;
      }

      id = R.id.accredit_ll;
      LinearLayout accreditLl = ResourceUtils.findViewInGroup(rootView, id);
      if (accreditLl == null) {
        break missingId;
      }

      id = R.id.action_vs;
      // Only a stub can satisfy action_vs here. A stub that was already inflated has left the
      // tree, so binding an already expanded tree can fail at this id.
      ViewStub actionVs = ResourceUtils.findViewInGroup(rootView, id);
      if (actionVs == null) {
        break missingId;
      }

      id = R.id.album_rv_ly;
      FrameLayout albumRvLy = ResourceUtils.findViewInGroup(rootView, id);
      if (albumRvLy == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ResourceUtils.findViewInGroup(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.buy_all_tv;
      TextView buyAllTv = ResourceUtils.findViewInGroup(rootView, id);
      if (buyAllTv == null) {
        break missingId;
      }

      id = R.id.buy_angle_iv;
      ImageView buyAngleIv = ResourceUtils.findViewInGroup(rootView, id);
      if (buyAngleIv == null) {
        break missingId;
      }

      id = R.id.buy_container;
      ConstraintLayout buyContainer = ResourceUtils.findViewInGroup(rootView, id);
      if (buyContainer == null) {
        break missingId;
      }

      id = R.id.buy_container1;
      ConstraintLayout buyContainer1 = ResourceUtils.findViewInGroup(rootView, id);
      if (buyContainer1 == null) {
        break missingId;
      }

      id = R.id.buy_one_tv;
      TextView buyOneTv = ResourceUtils.findViewInGroup(rootView, id);
      if (buyOneTv == null) {
        break missingId;
      }

      id = R.id.discount_hint_tv;
      TextView discountHintTv = ResourceUtils.findViewInGroup(rootView, id);
      if (discountHintTv == null) {
        break missingId;
      }

      id = R.id.forever_author;
      FrameLayout foreverAuthor = ResourceUtils.findViewInGroup(rootView, id);
      if (foreverAuthor == null) {
        break missingId;
      }

      id = R.id.go_buy_ll;
      LinearLayout goBuyLl = ResourceUtils.findViewInGroup(rootView, id);
      if (goBuyLl == null) {
        break missingId;
      }

      id = R.id.go_create_tv;
      TextView goCreateTv = ResourceUtils.findViewInGroup(rootView, id);
      if (goCreateTv == null) {
        break missingId;
      }

      id = R.id.open_vip_hint_rl;
      LinearLayout openVipHintRl = ResourceUtils.findViewInGroup(rootView, id);
      if (openVipHintRl == null) {
        break missingId;
      }

      id = R.id.owner_tv;
      TextView ownerTv = ResourceUtils.findViewInGroup(rootView, id);
      if (ownerTv == null) {
        break missingId;
      }

      id = R.id.pay_ly;
      FrameLayout payLy = ResourceUtils.findViewInGroup(rootView, id);
      if (payLy == null) {
        break missingId;
      }

      id = R.id.pieces3dSurfaceView;
      Pieces3DSurfaceView pieces3dSurfaceView = ResourceUtils.findViewInGroup(rootView, id);
      if (pieces3dSurfaceView == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of another type throws ClassCastException
      // only after the first eighteen ids have all been found. A missing earlier child is still
      // reported first.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.status_bar_place_holder;
      // Typed only as View, so any widget carrying status_bar_place_holder satisfies this lookup.
      View statusBarPlaceHolder = ResourceUtils.findViewInGroup(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ResourceUtils.findViewInGroup(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = ResourceUtils.findViewInGroup(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      id = R.id.try_use;
      TextView tryUse = ResourceUtils.findViewInGroup(rootView, id);
      if (tryUse == null) {
        break missingId;
      }

      id = R.id.vip_enjoy_tv;
      TextView vipEnjoyTv = ResourceUtils.findViewInGroup(rootView, id);
      if (vipEnjoyTv == null) {
        break missingId;
      }

      // The root is cast again here for the private field, while rootView2 already holds the same
      // RelativeLayout for the public one.
      return new LayoutAblumShowBinding((RelativeLayout) rootView, ablumRecyclerView, accreditLl,
          actionVs, albumRvLy, backBtn, buyAllTv, buyAngleIv, buyContainer, buyContainer1, buyOneTv,
          discountHintTv, foreverAuthor, goBuyLl, goCreateTv, openVipHintRl, ownerTv, payLy,
          pieces3dSurfaceView, rootView2, statusBarPlaceHolder, titleBar, titleNameTv, tryUse,
          vipEnjoyTv);
    }
    // id still holds the last id assigned before the break, which is the one that failed. For
    // example, with both title_bar and try_use missing, title_bar is named because its check runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
