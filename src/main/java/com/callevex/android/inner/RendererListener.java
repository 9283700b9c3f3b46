/*
 * Callbacks for a renderer's lifecycle: initialize, reshape to a size, update, report errors,
 * destroy.
 */
package com.callevex.android.inner;

public interface RendererListener {
    void destroy();

    void handleError(String message, Throwable throwable);

    void initialize();

    void reshape(int width, int height);

    void update();
}
