/*
 * Connects a RecyclerView to an adapter whose rows come from pendingItems and whose view types
 * come from the registered providers and factories. setData replaces the rows and redraws.
 * setupRecycler or attach installs a layout manager, a decoration and the shared adapter. Each
 * provider index must have a factory under the same key before rows are shown.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.ui.app.AppCommonActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Attaches an adapter built around this binder to the RecyclerView and exposes the activity
 * through get().
 */
public class RecyclerListBinder implements ActivityProvider {
    /**
     * Returned by get() as the ActivityProvider value.
     */
    public final AppCommonActivity activity;

    public final RecyclerView recyclerView;

    public final Object data;

    public final ArrayList itemList;

   public final LinkedHashMap viewTypeMap;

    /**
     * The rows the adapter shows; setData replaces them wholesale.
     */
    public final ArrayList pendingItems;

    /**
     * Created once in the constructor and shared by both attach methods.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /** Provider i answers whether an item has view type i; the first that accepts wins. */
    public final ArrayList<DaySignItemProvider> dataProviders = new ArrayList<>();

    /** The row factory of each view type. */
    public final LinkedHashMap<Integer, ItemViewFactory> viewFactories = new LinkedHashMap<>();

    public RecyclerListBinder(RecyclerView recyclerView, AppCommonActivity activity, Object data) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.data = data;

        itemList = new ArrayList<Object>();
       viewTypeMap = new LinkedHashMap<Class<?>, Integer>();
         pendingItems = new ArrayList<Object>();

        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                // The row count is the size of pendingItems, so it changes only through setData.
                return pendingItems.size();
            }

            @Override
            public int getItemViewType(int position) {
                Object item = pendingItems.get(position);
                // Providers are tried in registration order, so an item that providers 0 and 1
                // both accept gets type 0. An item that no provider accepts also gets 0.
                for (int i = 0; i < dataProviders.size(); i++) {
                    if (dataProviders.get(i).accepts(item)) {
                        return i;
                    }
                }
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // viewType is a provider index, so a factory must be stored under that index. A
                // missing one yields null, and calling create on it throws NullPointerException.
                return viewFactories.get(viewType).create(parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The view type is recomputed for the row rather than read from the holder, so
                // providers must give the same answer they gave when the holder was created.
                viewFactories.get(getItemViewType(position)).bind(holder, pendingItems.get(position));
            }
        };
    }

    public void bindHolder(ActivityBoundViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder,"holder");
    }

    public final void setData(List dataList) {
            // Copies the list's elements, so later changes to dataList do not show until setData
            // runs again. Passing pendingItems itself empties the rows, because the list is
            // cleared before it is copied.
            Intrinsics.checkNotNullParameter(dataList,"dataList");
        pendingItems.clear();
        pendingItems.addAll(dataList);
        adapter.notifyDataSetChanged();

    }

    public final void setupRecycler(LinearLayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        // addItemDecoration adds rather than replaces, so each call to setupRecycler or attach
        // stacks one more decoration.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }


    /** Sets the grid's layout manager and spacing and shows the list's adapter. */
    public final void attach(RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final Object get() {
        return this.activity;
    }
}
