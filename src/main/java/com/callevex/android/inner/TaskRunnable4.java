/*
 * Provides a multipurpose Runnable whose behaviour is picked by kind, with target and payload
 * holding that kind's inputs. Its kinds cover swapping a loaded view in for a media route button
 * placeholder, opening an overflow popup, three activity recreation steps, applying a typeface,
 * draining a bounded dispatcher in batches, settling a swipe-dismiss drag frame by frame,
 * publishing a script, registering a device with fallback IDs, and reporting data through an RPC
 * service. The two generic constructors take target and payload in opposite orders, while the
 * SwipeDismissBehavior and WeakReference constructors fix kinds 9 and 10.
 */
package com.callevex.android.inner;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.brinotia.pieces.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Not final because kind 7 replaces payload with each next task it pulls from the dispatcher.
     */
    public Object payload;

    /**
     * Takes target second and payload third. The other generic constructor takes payload first.
     */
    public TaskRunnable4(int i, Object obj, Object payload, boolean z) {
        this.kind = i;
        this.target = obj;
        this.payload = payload;
    }

    public TaskRunnable4(Object obj, int i, Object target) {
        this.kind = i;
        this.payload = obj;
        this.target = target;
    }

    /**
     * Fixes kind 10. Payload holds the weak reference, and target is a ViewHolderState built from
     * the app context, the publish params and the listener.
     */
    public TaskRunnable4(WeakReference weakReference, PublishParams params, PublishListener listener) {
        this.kind = 10;
        this.payload = weakReference;
        Context context = AppContextProvider.getAppContext();
        this.target = new ViewHolderState(context, params, listener, 27);
    }

    /**
     * Fixes kind 9: target is the behavior whose drag is settled, and payload is the view used to
     * repost the runnable.
     */
    public TaskRunnable4(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.kind = 9;
        this.target = swipeDismissBehavior;
        this.payload = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        // Counts loop passes for kinds 7 and 11.
        int i2 = 0;
        switch (i) {
            case 0:
                zk5 loader = (zk5) this.target;
                Future future = (Future) this.payload;
                Object obj;
                try {
                    // Waits for the Future without being cut short by interrupts. On failure, the
                    // unwrapped cause of an ExecutionException, or any other throwable, goes to
                    // loader.w, and no view is swapped.
                    obj = UiUtils.getUninterruptibly(future);
                } catch (ExecutionException e) {
                    loader.w(e.getCause());
                    return;
                } catch (Throwable th) {
                    loader.w(th);
                    return;
                }
                View view = (View) obj;
                ViewGroup viewGroup = (ViewGroup) loader.b;
                View view2 = (View) loader.a;
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                // The loaded view takes over the placeholder's layout params, so a placeholder
                // without params stops the swap with an exception.
                if (layoutParams == null) {
                    throw new IllegalStateException("The media route button placeholder missing layout params.");
                }
                view.setId(R.id.exo_media_route_button_placeholder);
                view.setLayoutParams(layoutParams);
                // The index is read before removal so the new view lands in the placeholder's
                // slot, keeping sibling order.
                int indexOfChild = viewGroup.indexOfChild(view2);
                viewGroup.removeView(view2);
                viewGroup.addView(view, indexOfChild);
                // Visibility 0 is View.VISIBLE.
                view.setVisibility(0);
                ((RouteButtonHost) loader.c).controller.attach(view, true);
                return;
            case 1:
                ac popupHelper = (ac) this.payload;
                OverflowPresenter presenter = (OverflowPresenter) this.target;
                MenuModel menu = presenter.menu;
                // The menu callback hears of the mode change even when no popup ends up set.
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onModeChange(menu);
                    }
                }
                View view3 = (View) presenter.menuView;
                // overflowPopup is left unchanged when the menu view is missing or has no window
                // token, and also when b() is false and e is null.
                if (view3 != null && view3.getWindowToken() != null) {
                    if (!popupHelper.b()) {
                        if (popupHelper.e != null) {
                            popupHelper.d(0, 0, false, false);
                            presenter.overflowPopup = popupHelper;
                        }
                    } else {
                        presenter.overflowPopup = popupHelper;
                    }
                }
                // Cleared on every path, whether or not a popup was set.
                presenter.pendingOpenRunnable = null;
                return;
            case 2:
                ((RecreateCallbacks) this.payload).currentActivity = this.target;
                return;
            case 3:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreateCallbacks) this.target);
                return;
            case 4:
                Object obj3 = this.target;
                Object obj4 = this.payload;
                try {
                    // Uses the three-argument stop method with a reason string when that method
                    // was found, else the two-argument form.
                    Method method = RecreateHelper.stopWithReasonMethod;
                    if (method != null) {
                        method.invoke(obj4, obj3, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        RecreateHelper.stopMethod.invoke(obj4, obj3, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e2) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Other runtime exceptions are dropped, and any other throwable is
                    // only logged.
                    if (e2.getClass() != RuntimeException.class || e2.getMessage() == null || !e2.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e2;
                } catch (Throwable th2) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th2);
                    return;
                }
            case 5:
                MultiAdapter multiAdapter = (MultiAdapter) this.payload;
                Typeface typeface = (Typeface) this.target;
                SlotTableUtils slotTableUtils = (SlotTableUtils) multiAdapter.delegate;
                // With no delegate, the typeface is dropped.
                if (slotTableUtils != null) {
                    slotTableUtils.applyTypeface(typeface);
                    return;
                }
                return;
            case 6:
                ((PendingJob) this.payload).handle((CoroutineContextType) this.target);
                return;
            case 7:
                BoundedDispatcher boundedDispatcher = (BoundedDispatcher) this.target;
                TaskDispatcher taskDispatcher = boundedDispatcher.dispatcher;
                // Runs tasks back to back, pulling each next one from the dispatcher and returning
                // when none is left. After 16 tasks the loop continues only while needsDispatch is
                // false. Otherwise this runnable is dispatched again, carrying the next task in
                // payload. With 20 queued tasks and needsDispatch true, 16 run here and tasks 17
                // to 20 run after the redispatch.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th3) {
                        // A throwing task is passed to fr8.Q and does not stop the loop.
                        fr8.Q(EmptyContext2.instance, th3);
                    }
                    Runnable runnable = boundedDispatcher.nextTask();
                    if (runnable == null) {
                        return;
                    }
                    this.payload = runnable;
                } while (++i2 < 16 || !taskDispatcher.needsDispatch());
                taskDispatcher.dispatch(boundedDispatcher, this);
                return;
            case 8:
                ((ValueConsumer) this.payload).accept(this.target);
                return;
            case 9:
                DragHelper dragHelper = ((SwipeDismissBehavior) this.target).a;
                // While settle returns true, this same runnable is posted for the next animation
                // frame. It stops once settle returns false or there is no drag helper.
                if (dragHelper != null && dragHelper.settle()) {
                    View view4 = (View) this.payload;
                    WeakHashMap weakHashMap = td8.a;
                    view4.postOnAnimation(this);
                    return;
                }
                return;
            case 10:
                ViewHolderState viewHolderState = (ViewHolderState) this.target;
                viewHolderState.getClass();
                // Both the success and the failure callback hold this runnable, with codes 9 and
                // 10.
                new PublishScriptAction(viewHolderState).onSuccess(new MultiActionCallback(this, 9)).onFail(new FailCallback(this, 10)).execute();
                return;
            case 11:
                // Fallbacks run only if the first ID is empty or registering it succeeded. A
                // non-empty first ID that fails to register ends the task at once. Then up to four
                // passes each read the first entry of the holder's map under a lock on
                // EnumEntriesFactory.class, and the loop stops at the first empty ID or failed
                // registration.
                if (TextUtils.isEmpty((String) this.payload) || OffsetUtils.registerDevice((Context) this.target, (String) this.payload)) {
                    while (i2 < 4) {
                        Context context = (Context) this.target;
                        Class<EnumEntriesFactory> cls = EnumEntriesFactory.class;
                        String s = null;
                        synchronized (cls) {
                            if (context != null) {
                                ProxyHolder holder = EnumEntriesFactory.getHolder(context);
                                if (!((LinkedHashMap) holder.wrapped).isEmpty()) {
                                    try {
                                        s = (String) ((Map.Entry) ((LinkedHashMap) holder.wrapped).entrySet().iterator().next()).getValue();
                                    } catch (Throwable th4) {
                                        // A failure reading the entry is reported and leaves s
                                        // null, which ends the loop below.
                                        ErrorReporter.report(th4);
                                    }
                                }
                            }
                        }
                        if (TextUtils.isEmpty(s) || !OffsetUtils.registerDevice((Context) this.target, s)) {
                            return;
                        }
                        i2++;
                    }
                    return;
                }
                return;
            default:
                try {
                    // Stores the service's result in the static ActionListener.lastResult. On any
                    // error a failed result is stored instead, whose resultCode holds a fixed
                    // prefix plus the full stack trace.
                    ActionListener.lastResult = ((DataReportService) ((ActionListener) this.target).service).reportData((DataReportRequest) this.payload);
                    return;
                } catch (Throwable th5) {
                    DataReportResult dataReportResult = new DataReportResult();
                    ActionListener.lastResult = dataReportResult;
                    dataReportResult.success = false;
                    StringWriter stringWriter = new StringWriter();
                    th5.printStackTrace(new PrintWriter(stringWriter));
                    dataReportResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    StringWriter stringWriter2 = new StringWriter();
                    th5.printStackTrace(new PrintWriter(stringWriter2));
                    stringWriter2.toString();
                    return;
                }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Kind 0 builds a description from the class's simple name with the loader attached. Every
        // other kind uses Object's default string.
        switch (this.kind) {
            case 0:
                ViewHolderState viewHolderState = new ViewHolderState(TaskRunnable4.class.getSimpleName(), 3);
                zk5 loader = (zk5) this.target;
                TypedHolder tk = new TypedHolder(11, false);
                ((TypedHolder) viewHolderState.secondary).payload = tk;
                viewHolderState.secondary = tk;
                tk.owner = loader;
                return viewHolderState.toString();
            default:
                return super.toString();
        }
    }
}
