/*
 * Adapts one stored target object to many unrelated callback interfaces. Each method casts target
 * to the type it needs, so only the methods matching the stored type can be called; the rest fail
 * with ClassCastException. Targets used include a RecyclerView layout manager, a talk conversation
 * activity, a fragment with a lazy loading view, a class loader, an audio recorder, a
 * pull-to-refresh layout, a class header reader, a pointer state map, a selection manager, a
 * toolbar and a float animation spec. Several interface methods do nothing or return null or
 * false.
 */
package com.callevex.android.inner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.bean.create.chat.SimpleRole;
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;

import io.github.changjiashuai.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MultiRoleBridge implements RefreshCallback, AnnotationArgumentVisitor, LayoutBoundsCallback, FlingAnimator, Constants5, ViewLifecycleCallback, ConfirmListener, MenuListener, LoadingListener {
    /**
     * The object for the chosen role; every method casts it on each call.
     */
    public Object target;

    public MultiRoleBridge(Object target) {
        this.target = target;
    }

    /**
     * Mode 10 stores an IntOption built with 7; any other mode stores a LongMap created with null,
     * the type produce casts target to.
     */
    public MultiRoleBridge(int mode) {
        switch (mode) {
            case 10:
                this.target = new IntOption(7);
                return;
            default:
                this.target = new LongMap(null);
                return;
        }
    }

    /**
     * Passes |initial| times the sign of velocity along with initial itself. Example: initial -3
     * with velocity 5 gives 3, with velocity -2 gives -3, and zero velocity gives 0. A suspended
     * marker is returned as is; any other result is cast to AnimationResult.
     */
    @Override
    public Object animate(FloatCurve coreAnimation, Float initial, Float velocity, Function1 onUpdate, SuspendContinuation completableFuture) {
        float initialValue = initial.floatValue();
        float velocityValue = velocity.floatValue();
        FloatSource source = ViewExtensions.floatSource(0.0F, velocityValue, 28);
        float magnitude = Math.abs(initialValue);
        float direction = Math.signum(velocityValue);
        Object result = AnimateValueKt.animateRange(coreAnimation, magnitude * direction, initialValue, source, (FloatSpec)this.target, onUpdate, completableFuture);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : (AnimationResult)result;
    }

    /**
     * Child's start edge including its margin: decorated left minus leftMargin, e.g. 120 - 8 =
     * 112. The view's layout params must be ItemLayoutParams.
     */
    @Override
    public int getViewStart(View view) {
        return ((RecyclerView.LayoutManager)this.target).getDecoratedLeft(view) - ((ItemLayoutParams)view.getLayoutParams()).leftMargin;
    }

    @Override
    public int getStartPadding() {
        return ((RecyclerView.LayoutManager)this.target).getPaddingLeft();
    }

    /**
     * Index -2 adds a message for the second role, passing 1 twice. Index -1 adds one for the
     * first role, passing 0 twice. Any other index edits an existing item in place. The role list
     * needs two entries for -2.
     */
    @Override
    public void confirmClick(String text, int index) {
        Intrinsics.checkNotNullParameter(text, "text");
        TalkConversationActivity activity = (TalkConversationActivity)this.target;
        ArrayList roles = activity.roleList;
        TalkRecycleViewProxy proxy = activity.mTalkRecycleViewProxy;
        // The proxy must be initialised before a confirm click; otherwise this raises the
        // uninitialised property error and nothing is changed.
        if (proxy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
            throw null;
        } else {
            TalkConversationActivity.logger.info("confirmClick text:" + text + " index:" + index);
            if (index != -2) {
                if (index != -1) {
                    DataStateHolder holder = proxy.dataState;
                    // Indexes outside the item list are ignored.
                    if (index >= holder.items.size() || index < 0) {
                        return;
                    }

                    ExportOptions item = (ExportOptions)holder.items.get(index);
                    item.getClass();
                    // Replaces the content and empties extra, then refreshes only that row, and
                    // only when an adapter is attached.
                    item.content = text;
                    item.extra = "";
                    RecyclerView.Adapter adapter = proxy.adapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(index);
                    }
                    return;
                } else {
                    ExportOptions.Companion.getClass();
                    TalkRecycleViewProxy.addMessage(proxy, text, 0, ((SimpleRole)roles.get(0)).getIcon(), 0, null, 48);
                }
            } else {
                ExportOptions.Companion.getClass();
                TalkRecycleViewProxy.addMessage(proxy, text, 1, ((SimpleRole)roles.get(1)).getIcon(), 1, null, 48);
            }
        }
    }

    /**
     * Usable end edge: width minus right padding, e.g. 1080 - 16 = 1064.
     */
    @Override
    public int getEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)this.target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager)this.target).getChildAt(index);
    }

    /**
     * Reading the lazy value builds the loading view on first use. hidden selects GONE, otherwise
     * VISIBLE.
     */
    @Override
    public void setHidden(boolean hidden) {
        Lazy loadingView = ((LightPlayFragment2)this.target).loadingView;
        Object view;
        if (!hidden) {
            view = loadingView.getValue();
            Intrinsics.checkNotNullExpressionValue(view, "getValue(...)");
            ((View)view).setVisibility(View.VISIBLE);
        } else {
            view = loadingView.getValue();
            Intrinsics.checkNotNullExpressionValue(view, "getValue(...)");
            ((View)view).setVisibility(View.GONE);
        }

    }

    /**
     * Builds a binary class name: dots in the relative name become '$', and the package is
     * prefixed unless it is the root. Example: package a.b with Outer.Inner gives a.b.Outer$Inner.
     * Returns null when the class does not load or no key is created for it.
     */
    public WrappedDelegate loadClass(ClassId classId, Name metadataVersion) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        String className = StringUtils3.replaceChar(classId.relativeClassName.unsafe.value, '.', '$');
        FqName packageName = classId.packageFqName;
        if (!packageName.unsafe.isRoot()) {
            className = packageName + "." + className;
        }

        Class loaded = CollectionToArrayKt.tryLoadClass((ClassLoader)this.target, className);
        if (loaded != null) {
            ClassResourceKey key = CollectionsUtil.create(loaded);
            if (key != null) {
                return new WrappedDelegate(key);
            }
        }

        return null;
    }

    /**
     * Mirror of getViewStart: decorated right plus rightMargin.
     */
    @Override
    public int getViewEnd(View view) {
        return ((RecyclerView.LayoutManager)this.target).getDecoratedRight(view) + ((ItemLayoutParams)view.getLayoutParams()).rightMargin;
    }

    /**
     * Returns the stored recorder; a null target raises the uninitialised property error instead
     * of returning null.
     */
    public PermissionRequester getRecordWorker() {
        AudioRecorder recorder = (AudioRecorder)this.target;
        if (recorder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecordWorker");
            throw null;
        } else {
            return recorder;
        }
    }

    /**
     * Only a header view that is a RefreshIndicator is told to end; other header types are left as
     * they are.
     */
    @Override
    public void stopRefreshing() {
        PullToRefreshLayout layout = (PullToRefreshLayout)this.target;
        layout.c = false;
        View header = layout.l;
        if (header instanceof RefreshIndicator) {
            ((RefreshIndicator)header).end();
        }
    }

    @Override
    public void onDetach() {
    }

    @Override
    public AnnotationArgumentVisitor visitAnnotation(ClassId classId, Identifier name) {
        return null;
    }

    @Override
    public void visitEnum(Identifier name, ClassId enumClassId, Identifier entryName) {
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }

    /**
     * Keeps two argument names. version is stored only when the value is an int array.
     * multifileClassName takes a String value, and any other value sets it to null. All other
     * names are ignored.
     */
    @Override
    public void visit(Identifier name, Object value) {
        ClassHeaderReader reader = (ClassHeaderReader)this.target;
        String key = name.asString();
        if ("version".equals(key)) {
            if (value instanceof int[]) {
                reader.version = (int[])value;
                return;
            }
        } else if ("multifileClassName".equals(key)) {
            reader.multifileClassName = value instanceof String ? (String)value : null;
        }
    }

    public void release() {
    }

    /**
     * data and filePartClassNames share collector mode 0, strings uses mode 1, and any other array
     * name returns null.
     */
    @Override
    public AnnotationArrayVisitor visitArray(Identifier name) {
        String key = name.asString();
        if (!"data".equals(key) && !"filePartClassNames".equals(key)) {
            if ("strings".equals(key)) {
                return new ArrayValueCollector(this, 1);
            }
            return null;
        }
        return new ArrayValueCollector(this, 0);
    }

    @Override
    public void visitClassLiteral(Identifier name, ClassLiteral value) {
    }

    /**
     * Pairs each pointer in the event with its previous state and records which pointers are down
     * for the next event. The result keeps the event and a change per pointer id.
     */
    public PointerChangeBatch produce(PointerEvent event, PositionConverter converter) {
        LongMap previous = (LongMap)this.target;
        List pointers;
        LongMap changes = new LongMap((pointers = (List)event.pointers).size());
        int size = pointers.size();
        for (int i = 0; i < size; i++) {
            PointerEventData data = (PointerEventData)pointers.get(i);
            long id = data.id;
            PointerState state = (PointerState)previous.get(id);
            long previousTime;
            long previousPosition;
            boolean previousDown;
            // A pointer not seen before uses its own time and position as previous and is treated
            // as previously up; a known one uses the stored time and down flag, with its stored
            // screen position converted to local.
            if (state == null) {
                previousTime = data.uptimeMillis;
                previousPosition = data.position;
                previousDown = false;
            } else {
                previousTime = state.uptimeMillis;
                previousDown = state.down;
                previousPosition = converter.screenToLocal(state.positionOnScreen);
            }
            long changeId = data.id;
            changes.put(changeId, new PointerChange(changeId, data.uptimeMillis, data.position, data.down, data.pressure, previousTime, previousPosition, previousDown, data.type, data.historical, data.scrollDelta, data.originalEventPosition));
            // Down pointers are stored with their current screen position and up pointers are
            // dropped, so the map holds only pointers that are down.
            boolean down = data.down;
            if (down) {
                previous.put(id, new PointerState(data.uptimeMillis, data.positionOnScreen, down));
            } else {
                previous.remove(id);
            }
        }
        PointerChangeBatch batch = new PointerChangeBatch();
        batch.changes = changes;
        batch.event = event;
        return batch;
    }

    /**
     * Updates the selection for the dragged handle, then sets the dragging state to Cursor when
     * the resulting range is collapsed and to Selection otherwise.
     */
    public void selectAt(LayoutResult layout, long offset, boolean isStartHandle, SelectionAdjustment adjustment) {
        SelectionManager manager = (SelectionManager)this.target;
        manager.setDraggingHandle(TextRanges.isCollapsed(SelectionManager.updateSelection(manager, layout, offset, isStartHandle, false, adjustment, false)) ? HandleState.Cursor : HandleState.Selection);
    }

    /**
     * Unless the overflow presenter exists and is showing, each MenuItemProvider in the toolbar's
     * copy-on-write list prepares the menu; the change is then passed on to the toolbar's
     * MenuCallback when one is set.
     */
    @Override
    public void onMenuModeChange(MenuModel menu) {
        Toolbar toolbar = (Toolbar)this.target;
        OverflowPresenter presenter = toolbar.a.t;
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (MenuItemProvider provider : (CopyOnWriteArrayList<MenuItemProvider>)toolbar.G.b) {
                ((MenuProviderAdapter)provider).host.prepareMenu(menu);
            }
        }
        MenuCallback callback = toolbar.O;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * Leaves target null.
     */
    public MultiRoleBridge() {
    }
}
