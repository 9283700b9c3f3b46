/*
 * Controller for a discovery screen that keeps its host config, the page items, and a tab cache
 * ordered by insertion. It also holds a tab text style whose normal and selected states share one
 * color and size. loadSkeletonTypes requests skeleton types from the resource API and routes
 * success and failure to callbacks that hold this controller.
 */
package com.callevex.android.inner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alnedex.android.basics.ui.widget.SpecViewTabLayout;
import com.alnedex.android.direct.service.api.APIContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DiscoveryViewController {
    public final PaginationConfig host;
    public final ArrayList items;
    public final LinkedHashMap tabCache;
    public SpecViewTabLayout tabLayout;
    public ViewPager viewPager;
    public final DeflatedPublicKey tabTextStyle;
    public final MultiRoleBridge pageChangeListener;
    public ActionPagerAdapter presenter;
    public SwipeRefreshLayout refreshLayout;

    public DiscoveryViewController(PaginationConfig paginationConfig) {
        this.host = paginationConfig;
        this.items = new ArrayList();
        DeflatedPublicKey style = new DeflatedPublicKey();
        style.normalColor = -16777216;
        style.normalSize = 10.0f;
        style.selectedColor = -16777216;
        style.selectedSize = 10.0f;
        this.tabTextStyle = style;
        this.tabCache = new LinkedHashMap();
        this.pageChangeListener = new MultiRoleBridge(this);
    }

    public final void loadSkeletonTypes() {
        // Both callbacks are registered before execute starts the request.
        APIContext.Companion.resourceAPI().actionSkeletonTypeFromApi().onSuccess(new DispatchingCallback(this, 3)).onFail(new IndexedCallback(this, 29)).execute();
    }
}
