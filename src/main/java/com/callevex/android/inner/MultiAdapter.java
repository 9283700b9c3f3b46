/*
 * Implements several unrelated callback interfaces over one untyped delegate. Each method casts
 * delegate to the type it needs: OrientedBox for paging, a RecyclerView LayoutManager for vertical
 * layout edges, RecyclerView for item animations, an activity or presenter for UI actions. An
 * instance therefore supports only the methods that match its delegate; any other method throws
 * ClassCastException. There is no shared state beyond delegate, and calls need no set order.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift;
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity;
import com.brinotia.pieces.R;
import com.syneren.android.page.launcher.ui.LauncherActivity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;

public class MultiAdapter implements BoundsCallback, ScrollScope, EntryProvider, ViewFilter, ResourceTag, OutcomeListener {
    public static MultiAdapter instance;
    /**
     * The single target object; its runtime type decides which methods can be used.
     */
    public Object delegate;
    public MultiAdapter(Object object){
        delegate = object;
    }

    /**
     * Kind 8 makes a LinkedHashSet delegate, kind 10 a plain Object, and any other kind an
     * IndexSet, the one applyIndex expects.
     */
    public MultiAdapter(int kind){
        switch (kind){
            case 8:
                delegate = new LinkedHashSet();
                 break;
            case 10:
                delegate = new Object();
                // Builds a Handler on the main looper whose callback wraps this instance; the
                // Handler itself is not stored here.
                new Handler(Looper.getMainLooper(), new MainHandlerCallback(this));
                break;
            default:
                delegate = new IndexSet();
                break;
        }
    }

    @Override
    public int getItemCount(){
        return ((OrientedBox)delegate).getPageCount();
    }

    /**
     * Start edge on the vertical axis: decorated top minus top margin, e.g. top 120 and margin 8
     * give 112.
     */
    @Override
    public int getDecoratedStart(View view){
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager)delegate).getDecoratedTop(view) - params.topMargin;
    }

    @Override
    public int getPaddingStart(){
        // On this vertical layout the start padding is the top padding.
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager)delegate).getPaddingTop();
    }

    @Override
    public int getEndPadding(){
        // Returns the end coordinate, not a padding size: e.g. height 800 and bottom padding 16
        // give 784.
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) delegate;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public View getChildAtIndex(int i){
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) delegate).getChildAt(i);
    }

    /**
     * A true flag adds the index to the IndexSet; a false flag leaves the set unchanged.
     */
    public void applyIndex(int index, boolean selected){
        IndexSet adapter = (IndexSet) delegate;
        if(selected)
            adapter.add(index);
        else
            adapter.getClass();
    }

    @Override
    public boolean accept(View view){
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) delegate;
        if((behavior).w(view))
        {
            int direction = 0;
            WeakHashMap weakHashMap = ViewCompat.viewMap;
            // View.LAYOUT_DIRECTION_RTL is 1, so direction marks right-to-left layout.
            if(view.getLayoutDirection() == 1)
                direction = 1;
            int swipeDirection = (behavior).d;
            // Shifts left when d is 0 in RTL or d is 1 in LTR, otherwise right; e.g. width 300,
            // LTR, d 1 gives an offset of -300.
            view.offsetLeftAndRight((swipeDirection == 0 && direction != 0) || (swipeDirection == 1 && direction == 0) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    @Override
    public ProvidedEntry get(int index){
        return (ConstantEntry) delegate;
    }

    @Override
    public int getDecoratedEnd(View view){
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager)delegate).getDecoratedBottom(view) + params.bottomMargin;
    }

    @Override
    public int getFirstVisibleIndex(){
        return ((VisibleItem) CollectionsKt.last((List) ((OrientedBox) delegate).getLayoutInfo().visibleItems)).index;
    }

    /**
     * Under the cache's monitor, marks the callback in use and looks up its key, so other code
     * locking the same cache sees both steps together. A hit is wrapped in a ConnectionResource; a
     * miss returns null.
     */
    public ConnectionResource lookupLocked(){
        ResultCallback callback = (ResultCallback) delegate;
        ResourceCache lock;
        ResourceCache cache = lock = (ResourceCache) callback.cache;
        CachedResource entry;
        synchronized (lock){
            callback.setInUse(true);
            entry = cache.lookup(((DiskCacheEntry) callback.entryKey).key);
        }
        if(entry != null) return new ConnectionResource(entry, 1);
        return null;
    }

    /**
     * Resolves the splash attributes in order into one reused TypedValue, loads the animated icon
     * only if it resolves, then switches to the post-splash theme.
     */
    public void applySplashTheme(){
        LauncherActivity activity = (LauncherActivity) delegate;
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, outValue, true);
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, outValue, true)) {
            theme.getDrawable(outValue.resourceId);
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, outValue, true);
        applyPostSplashTheme(theme, outValue);
    }

    /**
     * Jumps straight to page index: sets the current page, updates the nearest range, zeroes the
     * offset fraction and clears pendingKey. It then forces a remeasure if a layout node is
     * attached.
     */
    @Override
    public void setCurrentItem(int index){
        OrientedBox box = (OrientedBox) delegate;
        // 0.0 divided by the page size gives 0 for any nonzero page size.
        float offset = 0.0f / box.getPageSizeWithSpacing();
        ScrollPosition state = box.scrollPosition;
        state.currentPage.setIntValue(index);
        state.nearestRange.update(index);
        state.offsetFraction.setFloatValue(offset);
        state.pendingKey = null;
        LayoutNode node = (LayoutNode) box.remeasurement.getValue();
        if (node != null) {
            node.forceRemeasure();
        }
    }

    public void reportFailure(int code, String message){
        // A null message fails here before the action is reached.
        Intrinsics.checkNotNullParameter(message, "message");
        ((PublishScriptAction) delegate).invokeFailThisThread(code, message);
    }

    /**
     * Reports success with the JSON text {"resp":"ok"} on the calling thread.
     */
    public void reportSuccess(){
        JSONObject json = new JSONObject();
        json.put("resp", "ok");
        BaseStatefulCaller task = (PublishScriptAction) delegate;
        String page = json.toJSONString();
        Intrinsics.checkNotNullExpressionValue(page, "toJSONString(...)");
        task.invokeSuccessThisThread(page);
    }

    @Override
    public int getCurrentIndex(){
        return ((OrientedBox) delegate).currentIndex;
    }

    @Override
    public void onFail(int code, String m){
        VipPayPresenter presenter = (VipPayPresenter) delegate;
        try {
                VipDetailActivity activity = presenter.activity;
                WayPayAdapter adapter = presenter.paymentActions.getWayPayAdapter();
                WrappedDelegate listener = new WrappedDelegate(presenter);
                ClassWriter writer = new ClassWriter(adapter, 12, listener);
                View v = View.inflate(activity, R.layout.dialog_pay_fail_hint, null);
                Intrinsics.checkNotNull(v);
                writer.onViewCreated(v);
                Dialog create = new AlertDialogBuilder( activity,
                        R.style.TransparentAppCompatDialog).setView(v).setCancelable(false).create();
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                writer.afterViewAndDialogCreate(v, create);
                create.show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object obj){
        String m = (String) obj;

        VipPayPresenter presenter = (VipPayPresenter) delegate;
        TypedHolder typed = presenter.requestThrottle;
        Intrinsics.checkNotNullParameter(m, "d");
        try {
            VipDetailActivity activity = presenter.activity;
            typed.refresh();
            UserPayMode userDetail = (UserPayMode) typed.payload;
            if(userDetail != null){
                // An exact match on the fixed subtitle literal selects the lifetime result dialog;
                // anything else shows the normal one with a retry-or-finish action.
                if(Intrinsics.areEqual(userDetail.getSub_title(), "永久会员"))
                {
                    new PayResultDialog(activity).showLifetime();
                }
                else{
                    new PayResultDialog(activity).show(new RetryToastOrFinishAction(presenter, 1));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Holder stays unrecyclable while animating. With no previous position, or an unchanged one,
     * the view is faded to transparent and queued as an addition; otherwise a move is animated,
     * e.g. from (0,100) to (0,160). X() runs only if something was queued or the move was
     * accepted. dst must be non-null whenever order is.
     */
    public void animateChange(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, ItemPosition order, ItemPosition dst){
        RecyclerView recyclerView = (RecyclerView) delegate;
        recyclerView.getClass();
        boolean isChanged = false;
        holder.setIsRecyclable(false);
        ListItemAnimator animator = (ListItemAnimator) recyclerView.M;
        if (order == null) {
            animator.endAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            animator.pendingAdditions.add(holder);
            isChanged = true;
        } else {
            animator.getClass();
            int left = order.left;
            int top = order.top;
            int newLeft = dst.left;
            int newTop = dst.top;
            if (left != newLeft || top != newTop) {
                isChanged = animator.animateMove(holder, left, top, newLeft, newTop);
            } else {
                // An unmoved item is handled like a newly added one.
                animator.endAnimation(holder);
                holder.itemView.setAlpha(0.0f);
                animator.pendingAdditions.add(holder);
                isChanged = true;
            }
        }
        if (isChanged) {
            recyclerView.X();
        }
    }

    /**
     * order must be non-null; a null dst falls back to the view's current left and top. A removed
     * or unmoved holder is queued for persistence; otherwise the view is laid out at the target
     * first and a move animated from the old spot, e.g. a 200x80 view to (10,300) gets bounds
     * (10,300,210,380).
     */
    public void animatePersistence(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, ItemPosition order, ItemPosition dst){
        RecyclerView recyclerView = (RecyclerView) delegate;
        boolean hasAnimations;
        recyclerView.c.l(holder);
        recyclerView.h(holder);
        holder.setIsRecyclable(false);
        ListItemAnimator animator = (ListItemAnimator) recyclerView.M;
        animator.getClass();
        hasAnimations = false;
        int fromLeft = order.left;
        int fromTop = order.top;
        View itemView = holder.itemView;
        int newLeft = dst == null ? itemView.getLeft() : dst.left;
        int newTop = dst == null ? itemView.getTop() : dst.top;
        if (holder.isRemoved() || (fromLeft == newLeft && fromTop == newTop)) {
            animator.endAnimation(holder);
            animator.pendingPersistence.add(holder);
            hasAnimations = true;
        } else {
            itemView.layout(newLeft, newTop, itemView.getWidth() + newLeft, itemView.getHeight() + newTop);
            hasAnimations = animator.animateMove(holder, fromLeft, fromTop, newLeft, newTop);
        }
        if (hasAnimations) {
            recyclerView.X();
        }
    }

    @Override
    public float getItemOffset(int i){
        OrientedBox box = (OrientedBox) delegate;
        List items = (List) box.getLayoutInfo().visibleItems;
        int size = items.size();
        VisibleItem result = null;
        for (int index = 0; index < size; index++) {
            VisibleItem item = (VisibleItem) items.get(index);
            if (item.index == i) {
                result = item;
                break;
            }
        }
        VisibleItem p = result;
        // e.g. i 5, current page 3, page size 400, spacing 20, offset fraction 0.25 and
        // page-with-spacing 420 give 2×420 − 0.25×420 = 735.
        if (p == null) {
            // Item is not laid out: estimate its offset from the current page.
            return ((float) (i - box.getCurrentPage()) * (box.getPageSize() + ((PageLayout) box.pageLayout.getValue()).spacing)) - (box.scrollPosition.offsetFraction.getFloatValue() * box.getPageSizeWithSpacing());
        }
        return p.offset;
    }

    /**
     * The theme is switched only when the attribute resolves to a nonzero resource id.
     */
    public void applyPostSplashTheme(Resources.Theme theme, TypedValue typedValue){
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int themeId = typedValue.resourceId;
            if (themeId != 0) {
                ((LauncherActivity) delegate).setTheme(themeId);
            }
        }
    }

    /**
     * Checks the mission and listener for null (text is not checked), then builds a gift dialog
     * with the fixed "text" key on the dashboard activity and shows it.
     */
    public void showGiftDialog(UserGift text, RecordBuffer userDaySignMission, GiftCallback onDialogButtonClickedListener){
        Intrinsics.checkNotNullParameter(userDaySignMission, "userDaySignMission");
        Intrinsics.checkNotNullParameter(onDialogButtonClickedListener, "giftConfirmListener");
        SpreadItemFactory factory = GiftDialog.Companion;
        PeopleSpreadDashboardActivity activity = (PeopleSpreadDashboardActivity) delegate;
        // getClass() throws NullPointerException if the companion is null.
        factory.getClass();
        SpreadItemFactory.create("text", activity, onDialogButtonClickedListener).show(text, userDaySignMission);
    }

    @Override
    public int getStartIndex(){
        return ((OrientedBox) delegate).startIndex;
    }

    /**
     * Leaves delegate null; every method that dereferences it fails until the public field is
     * assigned.
     */
    public MultiAdapter(){
    }
}
