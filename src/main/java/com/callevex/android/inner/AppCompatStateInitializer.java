/*
 * Serves an AppCompatActivity through the t15 callback. Its a method ignores the ComponentActivity
 * it is passed and works only on the stored activity. It fetches that activity's delegate and
 * calls a() on it, then passes the key "androidx:appcompat" to the saved-state registry's a
 * method, and finally calls d() on the same delegate. The order of these three calls is fixed.
 */
package com.callevex.android.inner;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class AppCompatStateInitializer implements t15 {
    public final AppCompatActivity activity;

    public AppCompatStateInitializer(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        AppCompatActivity appCompatActivity = this.activity;
        fw delegate = appCompatActivity.getDelegate();
        delegate.a();
        appCompatActivity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.d();
    }
}
