/*
 * Gives SystemApi implementations no-op lifecycle defaults, so a subclass overrides only the hooks
 * it needs. initialize and cleanup flip the initialized flag that isInitialized reports. The
 * enabled flag starts true, and the id stays null until setId is called.
 */
package com.callevex.android.inner;

public abstract class BaseSystem implements SystemApi {
    private String id;
    protected boolean initialized = false;
    private boolean enabled = true;

    @Override
    public void initialize(StateContext context, Application2 render) {
        this.initialized = true;
    }

    @Override
    public void update(float deltaTime) {
    }

    @Override
    public void render(RenderContext context) {
    }

    @Override
    public void postRender() {
    }

    /**
     * A subclass that overrides cleanup without calling super leaves initialized true.
     */
    @Override
    public void cleanup() {
        this.initialized = false;
    }

    @Override
    public void stateAttached(StateContext context) {
    }

    @Override
    public void stateDetached(StateContext context) {
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
