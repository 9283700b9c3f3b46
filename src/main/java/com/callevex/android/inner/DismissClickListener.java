/*
 * Click handler that closes a SceneSheetFragment, with kind chosen at construction selecting the
 * branch on each click. For any kind other than 0 or 1, two entries are recorded in
 * SessionLogRegistry before dismissing.
 */
package com.callevex.android.inner;

import android.view.View;

/**
 * SceneSheetFragment 的点击监听器。
 * kind = 0 → dismiss()
 * kind = 1 → dismiss()
 * 其他     → 记录 "SEARCH_SCENE" 与 "fragment_dismiss" 后 dismiss()
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final SceneSheetFragment fragment;

    /**
     * The fragment reference is held for as long as the listener lives, so one class can serve
     * several buttons on the same sheet.
     */
    public DismissClickListener(SceneSheetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                SceneSheetCompanion companion = SceneSheetFragment.Companion;
                this.fragment.dismiss();
                break;
            }
            case 1: {
                SceneSheetCompanion companion = SceneSheetFragment.Companion;
                this.fragment.dismiss();
                break;
            }
            default: {
                SceneSheetCompanion companion = SceneSheetFragment.Companion;
                DataStore reg = SessionLogRegistry.Companion;
                // Both entries are recorded, in this order, before dismiss is called, so they come
                // before anything the dismissal triggers.
                reg.record("SEARCH_SCENE");
                reg.record("fragment_dismiss");
                this.fragment.dismiss();
                break;
            }
        }
    }
}
