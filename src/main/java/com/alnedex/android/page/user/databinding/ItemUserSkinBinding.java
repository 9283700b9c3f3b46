/*
 * Maps the item_user_skin layout, rooted in a LinearLayout, onto five typed views: two images, two
 * text views and a swipe container. Callers either use inflate, which builds the tree and forwards
 * it to bind, or call bind directly on a tree inflated elsewhere. bind resolves ids in field
 * order. It either returns a filled, unchanging instance or throws on the first id that has no
 * view.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.swipe.SwipeLayout;
import com.alnedex.android.page.user.R;

/**
 * Binds layout item_user_skin. swipelayout is a SwipeLayout from
 * com.alnedex.android.basics.ui.swipe, so that class must stay on the module's classpath for this
 * binding to compile.
 */
public final class ItemUserSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDeleteIv;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView sourceCreateTimeTv;

  @NonNull
  public final TextView sourceTitleTv;

  @NonNull
  public final SwipeLayout swipelayout;

  private ItemUserSkinBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemDeleteIv,
      @NonNull ImageView itemImageView, @NonNull TextView sourceCreateTimeTv,
      @NonNull TextView sourceTitleTv, @NonNull SwipeLayout swipelayout) {
    this.rootView = rootView;
    this.itemDeleteIv = itemDeleteIv;
    this.itemImageView = itemImageView;
    this.sourceCreateTimeTv = sourceCreateTimeTv;
    this.sourceTitleTv = sourceTitleTv;
    this.swipelayout = swipelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is what inflate returns while attachToRoot is false, which
    // is why attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_user_skin, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSkinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // findViewById searches rootView and all its descendants, so each of these views may sit at
    // any depth in the tree.
    missingId: {
      id = R.id.item_delete_iv;
      ImageView itemDeleteIv = rootView.findViewById(id);
      if (itemDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = rootView.findViewById(id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.source_create_time_tv;
      TextView sourceCreateTimeTv = rootView.findViewById(id);
      if (sourceCreateTimeTv == null) {
        break missingId;
      }

      id = R.id.source_title_tv;
      TextView sourceTitleTv = rootView.findViewById(id);
      if (sourceTitleTv == null) {
        break missingId;
      }

      id = R.id.swipelayout;
      // findViewById is generic, so the cast to SwipeLayout happens at this assignment; a view
      // with this id of another class throws ClassCastException here instead of reaching the null
      // check.
      SwipeLayout swipelayout = rootView.findViewById(id);
      if (swipelayout == null) {
        break missingId;
      }

      return new ItemUserSkinBinding((LinearLayout) rootView, itemDeleteIv, itemImageView,
          sourceCreateTimeTv, sourceTitleTv, swipelayout);
    }
    // id is the first lookup that returned null; for example, if only swipelayout is absent, the
    // four earlier lookups pass and the message names swipelayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
