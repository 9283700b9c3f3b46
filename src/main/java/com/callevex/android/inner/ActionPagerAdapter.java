/*
 * Pager adapter that turns the tabs of a TagListHolder into pages. The count and titles come
 * straight from the tabs list, and each page is a new ActionPageFragment whose arguments carry
 * that tab's action list as JSON.
 */
package com.callevex.android.inner;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alnedex.android.basics.service.third.json.JsonUtil;

public final class ActionPagerAdapter extends PagerAdapterBase {

    public final TagListHolder pagerData;

    public ActionPagerAdapter(TagListHolder pagerData, FragmentManager manager) {
        super(manager, 1);
        this.pagerData = pagerData;
    }

    @Override
    public int getCount() {
        return this.pagerData.tabs.size();
    }

    @Override
    public Fragment getItem(int i2) {
        ActionPageCompanion companion = ActionPageFragment.Companion;
        // Each tab at a requested index must be an ActionTab, or this cast throws.
        ActionList actions = ((ActionTab) (LabeledEntry) this.pagerData.tabs.get(i2)).actions;
        companion.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("action_list_signal", JsonUtil.Companion.toJson(actions));
        Fragment fragment = new ActionPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int i2) {
        return ((LabeledEntry) this.pagerData.tabs.get(i2)).title;
    }
}
