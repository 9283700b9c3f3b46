/*
 * Supplies one page fragment per DramaInfo in dataList. Each fragment gets the shared scenario, a
 * JSON copy of its entry in the arguments, and a cover flag that is off only on the last page.
 * Created fragments are also recorded by position in fragmentsByPosition.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.page.videodetail.VideoDetailPlayActivity;
import com.callevex.android.library.enums.Scenario;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ScenarioPagerAdapter extends FragmentPagerAdapterBase {
    public final List dataList;
    public final Scenario scenario;
    public final LinkedHashMap fragmentsByPosition;

    public ScenarioPagerAdapter(VideoDetailPlayActivity activity, ArrayList dataList, Scenario scenario) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(scenario, "scenario");
        this.dataList = dataList;
        this.scenario = scenario;
        this.fragmentsByPosition = new LinkedHashMap();
    }

    @Override
    public final Fragment createFragment(int i) {
        // Example: with three items, positions 0 and 1 show the cover and position 2 does not; a
        // single-item list never shows it.
        boolean showCover = (this.dataList.size() == 1 || i == this.dataList.size() - 1) ? false : true;
        DramaInfo it = (DramaInfo) this.dataList.get(i);
        Scenario scenario = this.scenario;
        Intrinsics.checkNotNullParameter(it, "storiesDataModel");
        Intrinsics.checkNotNullParameter(scenario, "scenario");
        LightPlayFragment fragment = new LightPlayFragment();
        fragment.showCover = showCover;
        fragment.scenario = scenario;
        Bundle bundle = new Bundle();
        // The entry travels as JSON under KEY_DRAMA_DATA in the arguments bundle, not as an object
        // reference.
        bundle.putString("KEY_DRAMA_DATA", JsonUtil.Companion.toJson(it));
        fragment.setArguments(bundle);
        // A later creation for the same position replaces the earlier fragment in the map.
        this.fragmentsByPosition.put(i, fragment);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return this.dataList.size();
    }
}
