/*
 * Accessibility callback for a dropdown end icon. When the touch exploration state changes and the
 * edit text's input type is 0, the end icon is marked not important for accessibility while
 * exploration is on, and important when it is off. equals and hashCode come only from the target,
 * so listeners wrapping equal targets compare equal.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final SwitchDelegate target;

    public TouchExplorationListener(SwitchDelegate target) {
        this.target = target;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener listener = (TouchExplorationListener) other;
        return this.target.equals(listener.target);
    }

    @Override
    public int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // The cast assumes the target's delegate is a DropdownEndIconDelegate; any other delegate
        // type throws ClassCastException.
        DropdownEndIconDelegate delegate = (DropdownEndIconDelegate) this.target.delegate;
        TextView editText = delegate.editText;
        // With no edit text, or with a nonzero input type, the icon's accessibility setting is
        // left unchanged.
        if (editText != null) {
            if (editText.getInputType() != 0) {
                return;
            }
            View endIconView = delegate.endIconView;
            // 2 = IMPORTANT_FOR_ACCESSIBILITY_NO, 1 = IMPORTANT_FOR_ACCESSIBILITY_YES
            int importance = enabled ? 2 : 1;
            WeakHashMap registry = ViewCompatState.viewRegistry;
            endIconView.setImportantForAccessibility(importance);
        }
    }
}
