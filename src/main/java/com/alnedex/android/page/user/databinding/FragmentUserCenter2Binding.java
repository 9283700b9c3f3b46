/*
 * Binds a user-centre layout of labels, two RecyclerViews, divider views, image and container
 * views, plus an included user-info section wrapped in its own LayoutUserInfoSimpleBinding.
 * inflate creates the detached layout, optionally attaches it by hand, and calls bind; bind
 * resolves sixteen direct children and the nested binding in a fixed order, stopping at the first
 * absent id and throwing with its resource name. All fields are final, so a binding instance
 * always points at the views found when it was built.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class FragmentUserCenter2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createCenterLabel;

  @NonNull
  public final RecyclerView createCenterRv;

  @NonNull
  public final TextView createCenterWorkMore;

  @NonNull
  public final ImageView hintNext;

  @NonNull
  public final TextView innerTextHint;

  @NonNull
  public final RelativeLayout innerUserRl;

  @NonNull
  public final TextView moreServiceLabel;

  @NonNull
  public final RelativeLayout moreServiceRl;

  @NonNull
  public final RecyclerView moreServiceRv;

  @NonNull
  public final View userCenterServiceLineLeft;

  @NonNull
  public final View userCenterWorkLineLeft;

  @NonNull
  public final View userCenterWorkLineRight;

  @NonNull
  public final RelativeLayout userCreateRl;

  /**
   * Holds a nested binding rather than a raw view, so the included section's children are reached
   * through userInfo's own fields.
   */
  @NonNull
  public final LayoutUserInfoSimpleBinding userInfo;

  @NonNull
  public final ImageView userWorkNullIv;

  @NonNull
  public final TextView userWorkNullTv;

  @NonNull
  public final ImageView vipOptionIv;

  private FragmentUserCenter2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView createCenterLabel, @NonNull RecyclerView createCenterRv,
      @NonNull TextView createCenterWorkMore, @NonNull ImageView hintNext,
      @NonNull TextView innerTextHint, @NonNull RelativeLayout innerUserRl,
      @NonNull TextView moreServiceLabel, @NonNull RelativeLayout moreServiceRl,
      @NonNull RecyclerView moreServiceRv, @NonNull View userCenterServiceLineLeft,
      @NonNull View userCenterWorkLineLeft, @NonNull View userCenterWorkLineRight,
      @NonNull RelativeLayout userCreateRl, @NonNull LayoutUserInfoSimpleBinding userInfo,
      @NonNull ImageView userWorkNullIv, @NonNull TextView userWorkNullTv,
      @NonNull ImageView vipOptionIv) {
    this.rootView = rootView;
    this.createCenterLabel = createCenterLabel;
    this.createCenterRv = createCenterRv;
    this.createCenterWorkMore = createCenterWorkMore;
    this.hintNext = hintNext;
    this.innerTextHint = innerTextHint;
    this.innerUserRl = innerUserRl;
    this.moreServiceLabel = moreServiceLabel;
    this.moreServiceRl = moreServiceRl;
    this.moreServiceRv = moreServiceRv;
    this.userCenterServiceLineLeft = userCenterServiceLineLeft;
    this.userCenterWorkLineLeft = userCenterWorkLineLeft;
    this.userCenterWorkLineRight = userCenterWorkLineRight;
    this.userCreateRl = userCreateRl;
    this.userInfo = userInfo;
    this.userWorkNullIv = userWorkNullIv;
    this.userWorkNullTv = userWorkNullTv;
    this.vipOptionIv = vipOptionIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the returned view is the layout root, not the parent, which bind
    // requires; when attachToParent is true the parent is added to afterwards and so must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_user_center2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenter2Binding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Control leaves this block either by returning a finished binding or by a break, after which
    // id names the view that was not found; with create_center_rv absent, for example, the message
    // names create_center_rv and none of the fifteen later lookups run.
    missingId: {
      id = R.id.create_center_label;
      TextView createCenterLabel = rootView.findViewById(id);
      if (createCenterLabel == null) {
        break missingId;
      }

      id = R.id.create_center_rv;
      // The found view is cast to RecyclerView on assignment, so a view of another type under this
      // id throws ClassCastException instead of reaching the missing-id message.
      RecyclerView createCenterRv = rootView.findViewById(id);
      if (createCenterRv == null) {
        break missingId;
      }

      id = R.id.create_center_work_more;
      TextView createCenterWorkMore = rootView.findViewById(id);
      if (createCenterWorkMore == null) {
        break missingId;
      }

      id = R.id.hint_next;
      ImageView hintNext = rootView.findViewById(id);
      if (hintNext == null) {
        break missingId;
      }

      id = R.id.inner_text_hint;
      TextView innerTextHint = rootView.findViewById(id);
      if (innerTextHint == null) {
        break missingId;
      }

      id = R.id.inner_user_rl;
      RelativeLayout innerUserRl = rootView.findViewById(id);
      if (innerUserRl == null) {
        break missingId;
      }

      id = R.id.more_service_label;
      TextView moreServiceLabel = rootView.findViewById(id);
      if (moreServiceLabel == null) {
        break missingId;
      }

      id = R.id.more_service_rl;
      RelativeLayout moreServiceRl = rootView.findViewById(id);
      if (moreServiceRl == null) {
        break missingId;
      }

      id = R.id.more_service_rv;
      RecyclerView moreServiceRv = rootView.findViewById(id);
      if (moreServiceRv == null) {
        break missingId;
      }

      id = R.id.user_center_service_line_left;
      View userCenterServiceLineLeft = rootView.findViewById(id);
      if (userCenterServiceLineLeft == null) {
        break missingId;
      }

      id = R.id.user_center_work_line_left;
      View userCenterWorkLineLeft = rootView.findViewById(id);
      if (userCenterWorkLineLeft == null) {
        break missingId;
      }

      id = R.id.user_center_work_line_right;
      View userCenterWorkLineRight = rootView.findViewById(id);
      if (userCenterWorkLineRight == null) {
        break missingId;
      }

      id = R.id.user_create_rl;
      RelativeLayout userCreateRl = rootView.findViewById(id);
      if (userCreateRl == null) {
        break missingId;
      }

      id = R.id.user_info;
      // The included section is first found as a plain View so a missing one still goes through
      // the same missing-id path as every other child.
      View userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }
      // This call is outside the null checks that set id, so anything
      // LayoutUserInfoSimpleBinding.bind throws propagates as is rather than being reported
      // through the message below.
      LayoutUserInfoSimpleBinding binding_userInfo = LayoutUserInfoSimpleBinding.bind(userInfo);

      // Lookups resume after the nested bind; because id was last set to user_info, any failure
      // inside that bind is not attributed to a later id.
      id = R.id.user_work_null_iv;
      ImageView userWorkNullIv = rootView.findViewById(id);
      if (userWorkNullIv == null) {
        break missingId;
      }

      id = R.id.user_work_null_tv;
      TextView userWorkNullTv = rootView.findViewById(id);
      if (userWorkNullTv == null) {
        break missingId;
      }

      id = R.id.vip_option_iv;
      ImageView vipOptionIv = rootView.findViewById(id);
      if (vipOptionIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; it runs only once every lookup and the
      // nested bind have succeeded, and the argument order must match the constructor's parameter
      // order.
      return new FragmentUserCenter2Binding((LinearLayout) rootView, createCenterLabel,
          createCenterRv, createCenterWorkMore, hintNext, innerTextHint, innerUserRl,
          moreServiceLabel, moreServiceRl, moreServiceRv, userCenterServiceLineLeft,
          userCenterWorkLineLeft, userCenterWorkLineRight, userCreateRl, binding_userInfo,
          userWorkNullIv, userWorkNullTv, vipOptionIv);
    }
    // getResourceName expands the failed id into its package-qualified name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
