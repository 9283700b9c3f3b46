package com.callevex.android.inner;

import com.jme3.math.ColorRGBA;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;
import com.jme3.scene.Spatial;
import com.jme3.texture.FrameBuffer;

/**
 * Holds a camera together with its render buckets, attached scenes,
 * processors, background color and clear flags.
 */
public final class ViewPipeline {
    public final RenderBuckets queues;

    public final TypedList sceneQueue;
    public final TypedList processorQueue;

    public FrameBuffer frameBuffer;
    public final ColorRGBA background;
    public boolean clearDepth;
    public boolean clearColor;
    public boolean clearStencil;
    public final Camera camera;
    public boolean enabled;

    public ViewPipeline(Camera cam) {
        // Five separately sorted lists, each with its own comparator. Two of them order by camera
        // distance.
        queues = new RenderBuckets();
        queues.geometryList = new SortedGeometryList(new GeometryQueueComparator());
        queues.firstModeList = new SortedGeometryList(new ModeComparator(0));
        queues.distanceList = new SortedGeometryList(new CameraDistanceComparator());
        queues.secondDistanceList = new SortedGeometryList(new CameraDistanceComparator());
        queues.secondModeList = new SortedGeometryList(new ModeComparator(1));

        sceneQueue = new TypedList(Spatial.class);
        processorQueue = new TypedList(ViewProcessor.class);

        frameBuffer = null;

        // Starts as transparent black. The instance is final, and setBackground only copies values
        // into it.
        background = new ColorRGBA(0, 0, 0, 0);

        // No buffer is cleared by default
        clearDepth = false;
        clearColor = false;
        clearStencil = false;

        // A new view starts enabled.
        this.enabled = true;
        this.camera = cam;
    }

    /**
     * Attaches a scene to be rendered by this view.
     *
     * @param scene The scene Geometry or Node to add
     * @throws IllegalArgumentException If scene is null
     */
    public final void attachScene(Spatial scene) {
        if (scene == null) {
            throw new IllegalArgumentException("Scene cannot be null.");
        }

        sceneQueue.add(scene);
        if (scene instanceof Geometry) {
            // Only a Geometry attached directly gets a forced refresh. Other Spatial types are
            // just queued.
            scene.forceRefresh(true, false, true);
        }
    }

    /**
     * Adds a {@link ViewProcessor} to the view.
     *
     * @param processor The processor to add to this view
     * @throws IllegalArgumentException If processor is null
     */
    public final void addProcessor(ViewProcessor processor) {
        if (processor == null)
            throw new IllegalArgumentException("Processor cannot be null.");
        processorQueue.add(processor);
    }

    /**
     * Removes a {@link ViewProcessor} from this view and cleans it up.
     *
     * @param processor The processor to remove from this view.
     * @throws IllegalArgumentException If processor is null
     */
    public final void removeProcessor(ViewProcessor processor) {
        if (processor == null)
            throw new IllegalArgumentException("Processor cannot be null.");
        processorQueue.remove(processor);
        // cleanup runs after remove whether or not the processor was in the list, since remove's
        // result is ignored.
        processor.cleanup();
    }

    /**
     * Sets which buffers are cleared.
     *
     * @param color True if to clear the color buffer.
     * @param depth True if to clear the depth buffer
     * @param stencil True if to clear the stencil buffer.
     */
    public final void setClearFlags(boolean color, boolean depth, boolean stencil) {
        clearColor = color;
        clearDepth = depth;
        clearStencil = stencil;
    }

    /**
     * Copies the given color into the background color.
     *
     * @param background the background color to set.
     */
    public final void setBackground(ColorRGBA background) {
        // Copies the components, so the caller may change its own ColorRGBA afterwards without
        // affecting this view.
        this.background.set(background);
    }
}
