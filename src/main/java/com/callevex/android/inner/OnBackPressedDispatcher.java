/*
 * Routes a back press to the most recently added enabled callback and runs onBackPressedFallback
 * when no callback is enabled. On API 33 and above it also builds a platform OnBackInvokedCallback
 * and keeps it registered with invoker only while at least one callback is enabled.
 * updateEnabledCallbacks recomputes that when addCallback runs and, through the hook addCallback
 * installs, when a callback's enabled state changes. When currentCallback is set it takes priority
 * over the search in cancelBack and invokeOnBackPressed, and each of them clears it.
 */
package com.callevex.android.inner;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Iterator;
import java.util.ListIterator;

public final class OnBackPressedDispatcher {

    public final ArrayQueue callbacks = new ArrayQueue();

    public final Runnable onBackPressedFallback;

    /**
     * Caches whether any callback was enabled at the last update, so the platform callback is
     * touched only when that answer flips.
     */
    public boolean hasEnabledCallbacks;

    /**
     * Records whether backInvokedCallback is registered with invoker, so it is never registered
     * twice or unregistered twice.
     */
    public boolean backInvokedRegistered;

    public OnBackInvokedCallback backInvokedCallback;

    /**
     * Stays null until it is assigned from outside; while it is null, updateBackInvokedCallback
     * does nothing.
     */
    public OnBackInvokedDispatcher invoker;

    public OnBackPressedCallback currentCallback;

    public OnBackPressedDispatcher(Runnable onBackPressedFallback) {
        this.onBackPressedFallback = onBackPressedFallback;
        // Below API 33 backInvokedCallback stays null, so nothing is ever registered with the
        // platform and only the callbacks list is used.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        OnBackInvokedCallback invokedCallback;
        // API 34 and above get a callback built from four handlers bound to this dispatcher; API
        // 33 gets one built from a single handler.
        if (Build.VERSION.SDK_INT >= 34) {
            invokedCallback = Api34BackCallbacks.INSTANCE.createOnBackAnimationCallback(new BackCallbackHandler(this, 0), new BackCallbackHandler(this, 1), new BackActionHandler(this, 0), new BackActionHandler(this, 1));
        } else {
            invokedCallback = Api33BackCallbacks.INSTANCE.createOnBackInvokedCallback(new BackActionHandler(this, 2));
        }
        this.backInvokedCallback = invokedCallback;
    }

    public final void addCallback(LifecycleOwner owner, OnBackPressedCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        TextInputSession s = owner.getLifecycle();
        // An owner that is already DESTROYED is ignored: nothing is attached and the enabled state
        // is not recomputed.
        if (s.snapshot() == State.DESTROYED) {
            return;
        }
        onBackPressedCallback.addCancellable(new LifecycleBackCancellable(this, s, onBackPressedCallback));
        // Recomputing before the change hook is installed makes the dispatcher reflect this
        // callback's current enabled state at once; the hook keeps it current afterwards.
        updateEnabledCallbacks();
        onBackPressedCallback.setEnabledChangedCallback$activity_release(new ReferenceAdapter(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 23));
    }

    public final void cancelBack() {
        OnBackPressedCallback callback = this.currentCallback;
        // Without a currentCallback the search walks from the end backwards and skips disabled
        // entries, so the newest enabled callback wins. found stays null if none qualifies.
        if (callback == null) {
            ArrayQueue callbacks = this.callbacks;
            ListIterator iterator = callbacks.listIterator(callbacks.size());
            Object found = null;
            while (true) {
                if (!iterator.hasPrevious()) {
                    break;
                }
                Object candidate = iterator.previous();
                if (!((OnBackPressedCallback) candidate).isEnabled()) {
                    continue;
                }
                found = candidate;
                break;
            }
            callback = (OnBackPressedCallback) found;
        }
        // currentCallback is cleared before the handler runs, so the next call searches again even
        // if the handler throws.
        this.currentCallback = null;
        if (callback != null) {
            callback.handleOnBackCancelled();
        }
    }

    public final void invokeOnBackPressed() {
        OnBackPressedCallback callback = this.currentCallback;
        if (callback == null) {
            ArrayQueue callbacks = this.callbacks;
            ListIterator iterator = callbacks.listIterator(callbacks.getSize());
            Object found = null;
            while (true) {
                if (!iterator.hasPrevious()) {
                    break;
                }
                Object candidate = iterator.previous();
                if (!((OnBackPressedCallback) candidate).isEnabled()) {
                    continue;
                }
                found = candidate;
                break;
            }
            callback = (OnBackPressedCallback) found;
        }
        this.currentCallback = null;
        if (callback != null) {
            callback.handleOnBackPressed();
        } else {
            // With no enabled callback, the fallback runnable handles the press instead.
            this.onBackPressedFallback.run();
        }
    }

    public final void updateBackInvokedCallback(boolean shouldRegister) {
        OnBackInvokedDispatcher dispatcher = this.invoker;
        if (dispatcher == null) {
            return;
        }
        OnBackInvokedCallback callback = this.backInvokedCallback;
        if (callback != null) {
            Api33BackCallbacks api33 = Api33BackCallbacks.INSTANCE;
            // Registration happens at priority 0, and only on a change of state; repeating a call
            // with the same flag does nothing.
            if (shouldRegister && !this.backInvokedRegistered) {
                api33.registerOnBackInvokedCallback(dispatcher, 0, callback);
                this.backInvokedRegistered = true;
            }
            else if (!shouldRegister && this.backInvokedRegistered) {
                api33.unregisterOnBackInvokedCallback(dispatcher, callback);
                this.backInvokedRegistered = false;
            }
        }
    }

    public final void updateEnabledCallbacks() {
        boolean hadEnabledCallbacks = this.hasEnabledCallbacks;
        boolean enabled = false;
        ArrayQueue callbacks = this.callbacks;
        if (!callbacks.isEmpty()) {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                if (((OnBackPressedCallback) iterator.next()).isEnabled()) {
                    enabled = true;
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = enabled;
        // Only a flip reaches the platform. Disabling the single enabled callback turns true into
        // false and unregisters the platform callback, while disabling one of two enabled
        // callbacks changes nothing.
        if (enabled != hadEnabledCallbacks && Build.VERSION.SDK_INT >= 33) {
            this.updateBackInvokedCallback(enabled);
        }
    }
}
