/*
 * A no-argument callback that resets a search activity's search. The mode given at construction
 * chooses between an unconditional and a conditional reset.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.alnedex.android.page.main.MaterialSearchActivity;

public final class SearchActivityAction implements Function0 {
    public final int mode;
    public final MaterialSearchActivity activity;

    public SearchActivityAction(MaterialSearchActivity materialSearchActivity, int i) {
        this.mode = i;
        this.activity = materialSearchActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        MaterialSearchActivity materialSearchActivity = this.activity;
        switch (i) {
            // Mode 0 always leaves search mode, clears the word and removes the result fragment.
            case 0:
                PlaceholderOne placeholderOne = MaterialSearchActivity.Companion;
                materialSearchActivity.setSearching(false);
                materialSearchActivity.setSearchWord("");
                materialSearchActivity.removeResultFragment();
                break;
            default:
                PlaceholderOne placeholderOne2 = MaterialSearchActivity.Companion;
                materialSearchActivity.setSearchWord("");
                // Other modes always clear the word, but leave search mode and remove the result
                // fragment only while searching is currently true.
                if (((Boolean) materialSearchActivity.searching.getValue()).booleanValue()) {
                    materialSearchActivity.setSearching(false);
                    materialSearchActivity.removeResultFragment();
                    break;
                }
                break;
        }
        return unit;
    }
}
