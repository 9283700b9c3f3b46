/*
 * Declares one method that turns the given chain into an HttpResponse, plus a shared Companion
 * instance.
 */
package com.callevex.android.inner;

public interface Interceptor {
    InterceptorCompanion Companion = InterceptorCompanion.INSTANCE;

    HttpResponse intercept(EmptyContract chain);
}
