/*
 * Binds four children of fragment_basic_parameters beneath a LinearLayout root: an image, two
 * RecyclerViews and a LinearLayout. bind resolves them in declaration order and returns a binding
 * only if every one resolves. The first failure ends binding with a NullPointerException carrying
 * the resource name.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * fragment_basic_parametersBinding
 */
public final class FragmentBasicParametersBinding {
  private final LinearLayout rootView;

  public final ImageView dialogSubmitIv;

  public final RecyclerView hintContentRv;

  public final LinearLayout secondTagLl;

  public final RecyclerView thirdTagRv;

  private FragmentBasicParametersBinding(LinearLayout rootView,
      ImageView dialogSubmitIv, RecyclerView hintContentRv,
      LinearLayout secondTagLl, RecyclerView thirdTagRv) {
    this.rootView = rootView;
    this.dialogSubmitIv = dialogSubmitIv;
    this.hintContentRv = hintContentRv;
    this.secondTagLl = secondTagLl;
    this.thirdTagRv = thirdTagRv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentBasicParametersBinding inflate(LayoutInflater inflater) {
    // This overload uses a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentBasicParametersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent here while passing false lets root pick up parent-generated layout parameters,
    // so the addView below is the only place root is attached.
    View root = inflater.inflate(R.layout.fragment_basic_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBasicParametersBinding bind(View rootView) {
    int id;
    // Setting id before each lookup is what lets the code after this block report exactly which
    // view was missing.
    missingId: {
      id = R.id.dialog_submit_iv;
      ImageView dialogSubmitIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (dialogSubmitIv == null) {
        break missingId;
      }

      id = R.id.hint_content_rv;
      RecyclerView hintContentRv = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (hintContentRv == null) {
        break missingId;
      }

      id = R.id.second_tag_ll;
      LinearLayout secondTagLl = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (secondTagLl == null) {
        break missingId;
      }

      id = R.id.third_tag_rv;
      RecyclerView thirdTagRv = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (thirdTagRv == null) {
        break missingId;
      }

      return new FragmentBasicParametersBinding((LinearLayout) rootView, dialogSubmitIv,
          hintContentRv, secondTagLl, thirdTagRv);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
