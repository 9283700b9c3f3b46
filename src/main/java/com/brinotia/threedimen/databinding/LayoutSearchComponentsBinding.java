/*
 * Binds the layout_search_components tree: a LinearLayout root holding two ImageViews, an EditText
 * and a TextView. The inflate overloads inflate the layout and hand the root to bind. bind looks
 * up each child by ID in a fixed order and either builds the binding with all four or throws
 * naming the first ID it could not find.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutSearchComponentsBinding {
  private final LinearLayout rootView;

  public final ImageView icAiClearIv;

  public final ImageView icAiSearchIv;

  public final EditText searchEt;

  public final TextView searchTv;

  private LayoutSearchComponentsBinding(LinearLayout rootView,
      ImageView icAiClearIv, ImageView icAiSearchIv, EditText searchEt,
      TextView searchTv) {
    this.rootView = rootView;
    this.icAiClearIv = icAiClearIv;
    this.icAiSearchIv = icAiSearchIv;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static LayoutSearchComponentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSearchComponentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSearchComponentsBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out leaves id at the missing
    // view; when all four are present, the return inside the block skips the throw below.
    missingId: {
      id = R.id.ic_ai_clear_iv;
      ImageView icAiClearIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (icAiClearIv == null) {
        break missingId;
      }

      id = R.id.ic_ai_search_iv;
      ImageView icAiSearchIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (icAiSearchIv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = (EditText) ResourceUtils.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // raises ClassCastException here.
      return new LayoutSearchComponentsBinding((LinearLayout) rootView, icAiClearIv, icAiSearchIv,
          searchEt, searchTv);
    }
    // getResourceName turns the int ID into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
