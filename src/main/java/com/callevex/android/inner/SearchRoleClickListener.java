/*
 * Click listener for a role selection dialog fragment. Kinds 0 and 1 just dismiss the dialog, and
 * any other kind handles the edit button. That handler logs the pager's current page. On page 1 it
 * toggles the cached role list fragment between edit and normal mode, refreshes that fragment's
 * adapter and restyles the edit button. On any other page it posts two session events and
 * dismisses the dialog.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.brinotia.pieces.R;

import org.slf4j.Logger;

public final /* synthetic */ class SearchRoleClickListener implements View.OnClickListener {
  public final /* synthetic */ int kind;

  public final /* synthetic */ RoleSelectionFragment owner;

  public /* synthetic */ SearchRoleClickListener(RoleSelectionFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View View) {
    switch (this.kind) {
      case 0:
        this.owner.dismiss();
        return;

      case 1:
        this.owner.dismiss();
        return;

      default:
        Logger logger = RoleSelectionFragment.logger;
        RoleSelectionFragment roleSelectionFragment = this.owner;
        DialogInfo binding = roleSelectionFragment.viewBinding;
        // viewBinding is late-initialised, and each read in this handler throws
        // UninitializedPropertyAccessException if the view is not bound.
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        ArrayFactoryKt.logValue(
            " current index:",
            ((ViewPager2) binding.viewPager).getCurrentItem(),
            logger);
        DialogInfo binding2 = roleSelectionFragment.viewBinding;
        if (binding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        if (((ViewPager2) binding2.viewPager).getCurrentItem() == 1) {
          // The page 1 fragment is looked up in the cache under key "1". If it is missing or of
          // another type, the click does nothing more.
          Object obj = roleSelectionFragment.fragmentCache.get("1");
          AIDiyRoleListFragment fragment = obj instanceof AIDiyRoleListFragment ? (AIDiyRoleListFragment) obj : null;
          if (fragment != null) {
            // With an empty list the mode is left as it is, and the code skips to resetting the
            // button to its icon.
            if (fragment.dataSet.items.size() != 0) {
              int i = AIDiyRoleListFragment.currentMode;
              int i2 = AIDiyRoleListFragment.editMode;
              // currentMode is static, so the toggle applies to every AIDiyRoleListFragment. Edit
              // mode goes to normal, and any other mode goes to edit.
              if (i == i2) {
                // Leaving edit mode falls through to the code below, which clears the button text
                // and restores its icon background.
                AIDiyRoleListFragment.currentMode = AIDiyRoleListFragment.normalMode;
                androidx.recyclerview.widget.RecyclerView.Adapter dVar5 = fragment.mAdapter;
                if (dVar5 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                  throw null;
                }
                dVar5.notifyDataSetChanged();
              } else {
                AIDiyRoleListFragment.currentMode = i2;
                androidx.recyclerview.widget.RecyclerView.Adapter dVar6 = fragment.mAdapter;
                if (dVar6 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                  throw null;
                }
                dVar6.notifyDataSetChanged();
                // Entering edit mode gives the button a text label with no background, then
                // returns before the icon reset below.
                DialogInfo binding3 = roleSelectionFragment.viewBinding;
                if (binding3 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                  throw null;
                }
                ((TextView) binding3.editButton).setText("\u53d6\u6d88 ");
                DialogInfo binding4 = roleSelectionFragment.viewBinding;
                if (binding4 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                  throw null;
                }
                ((TextView) binding4.editButton).setBackground(null);
                return;
              }
            }
            DialogInfo binding5 = roleSelectionFragment.viewBinding;
            if (binding5 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
              throw null;
            }
            ((TextView) binding5.editButton).setText("");
            DialogInfo binding6 = roleSelectionFragment.viewBinding;
            if (binding6 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
              throw null;
            }
            ((TextView) binding6.editButton).setBackgroundResource(R.drawable.ic_ai_role_diy_eidt);
          }
        } else {
          // Any page other than 1 posts both events and then dismisses the dialog.
          SessionLogRegistry.Companion.post("SEARCH_ROLE");
          SessionLogRegistry.Companion.post("fragment_dismiss");
          roleSelectionFragment.dismiss();
        }
        return;
    }
  }
}
