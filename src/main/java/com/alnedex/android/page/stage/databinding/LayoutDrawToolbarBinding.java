/*
 * Binds the layout_draw_toolbar resource to its FrameLayout root and one RawColorPickerView child.
 * inflate builds the tree and bind finds the child by ID.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.RawColorPickerView;
import com.alnedex.android.page.stage.R;

public final class LayoutDrawToolbarBinding implements ViewBinding {
  @NonNull
	private final FrameLayout rootView;

  @NonNull
	public final RawColorPickerView colorPickView;

	private LayoutDrawToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull RawColorPickerView colorPickView) {
		this.rootView = rootView;
		this.colorPickView = colorPickView;
	}

  @Override
  @NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

  @NonNull
	public static LayoutDrawToolbarBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root has no container layout params until the caller adds it
		// somewhere.
		return inflate(inflater, null, false);
	}

  @NonNull
	public static LayoutDrawToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is left to the next step so bind always receives the inflated root itself.
		// attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.layout_draw_toolbar, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

  @NonNull
	public static LayoutDrawToolbarBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the ID that is reported.
		int id;
		// If color_pick_view is absent, break leaves the labeled block and the exception reports
		// that ID. The cast below requires a FrameLayout root.
		missingId: {
			id = R.id.color_pick_view;
			RawColorPickerView colorPickView = rootView.findViewById(id);
			if (colorPickView == null) {
				break missingId;
			}

			return new LayoutDrawToolbarBinding((FrameLayout) rootView, colorPickView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
