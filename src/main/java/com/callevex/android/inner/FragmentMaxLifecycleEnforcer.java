/*
 * Keeps a paging adapter's fragments in step with the page ViewPager2 shows. The current page's
 * fragment gets RESUMED as its max lifecycle and has its menu shown. Every other added fragment is
 * capped at STARTED with its menu hidden. updateFragmentMaxLifecycle makes all changes in one
 * transaction and commits it at once. primaryItemId remembers the last primary item, so repeated
 * calls without force return early. viewPager must be set before any update runs.
 */
package com.callevex.android.inner;

import android.view.ViewParent;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FragmentMaxLifecycleEnforcer {
    public final cm2 adapter;
    public t11 adapterDataObserver;
    public n41 lifecycleObserver;
    public l80 pageChangeCallback;
    /**
     * Item id of the fragment last made primary; it is -1 until the first successful update.
     */
    public long primaryItemId;
    public ViewPager2 viewPager;

    public FragmentMaxLifecycleEnforcer(cm2 adapter) {
        this.adapter = adapter;
        this.primaryItemId = -1L;
    }

    /**
     * Returns the ViewPager2 that is the RecyclerView's direct parent. A parent of any other type,
     * or a null parent, throws.
     */
    public static ViewPager2 getViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: ".concat(String.valueOf(parent)));
    }

    public final void updateFragmentMaxLifecycle(boolean force) {
        Fragment nextPrimary;
        cm2 adapter = this.adapter;
        // Returns at once while the adapter delays transactions or the pager is not idle (scroll
        // state 0). It also returns when fragments.d() is true, when the adapter has no items, or
        // when the current item is out of range.
        if (!adapter.shouldDelayFragmentTransactions() && this.viewPager.getScrollState() == 0) {
            c20 fragments = adapter.mFragments;
            if (!fragments.d()) {
                if (adapter.getItemCount() == 0) {
                    return;
                }
                int currentItem = this.viewPager.getCurrentItem();
                if (currentItem < adapter.getItemCount()) {
                    long itemId = adapter.getItemId(currentItem);
                    // Skips the work when the primary page has not changed, unless force is set.
                    if (itemId == this.primaryItemId && !force) {
                        return;
                    }
                    Fragment currentFragment = (Fragment) fragments.b(itemId);
                    // Also skips when the current item has no fragment or its fragment is not
                    // added. primaryItemId changes only after these checks pass.
                    if (currentFragment != null) {
                        if (currentFragment.isAdded()) {
                            this.primaryItemId = itemId;
                            // One transaction collects every lifecycle change made in the loop
                            // below.
                            BackStackRecord transaction = IteratorUtils.f(adapter.mFragmentManager, adapter.mFragmentManager);
                            ArrayList dispatchedEvents = new ArrayList();
                            Fragment primaryFragment = null;
                            int i = 0;
                            while (true) {
                                // Walks every stored fragment by index. Fragments that are not
                                // added are left untouched.
                                if (i < fragments.h()) {
                                    long key = fragments.e(i);
                                    Fragment fragment = (Fragment) fragments.i(i);
                                    if (fragment.isAdded()) {
                                        // Added fragments that are not primary are capped at
                                        // STARTED. The primary one is remembered and handled after
                                        // the loop.
                                        if (key != this.primaryItemId) {
                                            transaction.setMaxLifecycle(fragment, dz3.STARTED);
                                            zl2 dispatcher = adapter.mFragmentEventDispatcher;
                                            dispatcher.getClass();
                                            ArrayList events = new ArrayList();
                                            Iterator it = dispatcher.a.iterator();
                                            // If the dispatcher holds any entry, the result of
                                            // IteratorUtils.g is thrown. Code continues here only
                                            // when the dispatcher is empty, so each events list
                                            // added is empty.
                                            if (it.hasNext()) {
                                                throw IteratorUtils.g(it);
                                            }
                                            nextPrimary = primaryFragment;
                                            dispatchedEvents.add(events);
                                        } else {
                                            nextPrimary = fragment;
                                        }
                                        // Only the primary fragment's menu is shown; every other
                                        // added fragment's menu is hidden.
                                        fragment.setMenuVisibility(key == this.primaryItemId);
                                        primaryFragment = nextPrimary;
                                    }
                                    i++;
                                } else {
                                    // The primary fragment is raised to RESUMED only after all the
                                    // others are capped, within the same transaction.
                                    if (primaryFragment != null) {
                                        transaction.setMaxLifecycle(primaryFragment, dz3.RESUMED);
                                        zl2 dispatcher = adapter.mFragmentEventDispatcher;
                                        dispatcher.getClass();
                                        ArrayList events = new ArrayList();
                                        Iterator it = dispatcher.a.iterator();
                                        if (it.hasNext()) {
                                            throw IteratorUtils.g(it);
                                        }
                                        dispatchedEvents.add(events);
                                    }
                                    // A transaction that collected no operations is not committed.
                                    if (!transaction.mOps.isEmpty()) {
                                        if (!transaction.mAddToBackStack) {
                                            // Commits the transaction immediately.
                                            transaction.mAllowAddToBackStack = false;
                                            transaction.mManager.execSingleAction(transaction, false);
                                            // The collected event lists are passed to zl2.a in the
                                            // reverse of the order they were collected.
                                            Collections.reverse(dispatchedEvents);
                                            Iterator it = dispatchedEvents.iterator();
                                            while (it.hasNext()) {
                                                adapter.mFragmentEventDispatcher.getClass();
                                                zl2.a((List) it.next());
                                            }
                                            return;
                                        }
                                        // A transaction already marked for the back stack cannot
                                        // be run this way, so the update throws.
                                        throw new IllegalStateException("This transaction is already being added to the back stack");
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
