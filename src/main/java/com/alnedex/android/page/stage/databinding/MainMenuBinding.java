/*
 * Gives typed access to the main menu layout. The root is a RelativeLayout with four menu
 * ImageButtons (background, role, text, tool), a show/hide RelativeLayout with its icon ImageView,
 * and a RelativeLayout wrapper. Inflation from R.layout.main_menu ends in bind, which checks all
 * seven child IDs in alphabetical order and builds the binding only when each one resolves.
 * Callers then reach views through the final public fields and the root through getRoot.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backgroundMenuIb;

  /**
   * Same class as the root and as composerButtonsWrapper. These fields differ only by their IDs,
   * so the type check in bind cannot tell them apart.
   */
  @NonNull
  public final RelativeLayout composerButtonsShowHideButton;

  @NonNull
  public final ImageView composerButtonsShowHideButtonIcon;

  @NonNull
  public final RelativeLayout composerButtonsWrapper;

  @NonNull
  public final ImageButton roleMenuIb;

  @NonNull
  public final ImageButton textMenuIb;

  @NonNull
  public final ImageButton toolMenuIb;

  /**
   * Private: only bind calls it, after each of the seven lookups has returned non-null.
   */
  private MainMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backgroundMenuIb,
      @NonNull RelativeLayout composerButtonsShowHideButton,
      @NonNull ImageView composerButtonsShowHideButtonIcon,
      @NonNull RelativeLayout composerButtonsWrapper, @NonNull ImageButton roleMenuIb,
      @NonNull ImageButton textMenuIb, @NonNull ImageButton toolMenuIb) {
    this.rootView = rootView;
    this.backgroundMenuIb = backgroundMenuIb;
    this.composerButtonsShowHideButton = composerButtonsShowHideButton;
    this.composerButtonsShowHideButtonIcon = composerButtonsShowHideButtonIcon;
    this.composerButtonsWrapper = composerButtonsWrapper;
    this.roleMenuIb = roleMenuIb;
    this.textMenuIb = textMenuIb;
    this.toolMenuIb = toolMenuIb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the menu's own root rather than the parent.
    // attachToParent is then applied with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.background_menu_ib;
      ImageButton backgroundMenuIb = rootView.findViewById(id);
      if (backgroundMenuIb == null) {
        break missingId;
      }

      id = R.id.composer_buttons_show_hide_button;
      RelativeLayout composerButtonsShowHideButton = rootView.findViewById(id);
      if (composerButtonsShowHideButton == null) {
        break missingId;
      }

      id = R.id.composer_buttons_show_hide_button_icon;
      ImageView composerButtonsShowHideButtonIcon = rootView.findViewById(id);
      if (composerButtonsShowHideButtonIcon == null) {
        break missingId;
      }

      id = R.id.composer_buttons_wrapper;
      RelativeLayout composerButtonsWrapper = rootView.findViewById(id);
      if (composerButtonsWrapper == null) {
        break missingId;
      }

      id = R.id.role_menu_ib;
      ImageButton roleMenuIb = rootView.findViewById(id);
      if (roleMenuIb == null) {
        break missingId;
      }

      id = R.id.text_menu_ib;
      ImageButton textMenuIb = rootView.findViewById(id);
      if (textMenuIb == null) {
        break missingId;
      }

      id = R.id.tool_menu_ib;
      ImageButton toolMenuIb = rootView.findViewById(id);
      if (toolMenuIb == null) {
        break missingId;
      }

      // The cast requires the main menu layout's root to be a RelativeLayout. Any other type
      // throws ClassCastException after all seven lookups have passed.
      return new MainMenuBinding((RelativeLayout) rootView, backgroundMenuIb,
          composerButtonsShowHideButton, composerButtonsShowHideButtonIcon, composerButtonsWrapper,
          roleMenuIb, textMenuIb, toolMenuIb);
    }
    // For example, a tree that has every view up to text_menu_ib but lacks tool_menu_ib reaches
    // here with id equal to R.id.tool_menu_ib, after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
