/*
 * Binds the layout_draw_action_bar resource, whose one required child is the back_btn TextView.
 * inflate produces the tree and bind pairs the root with that child in a new instance.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutDrawActionBarBinding implements ViewBinding {
  @NonNull
	private final ConstraintLayout rootView;

  @NonNull
	public final TextView backBtn;

	private LayoutDrawActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backBtn) {
		this.rootView = rootView;
		this.backBtn = backBtn;
	}

  @Override
  @NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

  @NonNull
	public static LayoutDrawActionBarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

  @NonNull
	public static LayoutDrawActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// The root is created detached and added to parent only when attachToParent is true; in
		// that case parent must not be null.
		View root = inflater.inflate(R.layout.layout_draw_action_bar, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

  @NonNull
	public static LayoutDrawActionBarBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the ID that is reported.
		int id;
		// With a single lookup, a root lacking back_btn always reports that ID. A view that has
		// the ID but is not a TextView fails instead, at the implicit cast of the findViewById
		// result.
		missingId: {
			id = R.id.back_btn;
			TextView backBtn = rootView.findViewById(id);
			if (backBtn == null) {
				break missingId;
			}

			return new LayoutDrawActionBarBinding((ConstraintLayout) rootView, backBtn);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
