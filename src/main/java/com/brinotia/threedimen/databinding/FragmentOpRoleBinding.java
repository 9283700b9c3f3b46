/*
 * Gives typed references to the fourteen views of the fragment_op_role layout that other code
 * works with. The inflate overloads build the tree from the layout and hand its root to bind. bind
 * resolves each view by ID, in alphabetical order of ID name, before calling the private
 * constructor. If any lookup comes back null, no binding is created and bind throws, naming the
 * first absent ID. After that every field is final, so the references stay tied to this one
 * inflated tree.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentOpRoleBinding {
  /**
   * Private and reached through getRoot; bind casts the incoming view to FrameLayout, so the
   * layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView defaultSortIconIv;

  @NonNull
  public final LinearLayout defaultSortLl;

  @NonNull
  public final TextView defaultSortTv;

  @NonNull
  public final RecyclerView elementRecyclerView;

  @NonNull
  public final ImageView icAiSearchIv;

  @NonNull
  public final ConstraintLayout menuContainer;

  @NonNull
  public final LinearLayout morePropBtn;

  @NonNull
  public final ImageView paymentTypeIconIv;

  @NonNull
  public final LinearLayout paymentTypeLl;

  @NonNull
  public final TextView paymentTypeTv;

  @NonNull
  public final ProgressBar searchingPb;

  @NonNull
  public final ImageView styleIconIv;

  @NonNull
  public final LinearLayout styleLl;

  @NonNull
  public final TextView styleTv;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentOpRoleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView defaultSortIconIv, @NonNull LinearLayout defaultSortLl,
      @NonNull TextView defaultSortTv, @NonNull RecyclerView elementRecyclerView,
      @NonNull ImageView icAiSearchIv, @NonNull ConstraintLayout menuContainer,
      @NonNull LinearLayout morePropBtn, @NonNull ImageView paymentTypeIconIv,
      @NonNull LinearLayout paymentTypeLl, @NonNull TextView paymentTypeTv,
      @NonNull ProgressBar searchingPb, @NonNull ImageView styleIconIv,
      @NonNull LinearLayout styleLl, @NonNull TextView styleTv) {
    this.rootView = rootView;
    this.defaultSortIconIv = defaultSortIconIv;
    this.defaultSortLl = defaultSortLl;
    this.defaultSortTv = defaultSortTv;
    this.elementRecyclerView = elementRecyclerView;
    this.icAiSearchIv = icAiSearchIv;
    this.menuContainer = menuContainer;
    this.morePropBtn = morePropBtn;
    this.paymentTypeIconIv = paymentTypeIconIv;
    this.paymentTypeLl = paymentTypeLl;
    this.paymentTypeTv = paymentTypeTv;
    this.searchingPb = searchingPb;
    this.styleIconIv = styleIconIv;
    this.styleLl = styleLl;
    this.styleTv = styleTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching; the caller places the returned root and supplies its
   * LayoutParams.
   */
  @NonNull
  public static FragmentOpRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when attaching is asked for, since inflate would
   * otherwise return the parent instead of the new root that bind needs. A non-null parent still
   * provides LayoutParams, and attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static FragmentOpRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_op_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns id before every lookup so that, when a lookup yields null and breaks out, id still
   * holds that view's ID. Example: with default_sort_icon_iv and default_sort_ll present but
   * default_sort_tv absent, id is R.id.default_sort_tv at the break. The views after
   * default_sort_tv are then not checked.
   */
  @NonNull
  public static FragmentOpRoleBinding bind(@NonNull View rootView) {
    int id;
      missingId:
    {
      id = R.id.default_sort_icon_iv;
      ImageView defaultSortIconIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (defaultSortIconIv == null) {
        break missingId;
      }

      id = R.id.default_sort_ll;
      LinearLayout defaultSortLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (defaultSortLl == null) {
        break missingId;
      }

      id = R.id.default_sort_tv;
      TextView defaultSortTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (defaultSortTv == null) {
        break missingId;
      }

      id = R.id.element_recycler_view;
      RecyclerView elementRecyclerView = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (elementRecyclerView == null) {
        break missingId;
      }

      id = R.id.ic_ai_search_iv;
      ImageView icAiSearchIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (icAiSearchIv == null) {
        break missingId;
      }

      id = R.id.menu_container;
      // menu_container must be a ConstraintLayout in the layout; a view of another type here makes
      // the cast throw ClassCastException rather than break.
      ConstraintLayout menuContainer = (ConstraintLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.more_prop_btn;
      LinearLayout morePropBtn = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (morePropBtn == null) {
        break missingId;
      }

      id = R.id.payment_type_icon_iv;
      ImageView paymentTypeIconIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (paymentTypeIconIv == null) {
        break missingId;
      }

      id = R.id.payment_type_ll;
      LinearLayout paymentTypeLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (paymentTypeLl == null) {
        break missingId;
      }

      id = R.id.payment_type_tv;
      TextView paymentTypeTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (paymentTypeTv == null) {
        break missingId;
      }

      id = R.id.searching_pb;
      ProgressBar searchingPb = (ProgressBar) ResourceUtils.findViewInGroup(rootView, id);
      if (searchingPb == null) {
        break missingId;
      }

      id = R.id.style_icon_iv;
      ImageView styleIconIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (styleIconIv == null) {
        break missingId;
      }

      id = R.id.style_ll;
      LinearLayout styleLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (styleLl == null) {
        break missingId;
      }

      id = R.id.style_tv;
      TextView styleTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (styleTv == null) {
        break missingId;
      }

      // The FrameLayout cast of rootView fails with ClassCastException if the layout's top element
      // is of another type.
      return new FragmentOpRoleBinding((FrameLayout) rootView, defaultSortIconIv, defaultSortLl,
          defaultSortTv, elementRecyclerView, icAiSearchIv, menuContainer, morePropBtn,
          paymentTypeIconIv, paymentTypeLl, paymentTypeTv, searchingPb, styleIconIv, styleLl,
          styleTv);
    }
    // This String is distinct from the label of the same name, since Java keeps labels and local
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
