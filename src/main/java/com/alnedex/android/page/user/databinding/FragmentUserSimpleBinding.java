/*
 * Wraps the fragment_user_simple layout in an object that holds typed references to its nine named
 * child views, so callers reach them without repeated lookups. A caller either inflates the layout
 * through one of the inflate overloads or hands an existing root view to bind, and both routes end
 * in bind. bind looks up each id in turn and wraps the two nested empty-view roots with
 * EmptyLayoutBinding.bind. It calls the private constructor only when every lookup succeeded. All
 * fields are final and set once at construction.
 */
package com.alnedex.android.page.user.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;
import com.youth.banner.Banner;

public final class FragmentUserSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final Banner draftBannerView;

  @NonNull
  public final EmptyLayoutBinding draftEmptyView;

  @NonNull
  public final Banner dramaBannerView;

  @NonNull
  public final FrameLayout dramaContentLayout;

  @NonNull
  public final ImageView hintNext;

  @NonNull
  public final TextView innerTextHint;

  @NonNull
  public final RelativeLayout innerUserRl;

  @NonNull
  public final EmptyLayoutBinding workEmptyView;

  private FragmentUserSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull Banner draftBannerView,
      @NonNull EmptyLayoutBinding draftEmptyView, @NonNull Banner dramaBannerView,
      @NonNull FrameLayout dramaContentLayout, @NonNull ImageView hintNext,
      @NonNull TextView innerTextHint, @NonNull RelativeLayout innerUserRl,
      @NonNull EmptyLayoutBinding workEmptyView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.draftBannerView = draftBannerView;
    this.draftEmptyView = draftEmptyView;
    this.dramaBannerView = dramaBannerView;
    this.dramaContentLayout = dramaContentLayout;
    this.hintNext = hintNext;
    this.innerTextHint = innerTextHint;
    this.innerUserRl = innerUserRl;
    this.workEmptyView = workEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters
    // for the root, while the attachment itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_user_simple, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSimpleBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when the labeled block is left early it names the view
    // that was absent.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor and falls through
    // to the exception. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.draft_banner_view;
      Banner draftBannerView = rootView.findViewById(id);
      if (draftBannerView == null) {
        break missingId;
      }

      id = R.id.draft_empty_view;
      View draftEmptyView = rootView.findViewById(id);
      if (draftEmptyView == null) {
        break missingId;
      }
      // The nested root is wrapped right after its lookup succeeds; if a later lookup fails, this
      // wrapper is discarded along with the exception.
      EmptyLayoutBinding binding_draftEmptyView = EmptyLayoutBinding.bind(draftEmptyView);

      id = R.id.drama_banner_view;
      Banner dramaBannerView = rootView.findViewById(id);
      if (dramaBannerView == null) {
        break missingId;
      }

      id = R.id.drama_content_layout;
      FrameLayout dramaContentLayout = rootView.findViewById(id);
      if (dramaContentLayout == null) {
        break missingId;
      }

      id = R.id.hint___next;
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

      id = R.id.work_empty_view;
      View workEmptyView = rootView.findViewById(id);
      if (workEmptyView == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_workEmptyView = EmptyLayoutBinding.bind(workEmptyView);

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentUserSimpleBinding((LinearLayout) rootView, contentLayout, draftBannerView,
          binding_draftEmptyView, dramaBannerView, dramaContentLayout, hintNext, innerTextHint,
          innerUserRl, binding_workEmptyView);
    }
    // Example: if content_layout exists but draft_banner_view is absent, id equals
    // R.id.draft_banner_view here, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
