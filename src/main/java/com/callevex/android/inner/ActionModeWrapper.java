/*
 * Drives an ActionBarContextView for a callback object: title, subtitle, the title-optional flag
 * and a custom view are written straight to the view, while finishing (a), g and item selection
 * (n) go to the callback. The public fields context, contextView, callback and menu are not
 * null-checked, so they must be set before any method runs.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ic implements oi4 {
    public es8 callback;
    public Context context;
    public ActionBarContextView contextView;
    /**
     * Set by the first call to a and never cleared here, so later calls to a do nothing.
     */
    public boolean finished;
    public qi4 menu;
    public WeakReference viewRef;

    @Override
    public void a() {
        if (finished) {
            return;
        }
        finished = true;
        callback.g(this);
    }

    /**
     * Returns null both when no custom view was set through i and when the weakly held view has
     * been collected.
     */
    @Override
    public View b() {
        WeakReference weakReference = viewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public qi4 c() {
        return menu;
    }

    /**
     * Builds a new t97 on every call, from the context view's own context rather than the context
     * field.
     */
    @Override
    public MenuInflater d() {
        return new t97(contextView.getContext());
    }

    @Override
    public CharSequence e() {
        return contextView.getSubtitle();
    }

    @Override
    public CharSequence f() {
        return contextView.getTitle();
    }

    @Override
    public void g() {
        callback.j(this, menu);
    }

    @Override
    public boolean h() {
        return contextView.s;
    }

    /**
     * Passing null clears the custom view and drops the reference, so b then returns null.
     */
    @Override
    public void i(View view) {
        contextView.setCustomView(view);
        this.viewRef = view != null ? new WeakReference(view) : null;
    }

    /**
     * Resolves the resource through context and forwards to k, which sets the subtitle; l does the
     * same for the title through m.
     */
    @Override
    public void j(int resId) {
        k(context.getString(resId));
    }

    @Override
    public void o(boolean optional) {
        this.b = optional;
        contextView.setTitleOptional(optional);
    }

    @Override
    public void l(int resId) {
        m(context.getString(resId));
    }

    /**
     * On a menu change, re-runs g and then calls l on the view's d presenter when one exists.
     */
    @Override
    public void w(qi4 changedMenu) {
        g();
        dc presenter = contextView.d;
        if (presenter != null) {
            presenter.l();
        }
    }

    /**
     * Casts callback.b to hc, so any other type there throws ClassCastException.
     */
    @Override
    public boolean n(qi4 selectedMenu, MenuItem menuItem) {
        return ((hc) callback.b).e(this, menuItem);
    }

    @Override
    public void k(CharSequence charSequence) {
        contextView.setSubtitle(charSequence);
    }

    @Override
    public void m(CharSequence charSequence) {
        contextView.setTitle(charSequence);
    }
}
