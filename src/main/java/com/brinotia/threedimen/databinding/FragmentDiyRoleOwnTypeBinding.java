/*
 * Wraps the fragment_diy_role_own_type layout, a LinearLayout root with nine required views, in an
 * object with one typed field per view. Either inflate overload inflates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up every view by id and hands them
 * to the private constructor. Because bind throws rather than build an object with a view missing,
 * each field is non-null once an instance exists.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentDiyRoleOwnTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView propAnimSubmitIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView requestExceptionIv;

  @NonNull
  public final RelativeLayout requestExceptionRl;

  @NonNull
  public final TextView requestExceptionTv;

  @NonNull
  public final ConstraintLayout secondCatCv;

  @NonNull
  public final RecyclerView secondCatRv;

  @NonNull
  public final RelativeLayout submitRv;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored without further checks.
   */
  private FragmentDiyRoleOwnTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull ImageView propAnimSubmitIv, @NonNull RecyclerView recyclerView,
      @NonNull ImageView requestExceptionIv, @NonNull RelativeLayout requestExceptionRl,
      @NonNull TextView requestExceptionTv, @NonNull ConstraintLayout secondCatCv,
      @NonNull RecyclerView secondCatRv, @NonNull RelativeLayout submitRv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.propAnimSubmitIv = propAnimSubmitIv;
    this.recyclerView = recyclerView;
    this.requestExceptionIv = requestExceptionIv;
    this.requestExceptionRl = requestExceptionRl;
    this.requestExceptionTv = requestExceptionTv;
    this.secondCatCv = secondCatCv;
    this.secondCatRv = secondCatRv;
    this.submitRv = submitRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiyRoleOwnTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiyRoleOwnTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params and the call returns
    // the inflated root, not the parent. Attaching is done separately below, so bind still
    // receives the root.
    View root = inflater.inflate(R.layout.fragment_diy_role_own_type, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; a null one makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiyRoleOwnTypeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup came back null.
    int id;
    // Lookups run in alphabetical order of id name and stop at the first null. If both close_iv
    // and submit_rv were absent, only close_iv would be reported.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.prop_anim_submit_iv;
      ImageView propAnimSubmitIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (propAnimSubmitIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.request_exception_iv;
      ImageView requestExceptionIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (requestExceptionIv == null) {
        break missingId;
      }

      id = R.id.request_exception_rl;
      RelativeLayout requestExceptionRl = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (requestExceptionRl == null) {
        break missingId;
      }

      id = R.id.request_exception_tv;
      TextView requestExceptionTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (requestExceptionTv == null) {
        break missingId;
      }

      id = R.id.second_cat_cv;
      ConstraintLayout secondCatCv = (ConstraintLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (secondCatCv == null) {
        break missingId;
      }

      id = R.id.second_cat_rv;
      RecyclerView secondCatRv = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (secondCatRv == null) {
        break missingId;
      }

      id = R.id.submit_rv;
      RelativeLayout submitRv = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (submitRv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. This cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentDiyRoleOwnTypeBinding((LinearLayout) rootView, closeIv, propAnimSubmitIv,
          recyclerView, requestExceptionIv, requestExceptionRl, requestExceptionTv, secondCatCv,
          secondCatRv, submitRv);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
