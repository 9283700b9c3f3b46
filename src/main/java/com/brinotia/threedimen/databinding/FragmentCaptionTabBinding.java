/*
 * Binds the fragment_caption_tab layout: a FrameLayout root with check and close images, four tab
 * TextViews and a ViewPager2. Callers inflate it through either inflate overload or pass an
 * existing root to bind, which resolves the seven children in declaration order and builds the
 * binding only when all are found. The fields are final and public, so callers read them directly,
 * while the root stays private behind getRoot. The first missing ID stops the lookups and is
 * reported through a NullPointerException.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentCaptionTabBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView close;

  /**
   * lightTab1 to lightTab4 are separate fields, one per ID light_tab_1 to light_tab_4; nothing in
   * this class ties them to lightViewPager2.
   */
  @NonNull
  public final TextView lightTab1;

  @NonNull
  public final TextView lightTab2;

  @NonNull
  public final TextView lightTab3;

  @NonNull
  public final TextView lightTab4;

  @NonNull
  public final ViewPager2 lightViewPager2;

  private FragmentCaptionTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView check,
      @NonNull ImageView close, @NonNull TextView lightTab1, @NonNull TextView lightTab2,
      @NonNull TextView lightTab3, @NonNull TextView lightTab4,
      @NonNull ViewPager2 lightViewPager2) {
    this.rootView = rootView;
    this.check = check;
    this.close = close;
    this.lightTab1 = lightTab1;
    this.lightTab2 = lightTab2;
    this.lightTab3 = lightTab3;
    this.lightTab4 = lightTab4;
    this.lightViewPager2 = lightViewPager2;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it; the
   * inflater itself is always told not to attach the root.
   */
  @NonNull
  public static FragmentCaptionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_caption_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptionTabBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.light_tab_1;
      TextView lightTab1 = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (lightTab1 == null) {
        break missingId;
      }

      id = R.id.light_tab_2;
      TextView lightTab2 = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (lightTab2 == null) {
        break missingId;
      }

      id = R.id.light_tab_3;
      TextView lightTab3 = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (lightTab3 == null) {
        break missingId;
      }

      id = R.id.light_tab_4;
      TextView lightTab4 = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (lightTab4 == null) {
        break missingId;
      }

      id = R.id.light_view_pager2;
      // Cast to the AndroidX ViewPager2 class; a view of another class under this ID fails with
      // ClassCastException, not the missing-view error.
      ViewPager2 lightViewPager2 = (ViewPager2) ResourceUtils.findViewInGroup(rootView, id);
      if (lightViewPager2 == null) {
        break missingId;
      }

      return new FragmentCaptionTabBinding((FrameLayout) rootView, check, close, lightTab1,
          lightTab2, lightTab3, lightTab4, lightViewPager2);
    }
    // Example: if light_tab_3 is absent, check, close, light_tab_1 and light_tab_2 are found
    // first, id stays at R.id.light_tab_3, light_tab_4 and light_view_pager2 are skipped, and the
    // message ends with id/light_tab_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
