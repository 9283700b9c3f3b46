/*
 * Inflates the dialog_splash_agreement layout and keeps typed references to its LinearLayout root
 * and three TextViews. Both inflate overloads end in bind, which resolves the children in the
 * order cancel, content, ok. It throws a NullPointerException naming the first one that is absent;
 * otherwise it returns an instance whose public fields are all non-null.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class DialogSplashAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btSplashAgreementCancel;

  @NonNull
  public final TextView btSplashAgreementContent;

  @NonNull
  public final TextView btSplashAgreementOk;

  /**
   * Only bind calls this constructor, and only after each view has been found.
   */
  private DialogSplashAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btSplashAgreementCancel, @NonNull TextView btSplashAgreementContent,
      @NonNull TextView btSplashAgreementOk) {
    this.rootView = rootView;
    this.btSplashAgreementCancel = btSplashAgreementCancel;
    this.btSplashAgreementContent = btSplashAgreementContent;
    this.btSplashAgreementOk = btSplashAgreementOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching lets the root get layout params suited to that
   * parent. The explicit addView then attaches it, and it fails if attachToParent is true while
   * parent is null.
   */
  @NonNull
  public static DialogSplashAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_splash_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so leaving the block early keeps the failing id in it.
    // If bt_splash_agreement_content is absent, that id is reported and bt_splash_agreement_ok is
    // never searched.
    missingId: {
      id = R.id.bt_splash_agreement_cancel;
      TextView btSplashAgreementCancel = rootView.findViewById(id);
      if (btSplashAgreementCancel == null) {
        break missingId;
      }

      id = R.id.bt_splash_agreement_content;
      TextView btSplashAgreementContent = rootView.findViewById(id);
      if (btSplashAgreementContent == null) {
        break missingId;
      }

      id = R.id.bt_splash_agreement_ok;
      TextView btSplashAgreementOk = rootView.findViewById(id);
      if (btSplashAgreementOk == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new DialogSplashAgreementBinding((LinearLayout) rootView, btSplashAgreementCancel,
          btSplashAgreementContent, btSplashAgreementOk);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
