/*
 * Wraps the root of the layout_dialog_fmod resource, a LinearLayout, with no child fields. The
 * binding only gives typed access to that root through getRoot.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutDialogFmodBinding implements ViewBinding {
  @NonNull
	private final LinearLayout rootView;

	private LayoutDialogFmodBinding(@NonNull LinearLayout rootView) {
		this.rootView = rootView;
	}

  @Override
  @NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

  @NonNull
	public static LayoutDialogFmodBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

  @NonNull
	public static LayoutDialogFmodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_dialog_fmod, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

  @NonNull
	public static LayoutDialogFmodBinding bind(@NonNull View rootView) {
		// There is no child lookup that could fail, so this explicit check is what turns a null
		// root into a NullPointerException with a named argument.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root of any type other than LinearLayout fails this cast.
		return new LayoutDialogFmodBinding((LinearLayout) rootView);
	}
}
