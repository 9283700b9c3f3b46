/*
 * Drives a filterable list screen: it holds menu groups and loading flags in observable states and
 * writes each chosen filter into the SelectionStore's map, keyed by menu id. onItemSelected
 * updates a group's selection, may rebuild the menu list, and can submit the map through
 * store.request. refresh starts a load unless one is running and shows the pull-to-refresh spinner
 * when the list is empty. hideLoading and finishLoading reset the spinner, progress bar and
 * loading flags once a load ends.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MenuFilterController {
    public static final MenuFilterCompanion Companion = new MenuFilterCompanion();
    public static final Logger logger = LoggerFactory.getLogger(MenuFilterController.class);
    public final ActivityProvider activityProvider;
    public final StageLayoutBinding binding;
    public final ListData itemList;
    public final MutableState2 isError;
    public final MutableState2 isFirstLoad;
    public final MutableState2 isLoading;
    public final MutableState2 isLoadingMore;
    public final MutableState2 menuItems;
    public final LoadCounter pageIndex;
    public String searchText;
    public final SelectionStore selectionStore;

    /**
     * Gives each group its id-0 item as selection. When replaceSelected is false, groups that
     * already have a selection are skipped. Groups with no items are never touched, because the
     * work runs inside the item loop.
     */
    public static void selectDefaultItems(List menus, boolean replaceSelected) {
        for (PropGroup group : (List<PropGroup>) menus) {
            for (PropItem propItem : (ArrayList<PropItem>) group.items) {
                if (!replaceSelected && group.selected != null) {
                    continue;
                }
                selectDefaultItem(group);
            }
        }
    }

    // Selects the group's first item whose id is 0, if there is one.
    public static void selectDefaultItem(PropGroup propGroup) {
        Object obj;
        Iterator it = propGroup.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((PropItem) obj).id == 0L) {
                break;
            }
        }
        // A group without an id-0 item keeps its current selection, even when that is null.
        PropItem item = (PropItem) obj;
        if (item != null) {
            propGroup.selected = item;
        }
    }

    public final void onItemSelected(PropGroup menu, PropItem item, boolean submit) {
        menu.selected = item;
        MutableState2 mutableState = this.menuItems;
        SelectionStore store = this.selectionStore;
        // Menu 1 rebuilds the menus that follow it and resets menu 2 to "no limit".
        if (menu.id == 1L) {
            // Choosing item 7 in menu 1 loads the menus for 7, fills in defaults only where no
            // selection exists, and resets group 2 to its id-0 item.
            List list = PropRepository.menusFor((int) item.id);
            selectDefaultItems(list, false);
            mutableState.setValue(list);
            PropGroup child = null;
            Iterator it = ((List) mutableState.getValue()).iterator();
            while (it.hasNext()) {
                PropGroup group = (PropGroup) it.next();
                if (group.id == 2L) {
                    child = group;
                    break;
                }
            }
            if (child != null) {
                selectDefaultItem(child);
            }
            // Key "2" is set to the localized no_limit text, matching the name-based value menu 2
            // normally stores.
            LinkedHashMap linkedHashMap = store.selections;
            String key = String.valueOf(2L);
            linkedHashMap.put(key, ResourceUtils2.getString(R.string.no_limit));
        } else {
            // Other menus leave the list as it is but store a copy of it as the new state value.
            mutableState.setValue(CollectionsKt.toList((List) mutableState.getValue()));
        }
        // Menu 2 stores its item's name, every other menu its item's id.
        if (menu.id == 2L) {
            // For example, picking item "A" in menu 2 stores "2" -> "A", while item id 5 in menu 3
            // stores "3" -> 5 as an Integer. The map is sent only when submit is true.
            String key2 = String.valueOf(menu.id);
            String value = item.name;
            LinkedHashMap map = store.selections;
            map.put(key2, value);
            if (submit) {
                store.request(map);
            }
        } else {
            String key3 = String.valueOf(menu.id);
            Integer value2 = (int) item.id;
            LinkedHashMap map2 = store.selections;
            map2.put(key3, value2);
            if (submit) {
                store.request(map2);
            }
        }
        refreshSelectionState();
    }

    public final void refresh() {
        MutableState2 mutableState = this.isLoading;
        // A refresh while one is already loading does nothing; isLoading stays true until
        // hideLoading clears it.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            return;
        }
        mutableState.setValue(true);
        // The pull-to-refresh spinner is shown only for an empty list and is not restarted if it
        // is already spinning.
        if (this.itemList.isEmpty()) {
            StagePullToRefreshLayout sagePullToRefreshLayout = this.binding.refreshLayout;
            if (!((Boolean) sagePullToRefreshLayout.refreshing.getValue()).booleanValue()) {
                sagePullToRefreshLayout.setRefreshing(true);
            }
        }
        refreshSelectionState();
        SelectionStore store = this.selectionStore;
        // Requests with the whole selection map, so every stored filter goes with each refresh.
        store.request(store.selections);
    }

    public final void hideLoading() {
        StageLayoutBinding stageLayoutBinding = this.binding;
        stageLayoutBinding.refreshLayout.setRefreshing(false);
        // 8 is View.GONE, which hides the progress bar and removes it from layout.
        stageLayoutBinding.progressBar.setVisibility(8);
        Boolean off = Boolean.FALSE;
        this.isLoading.setValue(off);
        this.isLoadingMore.setValue(off);
    }

    /**
     * Clears the first-load flag before the shared hide step; hideLoading alone leaves it set.
     */
    public final void finishLoading() {
        this.isFirstLoad.setValue(Boolean.FALSE);
        hideLoading();
    }

    public final void refreshSelectionState() {
        LinkedHashMap linkedHashMap = this.selectionStore.selections;
        linkedHashMap.get(String.valueOf(1L));
    }

    /**
     * States start as: not loading, first load pending, no error, page 0 and an empty menu list.
     * searchText starts empty.
     */
    public MenuFilterController(ActivityProvider activityProvider, StageLayoutBinding binding) {
        this.activityProvider = activityProvider;
        this.binding = binding;
        this.searchText = "";
        this.selectionStore = new SelectionStore(this);
        this.itemList = new ListData();
        Boolean off = Boolean.FALSE;
        ViewCompositionStrategies strategy = ViewCompositionStrategies.equalityPolicy;
        this.isLoading = MathUtils.stateOf(off, strategy);
        this.isLoadingMore = MathUtils.stateOf(off, strategy);
        this.isFirstLoad = MathUtils.stateOf(true, strategy);
        this.isError = MathUtils.stateOf(off, strategy);
        this.pageIndex = SizeModifiers.counterOf(0);
        this.menuItems = MathUtils.stateOf(EmptyItems.INSTANCE, strategy);
    }
}
